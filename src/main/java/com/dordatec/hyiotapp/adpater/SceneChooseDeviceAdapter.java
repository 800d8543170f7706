/*
 * Lists devices to choose for a scene. Each row shows the device icon, loaded with Glide, and the
 * device name, and a tap on the row goes to OnItemClickListener with the bound position. setList
 * replaces the list and redraws every row; getItemCount reads that list, so it must be set before
 * layout.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.DeviceEntity;

import java.util.List;

public class SceneChooseDeviceAdapter extends RecyclerView.Adapter<SceneChooseDeviceHolder> {

    private Context mContext = null;
    private List<DeviceEntity> specailList;
    private LayoutInflater mInflater;
    public OnItemClickListener mOnItemClickListener;
    public onSeekBarChangeListener mOnSeekBarChangeListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface onSeekBarChangeListener {
        void onSeekBarChange(SeekBar seekBar, int progress, int position);
    }

    public void setList(List<DeviceEntity> mList) {
        this.specailList = mList;
        notifyDataSetChanged();
    }

    public SceneChooseDeviceAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setmOnSeekBarChangeListener(onSeekBarChangeListener mOnSeekBarChangeListener) {
        this.mOnSeekBarChangeListener = mOnSeekBarChangeListener;
    }


    @Override
    public SceneChooseDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_scene_choose_device, parent, false);
        SceneChooseDeviceHolder holder = new SceneChooseDeviceHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SceneChooseDeviceHolder holder, final int position) {
        final DeviceEntity data = specailList.get(position);

        // For a null entry the recycled row keeps its earlier icon and name, and only the click
        // listener is attached again.
        if (data != null) {
            holder.device_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // CENTER_CROP is set before loading, so the loaded icon is scaled to fill the view and
            // cropped rather than fitted inside it.
            Glide.with(mContext).load(data.getIconUrl()).into(holder.device_pic);
            holder.deviceName.setText(data.getName());
        }

        // Attached even when data is null, so every row stays clickable; the position is captured
        // at bind time and read when the row is tapped.
        holder.device_click_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.device_click_view, position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return specailList.size();
    }
}
