/*
 * Feeds a RecyclerView with TbConceptualProduct items, each showing a cover image, up and comment
 * counts, the video name, and the user's nickname and avatar. replaceAll, addData and removeData
 * change the backing list and send the matching notify call. The single holder type,
 * OneViewHolder, fills its views from the adapter's stored Context and list, and row heights
 * alternate with position. replaceAll is the only place the Context is set, so it must run before
 * any row is bound. Clicks go to a listener typed as ConceptualAdapter.OnItemClickListener,
 * registered through setOnItemClickListener.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.MemberLoginEntity;
import com.dordatec.hyiotapp.entity.TbConceptualProduct;
import com.dordatec.hyiotapp.views.CircleImageView;
import com.dordatec.hyiotapp.views.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.BaseViewHolder> {
    /**
     * Set only by replaceAll and used by every Glide load in OneViewHolder.setData.
     */
    Context mContext;
    /**
     * Owned by the adapter: replaceAll adds the caller's elements into this list and does not keep
     * the caller's list.
     */
    private List<TbConceptualProduct> dataList = new ArrayList<>();
    public ConceptualAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Clears the list and then refills it, so a null or empty argument leaves no rows.
     * notifyDataSetChanged redraws every row because no changed range is known.
     */
    public void replaceAll(List<TbConceptualProduct> elements, Context context) {
        this.mContext=context;
        dataList.clear();
        if (elements != null && elements.size() > 0) {
            dataList.addAll(elements);
        }
        notifyDataSetChanged();
    }

    /**
     * The position must lie between 0 and the current size. For example, inserting 3 items at 2
     * into 5 rows moves old rows 2–4 to 5–7 and reports the range (2, 3).
     */
    public void addData(int postion, List<TbConceptualProduct> elements) {
        dataList.addAll(postion, elements);
        notifyItemRangeInserted(postion, elements.size());
    }

    /**
     * Removes the item first and then reports that single position, so the rows after it shift up
     * by one.
     */
    public void removeData(int postion) {
        dataList.remove(postion);
        notifyItemRemoved(postion);
    }

    public void setOnItemClickListener(ConceptualAdapter.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder; viewType is not read.
        return new OneViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_water_fall, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The position is passed on because OneViewHolder chooses the row height from it.
        holder.setData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ?  dataList.size() : 0;
    }

    /**
     * setData does nothing here; OneViewHolder overrides it.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void setData(Object data, int position) {

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * This is an inner class so it can read the adapter's mContext and mOnItemClickListener.
     */
    private class OneViewHolder extends BaseViewHolder {

        private ImageView ivImage;
        private RelativeLayout rl1;
        private TextView upCount;
        private TextView commentCount;
        private TextView videoName;
        private TextView nikeName;
        private CircleImageView userImage;
        public OneViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_item_water_fall);
            rl1 = itemView.findViewById(R.id.rl1);
            upCount = itemView.findViewById(R.id.up_count);
            commentCount = itemView.findViewById(R.id.comment_count);
            videoName = itemView.findViewById(R.id.video_name);
            nikeName = itemView.findViewById(R.id.nikeName);
            userImage = itemView.findViewById(R.id.userImage);

        }

        @Override
        void setData(Object data, int position) {
            // A null item returns early and leaves the recycled views showing their previous
            // content.
            if (data == null) {
                return;
            }
            TbConceptualProduct bean = (TbConceptualProduct)data;
            // Images are center-cropped, rounded by GlideRoundTransform(10) and loaded at high
            // priority. DiskCacheStrategy.NONE keeps them out of the disk cache.
            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new GlideRoundTransform(10));
            Glide.with(mContext).load(bean.getVideoImgUrl()).apply(requestOptions).into(ivImage);
            // The counts are the sizes of the isUp and tcList lists, so both must be non-null.
            upCount.setText(bean.getIsUp().size()+"");
            commentCount.setText(bean.getTcList().size()+"");
            videoName.setText(bean.getVideoName());
            MemberLoginEntity member = bean.getUser();
            // When there is no user, the nickname becomes empty and Glide is given an empty string
            // for the avatar.
            nikeName.setText(member==null?"":member.getNickName());
            Glide.with(mContext).load(member!=null?member.getLogoUrl():"").into(userImage);

            // alternate item heights for the waterfall layout
            if (position%2 == 0) {
                // Heights are in pixels: positions 0, 1 and 2 get 500, 750 and 500.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                rl1.setLayoutParams(layoutParams);

            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 750);
                rl1.setLayoutParams(layoutParams);
            }
            // Each bind sets a new listener that reports the row's current position.
            // mOnItemClickListener must be set before the first click.
            rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) if the row is no longer in the
                    // adapter when it is clicked.
                    mOnItemClickListener.onItemClick(v,getAdapterPosition());
                }
            });
        }
    }
}
