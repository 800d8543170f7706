/*
 * Holds the views of one device row for DeviceAdapter. ButterKnife.bind fills the fields through
 * DeviceHolder_ViewBinding, and the fields are package-private so that class and the adapter can
 * reach them.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.views.CircleImageView;

class DeviceHolder extends RecyclerView.ViewHolder {
    /**
     * Takes the click and long-click listeners that DeviceAdapter attaches.
     */
    @BindView(R.id.device_click_view)
    RelativeLayout device_click_view;
    //设备图标
    @BindView(R.id.device_pic)
    CircleImageView device_pic;
    //设备名
    @BindView(R.id.deviceName)
    TextView deviceName;
    //连接状态
    @BindView(R.id.device_type)
    TextView connectStatus;
    //进度条
    @BindView(R.id.device_seek)
    AppCompatSeekBar device_seek;
    //加设备控件布局
    @BindView(R.id.add_device_ll)
    LinearLayout add_device_ll;
    //设备内容布局
    @BindView(R.id.device_body)
    LinearLayout device_body;
    public DeviceHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        // Stores the holder on its item view so code that has only the view can get the holder
        // back.
        itemView.setTag(this);
    }
}
