/*
 * Feeds a RecyclerView with family member rows. setList stores the list and redraws everything,
 * onCreateViewHolder inflates item_family_detail into a FamilyMemberHolder, and onBindViewHolder
 * fills the divider, role label, avatar and nickname for one position. Each bound row forwards
 * taps on its click area to the single OnItemClickListener, if one is set. setList has to run
 * before the RecyclerView asks for items, because getItemCount and onBindViewHolder read the
 * stored list directly.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.FamilyMemberInfoVO;

import java.util.List;

public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberHolder> {
    private Context mContext = null;
    private List<FamilyMemberInfoVO> specailList;
    private LayoutInflater mInflater;

    public FamilyMemberAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list by reference, and notifyDataSetChanged makes every visible row bind
     * again.
     */
    public void setList(List<FamilyMemberInfoVO> list) {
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
    public FamilyMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_family_detail, parent, false);
        FamilyMemberHolder holder = new FamilyMemberHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FamilyMemberHolder holder, final int position) {
        final FamilyMemberInfoVO entity = specailList.get(position);
        // Rows are recycled, so the divider is set explicitly both ways: with three members,
        // positions 0 and 1 show it and position 2 hides it.
        if (specailList != null && specailList.size() > 0 && position == specailList.size() - 1) {
            /*最后一项隐藏底部灰色分割线*/
            holder.v_line.setVisibility(View.GONE);
        } else if (specailList != null && specailList.size() > 0 && position != specailList.size() - 1) {
            /*显示底部灰色分割线*/
            holder.v_line.setVisibility(View.VISIBLE);
        }
        // Roles 1, 2 and 3 get the family owner, administrator and family member labels; any other
        // value leaves the label text as it was.
        if (entity.getFamilyRole() == 1) {
            holder.family_type.setText("家庭所有者");
        } else if (entity.getFamilyRole() == 2) {
            holder.family_type.setText("管理员");
        } else if (entity.getFamilyRole() == 3) {
            holder.family_type.setText("家庭成员");
        }
        // A null logo URL falls back to a fixed remote image, while an empty string is passed to
        // Glide unchanged.
        String image_url = entity.getLogoUrl() == null ? "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1175542146,3941405961&fm=26&gp=0.jpg" : entity.getLogoUrl();
        Glide.with(mContext).load(image_url).into(holder.userImage);
        holder.nickname.setText(entity.getNickName());
        //绑定点击事件
        holder.family_click_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.family_click_view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return specailList.size();
    }
}
