/*
 * Feeds a list of families. Each row shows the family name, a member and device count line, and a
 * divider that is hidden on the last row. A click reports the row's bind-time position to an
 * optional listener. setList replaces the list and redraws every row, and it must run before the
 * item count is read.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.FamilyVO;

import java.util.List;

public class FamilyAdapter extends RecyclerView.Adapter<FamilyHolder> {
    private Context mContext = null;
    /**
     * Null until setList, and not copied from the caller.
     */
    private List<FamilyVO> specailList;
    private LayoutInflater mInflater = null;
    public OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public FamilyAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setList(List<FamilyVO> list) {
        specailList = list;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    @Override
    public FamilyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_family_list_view, parent, false);
        return new FamilyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyHolder holder, int position) {
        FamilyVO familyVO = specailList.get(position);
        holder.familyName.setText(familyVO.getName());
        // For 3 members and 5 devices this gives "全部3个成员，5个设备".
        String deviceCountText = "全部"+familyVO.getFamilyMemberCount()+"个成员，"+familyVO.getFamilyDeviceCount()+"个设备";
        holder.DeviceCOunt.setText(deviceCountText);
        // The divider is reset to visible first because a recycled holder may have been the last
        // row before.
        holder.line_view.setVisibility(View.VISIBLE);
        // With 4 families, only position 3 hides its divider.
        if(specailList.size()>0&&position==specailList.size()-1){
            holder.line_view.setVisibility(View.GONE);
        }
        holder.family_click_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is the one captured when this row was last bound.
                    mOnItemClickListener.onItemClick(holder.family_click_view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return specailList.size();
    }
}
