/*
 * Feeds the room list, where one room shows a selected icon and the rest show an unselected one.
 * setList makes sure at least one room is chosen by marking the first one when none has isChoose
 * equal to 1. Binding fills the name, a device count and the last-row divider. A click reports the
 * bind-time position to an optional listener.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.RoomEntity;

import java.util.List;

public class FamilyDeviceRoomAdapter extends RecyclerView.Adapter<FamilyDeviceRoomHolder> {
    private Context mContext = null;
    private List<RoomEntity> specailList;
    private final LayoutInflater mInflater;
    public OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public FamilyDeviceRoomAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The list must be non-null. This changes the caller's RoomEntity objects, for example turning
     * isChoose values 0, 0, 0 into 1, 0, 0.
     */
    public void setList(List<RoomEntity> list) {
        boolean isHaveChoose=false;
        for(RoomEntity roomE:list){
            // Only the value 1 counts as chosen, and the loop does not stop at the first match.
            if(roomE.getIsChoose()==1){
                isHaveChoose=true;
            }
        }
        // select the first room when none is chosen
        if(list.size()>0&&!isHaveChoose){
            list.get(0).setIsChoose(1);
        }
        specailList = list;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    @Override
    public FamilyDeviceRoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_device_room_layout, parent, false);
        return new FamilyDeviceRoomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyDeviceRoomHolder holder, int position) {
        RoomEntity roomEntity = specailList.get(position);
        if (roomEntity != null) {
            holder.roomName.setText(roomEntity.getName());
            String deviceCount = roomEntity.getDeviceCount()+"个设备";
            holder.deviceCount.setText(deviceCount);
            // Both branches set the divider because recycled holders may carry either state.
            if(position==specailList.size()-1){
                holder.show_line.setVisibility(View.GONE);
            }else{
                holder.show_line.setVisibility(View.VISIBLE);
            }
            // When several rooms have isChoose equal to 1, each of them shows the selected icon.
            if(specailList.get(position).getIsChoose()==1){
                holder.isChoose.setImageResource(R.mipmap.xuanzhong_black);
            }else{
                holder.isChoose.setImageResource(R.mipmap.weixuanzhong_gray);
            }
        }
        holder.room_click_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.room_click_view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return specailList.size();
    }
}
