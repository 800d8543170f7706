/*
 * Holds the views of one scene card: the clickable container, three image slots, three text labels
 * and the switch icon. The constructor binds them from the item view with ButterKnife and stores
 * the holder in the view's tag. The slot fields imageView01 to imageView03 are bound to the ids
 * speed_image, speed_image1 and speed_image2.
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
import com.dordatec.hyiotapp.views.CircleImageView;

class SceneHolder extends RecyclerView.ViewHolder  {
    @BindView(R.id.scene_click_view)
    RelativeLayout scene_click_view;

    @BindView(R.id.speed_image)
    CircleImageView imageView01;

    @BindView(R.id.speed_image1)
    CircleImageView imageView02;

    @BindView(R.id.speed_image2)
    CircleImageView imageView03;

    @BindView(R.id.scene_name)
    TextView sceneName;

    @BindView(R.id.device_count)
    TextView deviceCount;

    @BindView(R.id.scene_status)
    TextView sceneStatus;

    @BindView(R.id.witch_status)
    ImageView witch_status;

    public SceneHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setTag(this);
    }
}
