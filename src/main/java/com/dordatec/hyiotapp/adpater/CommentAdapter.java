/*
 * Shows a list of Comment entries in a RecyclerView, one item_comment_layout row each, filled
 * through the views that CommentHolder binds. The caller hands over the list with setList, which
 * stores the reference and asks for a full rebind. onBindViewHolder then copies the commenter's
 * nickname, avatar URL, comment text and date into the row, with Glide loading the avatar. Taps on
 * a row go to the optional OnItemClickListener along with the row position.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.Comment;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentHolder> {

    /**
     * This is the caller's own list, not a copy, and getItemCount and onBindViewHolder read it
     * directly, so setList must run before the RecyclerView first asks for the item count.
     */
    private List<Comment> specailList;
    private Context mContext = null;
    private LayoutInflater mInflater;

    public CommentAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replacing the reference and calling notifyDataSetChanged makes every visible row rebind from
     * the new list.
     */
    public void setList(List<Comment> list) {
        specailList = list;
        notifyDataSetChanged();
    }

    /**
     * May stay null; the row click handler checks it before calling.
     */
    public CommentAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(CommentAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_comment_layout, parent, false);
        CommentHolder holder = new CommentHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final CommentHolder holder, final int position) {
        Comment comment = specailList.get(position);
        holder.nikeName.setText(comment.getUser().getNickName());
        // Glide fetches the avatar URL asynchronously and sets it on the circular image view once
        // it has loaded.
        Glide.with(mContext).load(comment.getUser().getLogoUrl()).into(holder.user_img);
        holder.comment.setText(comment.getCommentContent());
        holder.post_time.setText(comment.getCommentDate());
        //回调
        holder.comment_click_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.comment_click_view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return specailList.size();
    }
}
