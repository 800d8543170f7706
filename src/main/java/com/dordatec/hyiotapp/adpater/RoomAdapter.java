/*
 * Lists rooms in a RecyclerView and highlights the chosen one. setList makes sure some room
 * carries isChoose 1, and onBindViewHolder colors that row orange with its marker shown, while the
 * other rows turn gray with the marker hidden. Taps on a row container go to the single
 * OnItemClickListener with its position. The adapter itself never changes isChoose on a tap, so
 * the highlight moves only when the flags change and the rows bind again.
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

public class RoomAdapter extends RecyclerView.Adapter<RoomHolder> {
    private Context mContext = null;
    private List<RoomEntity> specailList;
    private final LayoutInflater mInflater;
    public RoomAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * If no room has isChoose equal to 1, the first one is set to 1 in the caller's own list. For
     * example, 0,0 becomes 1,0, whereas 0,1 or an empty list stay unchanged, and several chosen
     * rooms are all left highlighted together.
     */
    public void setList(List<RoomEntity> list) {
        boolean isSelect = false;
        for (RoomEntity entity : list) {
            if (entity.getIsChoose() == 1) {
                isSelect = true;
            }
        }
        if (list.size() > 0 && !isSelect) {
            list.get(0).setIsChoose(1);
        }
        this.specailList = list;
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
    public RoomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.frg_home_item_room_layout, parent, false);
        RoomHolder holder = new RoomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RoomHolder holder, final int position) {
        RoomEntity entity = specailList.get(position);
        if (entity != null) {
            holder.roomName.setText(entity.getName());
            // A count of 5 shows as 5 followed by the Chinese word for devices.
            holder.deviceCount.setText(entity.getDeviceCount() + "个设备");
            // Both branches set the colors and the marker visibility, because a recycled row may
            // still carry the other state. INVISIBLE keeps the marker's space, so chosen and
            // unchosen rows keep the same layout.
            if (entity.getIsChoose() == 1) {
                holder.roomName.setTextColor(mContext.getResources().getColor(R.color.orange));
                holder.deviceCount.setTextColor(mContext.getResources().getColor(R.color.orange));
                holder.vImg.setVisibility(View.VISIBLE);
            } else {
                holder.roomName.setTextColor(mContext.getResources().getColor(R.color.gray_app));
                holder.deviceCount.setTextColor(mContext.getResources().getColor(R.color.gray_app));
                holder.vImg.setVisibility(View.INVISIBLE);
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
