/*
 * Holds the views of one comment row; ButterKnife.bind fills the annotated fields from the
 * inflated item_comment_layout so that CommentAdapter can set them directly.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.views.CircleImageView;

class CommentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.comment_click_view)
    RelativeLayout comment_click_view;
    @BindView(R.id.nike_name)
    TextView nikeName;
    @BindView(R.id.post_time)
    TextView post_time;
    @BindView(R.id.user_img)
    CircleImageView user_img;
    @BindView(R.id.comment)
    TextView comment;
    public CommentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Storing the holder as the view's tag lets code that has only the item view get back to
        // its holder.
        itemView.setTag(this);
    }
    
}
