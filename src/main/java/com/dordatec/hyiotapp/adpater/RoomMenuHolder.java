/*
 * Holds the name label and clickable container of one room menu row, binds them from the item view
 * with ButterKnife, and keeps the holder as the view's tag.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

class RoomMenuHolder extends RecyclerView.ViewHolder  {
    @BindView(R.id.roomName)
    TextView roomName;

    @BindView(R.id.room_click_view)
    RelativeLayout room_click_view;

    public RoomMenuHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setTag(this);
    }
}
