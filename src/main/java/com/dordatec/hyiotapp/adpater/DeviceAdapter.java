/*
 * Feeds the home screen's device grid from a list of DeviceEntity. When a member is logged in and
 * the list is not empty, an extra entry flagged showAdd is appended to act as the add-device tile.
 * Each bound row shows the icon, name and online label, and shows the seek bar only for type "2"
 * devices. Clicks, long clicks and finished seek-bar drags go to three optional listeners,
 * together with the row's bind-time position. setList must be called before the adapter is asked
 * for its item count.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.entity.DeviceEntity;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceHolder> {
    private Context mContext = null;
    /**
     * The caller's own list, stored without copying; setList may append the add entry to it.
     */
    private List<DeviceEntity> specailList;
    private LayoutInflater mInflater = null;
    public OnItemClickListener mOnItemClickListener;
    public onSeekBarChangeListener mOnSeekBarChangeListener;
    /**
     * One value is shared by all rows. It is set when a drag starts on any seek bar and is passed
     * along with the final progress when that drag stops.
     */
    public int startProgress;
    public onLongClickListener mOnLongClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface onSeekBarChangeListener {
        void onSeekBarChange(SeekBar seekBar, int progress, int position,int startProgress);
    }
    public interface onLongClickListener {
        void onLongClick(View view, int position);
    }
    public DeviceAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Example: with a member logged in, [A, B] becomes [A, B, add]. Passing that list again adds
     * nothing, because its last entry already has showAdd set. An empty list, or no member, gets
     * no add entry.
     */
    public void setList(List<DeviceEntity> list) {
        specailList = list;
        if(specailList!=null&&MyApplication.member!=null) {
            DeviceEntity deviceEntity = new DeviceEntity();
            deviceEntity.setShowAdd(true);
            if(specailList.size()>0){
                if(!specailList.get(list.size()-1).isShowAdd()){
                    specailList.add(deviceEntity);
                }
            }
        }
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public void setmOnSeekBarChangeListener(onSeekBarChangeListener seekBarChangeListener) {
        mOnSeekBarChangeListener = seekBarChangeListener;
    }
    public void setmOnLongClickListener(onLongClickListener longClickListener) {
        mOnLongClickListener = longClickListener;
    }
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.frg_home_item_device_layout, parent, false);
        return new DeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        // A null entry skips the content setup but still gets the listeners attached below.
        DeviceEntity deviceEntity = specailList.get(position);
        if (deviceEntity != null) {
            holder.device_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(deviceEntity.getIconUrl()).into(holder.device_pic);
            holder.deviceName.setText(deviceEntity.getName());
            // A null online flag counts as not connected, so only Boolean.TRUE shows the connected
            // label.
            if(deviceEntity.getGetIsOnline()!=null&&deviceEntity.getGetIsOnline()){
                holder.connectStatus.setText("已连接");
            }else{
                holder.connectStatus.setText("未连接");
            }
            if (deviceEntity.isShowAdd()) {
                holder.add_device_ll.setVisibility(View.VISIBLE);
            } else {
                holder.add_device_ll.setVisibility(View.GONE);
            }
            // The seek bar is shown only when the device type equals the string "2"; a null type
            // hides it.
            if(deviceEntity.getDeviceType()!=null&&deviceEntity.getDeviceType().equals("2")){
                holder.device_seek.setVisibility(View.VISIBLE);
            }else{
                holder.device_seek.setVisibility(View.GONE);
            }
            // The add entry hides its body with INVISIBLE, so it keeps its space. setList
            // appends it as the last row.
            if(deviceEntity.isShowAdd()){
                holder.device_body.setVisibility(View.INVISIBLE);
            }else{
                holder.device_body.setVisibility(View.VISIBLE);
            }
        }
        // Each listener captures the position at bind time, so it reports the position from the
        // last bind.
        holder.device_click_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.device_click_view,position);
                }
            }
        });
        holder.device_click_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mOnLongClickListener!=null){
                    mOnLongClickListener.onLongClick(holder.device_click_view,position);
                }
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
        holder.device_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Records the value before the drag so the listener gets both the start and end
                // values.
                startProgress = seekBar.getProgress();
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Reports only when the drag ends. Changes during the drag are ignored because
                // onProgressChanged is empty.
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onSeekBarChange(seekBar,seekBar.getProgress(),position,startProgress);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // This throws until setList has been given a non-null list.
        return specailList.size();
    }
}
