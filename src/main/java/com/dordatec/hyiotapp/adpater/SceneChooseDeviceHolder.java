/*
 * Holds the clickable container, image and name label of one device choice row; the constructor
 * binds them from the item view with ButterKnife and stores the holder as the view's tag.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.views.CircleImageView;

class SceneChooseDeviceHolder extends RecyclerView.ViewHolder  {
    @BindView(R.id.device_click_view)
    RelativeLayout device_click_view;

    @BindView(R.id.device_pic)
    CircleImageView device_pic;

    @BindView(R.id.deviceName)
    TextView deviceName;

    public SceneChooseDeviceHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setTag(this);
    }
}
