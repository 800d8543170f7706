/*
 * Holds one scene row's views, filled by ButterKnife.bind. The open label is made non-focusable
 * only after binding, since the field is null until bind runs, and the holder is stored as the
 * item view's tag.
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

class OtherSceneHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.scene_click_view)
    RelativeLayout scene_click_view;
    @BindView(R.id.scene_img)
    ImageView scene_img;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.scene_name)
    TextView scene_name;
    @BindView(R.id.scene_message)
    TextView scene_message;

    public OtherSceneHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        open.setFocusable(false);
        itemView.setTag(this);
    }
}
