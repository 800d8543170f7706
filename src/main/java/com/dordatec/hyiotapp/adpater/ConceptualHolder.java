/*
 * Holds the clickable container, thumbnail image and name label of one conceptual-product card;
 * ButterKnife.bind fills them from the inflated layout for ConceptualAdapter.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

class ConceptualHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.conceptual_click_view)
    RelativeLayout conceptual_click_view;

    @BindView(R.id.c_img)
    ImageView c_img;
    @BindView(R.id.product_video_name)
    TextView product_video_name;

    public ConceptualHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Tagging the item view with its holder lets code that has only the view recover the
        // holder.
        itemView.setTag(this);
    }
    
}
