/*
 * Holds the views of one room row for a RecyclerView. The constructor binds the annotated fields
 * to views inside the item view through ButterKnife, then stores the holder as the item view's
 * tag.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

class RoomHolder extends RecyclerView.ViewHolder  {
    @BindView(R.id.roomName)
    TextView roomName;

    @BindView(R.id.deviceCount)
    TextView deviceCount;

    @BindView(R.id.room_click_view)
    RelativeLayout room_click_view;

     @BindView(R.id.vImg)
    View vImg;

    public RoomHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setTag(this);
    }
}
