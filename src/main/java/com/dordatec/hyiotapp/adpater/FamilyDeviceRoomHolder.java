/*
 * Holds the views of one room row for FamilyDeviceRoomAdapter, filled by ButterKnife.bind through
 * FamilyDeviceRoomHolder_ViewBinding.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

class FamilyDeviceRoomHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.room_click_view)
    RelativeLayout room_click_view;
    //房间名
    @BindView(R.id.roomName)
    TextView roomName;
    //设备数量
    @BindView(R.id.deviceCount)
    TextView deviceCount;
    //分割线
    @BindView(R.id.show_line)
    View show_line;
    /**
     * Shows the selected or unselected icon that the adapter picks from isChoose.
     */
    @BindView(R.id.isChoose)
    ImageView isChoose;
    public FamilyDeviceRoomHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        itemView.setTag(this);
    }
}
