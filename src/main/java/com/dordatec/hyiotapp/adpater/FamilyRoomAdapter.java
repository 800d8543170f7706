/*
 * Lists the rooms of a family in a RecyclerView, inflating act_room_layout rows that show the room
 * name, its device count and a divider. Before storing the list, setList makes sure at least one
 * room carries the chosen flag, although these rows do not display that flag. Row taps go to the
 * single OnItemClickListener together with the bound position.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.RoomEntity;

import java.util.List;

public class FamilyRoomAdapter extends RecyclerView.Adapter<FamilyRoomHolder> {
    private Context mContext = null;
    private List<RoomEntity> specailList;
    private final LayoutInflater mInflater;
    public FamilyRoomAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Marks the first room as chosen when none has isChoose equal to 1, writing into the caller's
     * own entities. Flags 0,0,0 become 1,0,0, while 0,1,0 or an empty list are left unchanged, and
     * if several rooms already have 1 they all keep it.
     */
    public void setList(List<RoomEntity> specailList) {
        boolean isSelect = false;
        for (RoomEntity entity : specailList) {
            if (entity.getIsChoose() == 1) {
                isSelect = true;
            }
        }
        if (specailList.size() > 0 && !isSelect) {
            specailList.get(0).setIsChoose(1);
        }
        this.specailList = specailList;
        this.notifyDataSetChanged();
    }

    /**
     * RecyclerView的点击事件
     */
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * 设置RecyclerView的点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public FamilyRoomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.act_room_layout, parent, false);
        FamilyRoomHolder holder = new FamilyRoomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FamilyRoomHolder holder, final int position) {
        RoomEntity entity = specailList.get(position);
        if (entity != null) {
            holder.roomName.setText(entity.getName());
            // The count is followed by the Chinese word for devices, so a count of 3 shows as
            // 3个设备.
            holder.deviceCount.setText(entity.getDeviceCount() + "个设备");
            // Every row except the last shows the divider; both branches are set because holders
            // are recycled.
            if (position != specailList.size() - 1) {
                holder.show_line.setVisibility(View.VISIBLE);
            } else {
                holder.show_line.setVisibility(View.GONE);
            }
        }
        //绑定点击事件
        holder.room_click_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.room_click_view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return specailList.size();
    }
}
