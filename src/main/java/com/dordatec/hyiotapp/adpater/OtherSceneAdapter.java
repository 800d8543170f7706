/*
 * Presents scenes in a RecyclerView with two separate click paths. The open label in each row
 * reports to the onFlagClick listener, and the whole row container reports to OnItemClickListener.
 * setList stores the caller's list and makes every row bind again; onBindViewHolder then loads the
 * rounded scene image and fills in the name and message. Both listener fields are read when a tap
 * happens rather than when a row is bound, so listeners set later still apply to rows already on
 * screen.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.SceneEntity;
import com.dordatec.hyiotapp.views.GlideRoundTransform;

import java.util.List;

public class OtherSceneAdapter extends RecyclerView.Adapter<OtherSceneHolder> {

    private Context mContext = null;
    private List<SceneEntity> specailList;
    private LayoutInflater mInflater;

    public OtherSceneAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setList(List<SceneEntity> specailList) {
        this.specailList = specailList;
        this.notifyDataSetChanged();
    }

    /**
     * RecyclerView的点击事件
     */
    public OnItemClickListener mOnItemClickListener;
    /**
     * Listener for taps on a row's open label; while it is null, those taps do nothing.
     */
    public onFlagClick onFlagClick;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface onFlagClick {
        void onFClick(View view, int position);
    }

    /**
     * 设置RecyclerView的点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 设置RecyclerView的旗帜点击事件
     */
    public void setOnFlagClick(onFlagClick listener) {
        this.onFlagClick = listener;
    }

    @Override
    public OtherSceneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.tab_item_other_scene_layout, parent, false);
        OtherSceneHolder holder = new OtherSceneHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final OtherSceneHolder holder, final int position) {
        SceneEntity entity = specailList.get(position);
        if (entity != null) {
            holder.scene_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This listener is set only for non-null entries, and it passes the tapped open view
            // itself rather than the row container.
            holder.open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFlagClick != null) {
                        onFlagClick.onFClick(v, position);
                    }
                }
            });
            // Center crop, high priority, no disk caching and GlideRoundTransform built with 10;
            // no placeholder is given for scene images.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new GlideRoundTransform(10));
            Glide.with(mContext).load(entity.getSceneImg()).apply(options).into(holder.scene_img);
            holder.scene_message.setText(entity.getSceneMessage());
            holder.scene_name.setText(entity.getName());
        }
        //绑定点击事件
        holder.scene_click_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.scene_click_view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return specailList.size();
    }
}
