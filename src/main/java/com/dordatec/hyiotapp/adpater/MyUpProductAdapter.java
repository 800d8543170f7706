/*
 * Shows uploaded product videos in a RecyclerView. Each item_tab_my_up_product row gets a cover
 * image, the video name, and the uploader's name and avatar taken from the entity's nested user.
 * setList swaps in the caller's list and makes all rows bind again, and taps on the row container
 * go to the single OnItemClickListener. setList has to be called before the list is displayed,
 * because the item count reads the stored list.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.ConceptualProductEntity;
import com.dordatec.hyiotapp.views.GlideRoundTransform;

import java.util.List;

public class MyUpProductAdapter extends RecyclerView.Adapter<MyUpProductHolder> {
    private Context mContext = null;
    private List<ConceptualProductEntity> specailList;
    private final LayoutInflater mInflater;

    public MyUpProductAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setList(List<ConceptualProductEntity> list) {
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
    public MyUpProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_tab_my_up_product, parent, false);
        MyUpProductHolder holder = new MyUpProductHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyUpProductHolder holder, final int position) {
        ConceptualProductEntity entity = specailList.get(position);
        // A null entry skips all filling, so a recycled row keeps the previous item's content
        // while its click listener still reports this position.
        if (entity != null) {
            // The cover is center-cropped, shows a placeholder while loading, gets high priority,
            // is kept out of Glide's disk cache, and is passed through GlideRoundTransform built
            // with 10.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.circle_style_transparency_a)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new GlideRoundTransform(10));
            Glide.with(mContext).load(entity.getVideoImgUrl()).apply(options).into(holder.product_img);
            holder.product_video_name.setText(entity.getVideoName());
            // getUser must return a non-null user here, because both the nickname and the avatar
            // are read from it.
            holder.user_name.setText(entity.getUser().getNickName());
            Glide.with(mContext).load(entity.getUser().getLogoUrl()).into(holder.user_img);
        }
        //绑定点击事件
        holder.l_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.l_click, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return specailList.size();
    }
}
