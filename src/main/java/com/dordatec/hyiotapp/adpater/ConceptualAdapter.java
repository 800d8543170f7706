/*
 * Lists TbConceptualProduct entries as item_conceptual_recycler_view cards, each showing a video
 * thumbnail and the video name. setList swaps in the caller's list and rebinds all rows.
 * onBindViewHolder loads the thumbnail through Glide with fixed request options and sends a tap on
 * the card to the optional OnItemClickListener with the row position. ConceptualHolder supplies
 * the bound views.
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
import com.dordatec.hyiotapp.entity.TbConceptualProduct;
import com.dordatec.hyiotapp.views.GlideRoundTransform;

import java.util.List;

public class ConceptualAdapter extends RecyclerView.Adapter<ConceptualHolder> {

    /**
     * The caller's list is used directly, not copied, and must be set before the RecyclerView
     * first calls getItemCount.
     */
    private List<TbConceptualProduct> specailList;
    private Context mContext = null;
    private LayoutInflater mInflater;

    public ConceptualAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setList(List<TbConceptualProduct> list) {
        specailList = list;
        notifyDataSetChanged();
    }

    /**
     * Optional; while it is null, card taps do nothing.
     */
    public ConceptualAdapter.OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(ConceptualAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener=onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    @Override
    public ConceptualHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_conceptual_recycler_view, parent, false);
        ConceptualHolder holder = new ConceptualHolder(view);
        return holder;
    }



    @Override
    public void onBindViewHolder(final ConceptualHolder holder, final int position) {
        TbConceptualProduct conceptualProduct=specailList.get(position);
        // These options center-crop the image, load it at high priority, skip the disk cache so
        // the thumbnail is never written to or read from disk, and apply GlideRoundTransform(10).
        RequestOptions options = new RequestOptions()
                .centerCrop()

                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(10));
        Glide.with(mContext).load(conceptualProduct.getVideoImgUrl()).apply(options).into(holder.c_img);

        holder.product_video_name.setText(conceptualProduct.getVideoName());

        //回调
        holder.conceptual_click_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.conceptual_click_view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return specailList.size();
    }
}
