/*
 * Holds the five views of one uploaded product row, assigned by ButterKnife.bind from the inflated
 * item. l_click is the container that receives row taps, and the holder is saved as the item
 * view's tag.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.views.CircleImageView;

class MyUpProductHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.l_click)
    LinearLayout l_click;
    @BindView(R.id.product_img)
    ImageView product_img;
    @BindView(R.id.product_video_name)
    TextView product_video_name;
    @BindView(R.id.user_img)
    CircleImageView user_img;
    @BindView(R.id.user_name)
    TextView user_name;

    public MyUpProductHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setTag(this);
    }
}
