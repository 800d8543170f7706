/*
 * Holds the four views of one room row, filled by ButterKnife.bind; the holder is also stored as
 * the item view's tag so it can be recovered from the view.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

class FamilyRoomHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.roomName)
    TextView roomName;
    @BindView(R.id.deviceCount)
    TextView deviceCount;
    @BindView(R.id.room_click_view)
    RelativeLayout room_click_view;
    @BindView(R.id.show_line)
    View show_line;

    public FamilyRoomHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setTag(this);
    }
}
