/*
 * Shows a list of rooms as a selectable menu. setList makes sure one room is marked chosen,
 * onBindViewHolder paints the chosen row white and the others transparent, and taps go to the
 * registered listener with the row position. getItemCount reads the stored list, so setList is
 * expected to run before the RecyclerView lays out rows.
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

public class RoomMenuAdapter extends RecyclerView.Adapter<RoomMenuHolder> {

    private Context mContext = null;
    private List<RoomEntity> specailList;
    private final LayoutInflater mInflater;
    public OnItemClickListener mOnItemClickListener;

    public RoomMenuAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Scans every room for isChoose == 1; if none is chosen and the list is not empty, the first
     * room is marked chosen, which changes the caller's list in place. Example: flags 0,0,0 become
     * 1,0,0, flags 0,1,0 stay unchanged, and an empty list stays empty.
     */
    public void setList(List<RoomEntity> mList) {
        boolean judge = false;
        for (RoomEntity mRoomEntity : mList) {
            if (mRoomEntity.getIsChoose() == 1) {
                judge = true;
            }
        }

        if (mList.size() > 0 && !judge) {
            mList.get(0).setIsChoose(1);
        }

        this.specailList = mList;

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public RoomMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_room_menu, parent, false);
        RoomMenuHolder holder = new RoomMenuHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RoomMenuHolder holder, final int position) {
        RoomEntity data = specailList.get(position);

        if (data != null) {

            holder.roomName.setText(data.getName());

            if (specailList.get(position).getIsChoose() == 1) {
                holder.room_click_view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.room_click_view.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }
        }

        // The listener is read at click time, so one set after binding still takes effect; the
        // position passed is the one captured when this row was bound.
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

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
