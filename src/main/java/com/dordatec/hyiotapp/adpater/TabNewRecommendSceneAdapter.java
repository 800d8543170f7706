/*
 * Backs a RecyclerView of recommended scenes; each row shows a scene picture, its name, and the
 * nickname and logo of the scene's user. The data lives in an internal list that replaceAll,
 * addData and removeData change, each followed by the matching RecyclerView notification. Every
 * row uses OneViewHolder, whose setData loads both images through Glide with the Context stored by
 * replaceAll and wires the row click to the listener from setOnItemClickListener.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.SceneEntity;
import com.dordatec.hyiotapp.views.CircleImageView;
import com.dordatec.hyiotapp.views.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class TabNewRecommendSceneAdapter extends RecyclerView.Adapter<TabNewRecommendSceneAdapter.BaseViewHolder> {

    /**
     * The adapter owns this list: replaceAll copies the caller's entries into it rather than
     * keeping the caller's list, so later changes to that list are not seen here.
     */
    private List<SceneEntity> dataList = new ArrayList<>();

    /**
     * Set only by replaceAll and used by Glide in setData, so replaceAll must run before any row
     * is bound.
     */
    Context mContext;


    public void replaceAll(List<SceneEntity> mDataList,Context context) {
        mContext = context;
        dataList.clear();
        // A null or empty list leaves the adapter empty, and the full refresh still runs.
        if (mDataList != null && mDataList.size() > 0) {
            this.dataList.addAll(mDataList);
        }
        notifyDataSetChanged();
    }


    public void addData(int position, List<SceneEntity> mDataList) {
        // Position must lie between 0 and the current size. The range notice lets the list update
        // just the inserted rows; for example, three scenes inserted at 2 become rows 2 to 4.
        dataList.addAll(position, mDataList);
        notifyItemRangeInserted(position, mDataList.size());
    }


    public void removeData(int position) {
        // Only the removed row is announced; the rows after it move up one place without being
        // rebound.
        dataList.remove(position);
        notifyItemRemoved(position);
    }


    public TabNewRecommendSceneAdapter() {

    }


    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row gets the same layout and holder.
        return super.getItemViewType(position);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_item_new_recommend_scene_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder {


        public BaseViewHolder(View itemView) {
            super(itemView);
        }


        /**
         * Does nothing by default; OneViewHolder overrides it to fill the row.
         */
        void setData(Object obj, int position) {

        }

    }


    private class OneViewHolder extends BaseViewHolder {

        private TextView sceneName;
        private TextView sceneStatus;
        RelativeLayout relativeLayout;
        private ImageView ivImage;
        private RelativeLayout recommend_click_view;
        LinearLayout linearLayout;
        private CircleImageView user_image;
        private TextView userName;


        public OneViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.scene_img);

            sceneName = itemView.findViewById(R.id.scene_name);

            recommend_click_view = itemView.findViewById(R.id.recommend_click_view);

            user_image = itemView.findViewById(R.id.user_image);

            userName = itemView.findViewById(R.id.user_name);

            linearLayout = itemView.findViewById(R.id.ll);
            relativeLayout = itemView.findViewById(R.id.rl_b);


        }


        @Override
        void setData(Object obj, final int position) {
            // A null item leaves the row showing whatever it was last bound with.
            if (obj != null) {
                final SceneEntity sceneEntity = (SceneEntity) obj;

                // One option set serves both images: centre crop, high priority, no disk cache,
                // and a GlideRoundTransform built with argument 10.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new GlideRoundTransform(10));
                Glide.with(mContext)
                        .load(sceneEntity.getSceneImg())
                        .apply(options)
                        .into(ivImage);
                sceneName.setText(sceneEntity.getName());
                // getUser must return non-null here, since both the nickname and the logo are read
                // from it.
                userName.setText(sceneEntity.getUser().getNickName());
                Glide.with(mContext)
                        .load(sceneEntity.getUser().getLogoUrl())
                        .apply(options)
                        .into(user_image);

                recommend_click_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // Passes the row's current position.
                            mOnItemClickListener.onItemClick(v, getAdapterPosition());
                        }
                    }
                });

            }


        }

    }


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * The listener is read at click time, so one set after the rows are bound still receives
     * clicks.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


}
