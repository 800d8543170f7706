/*
 * Holds the heading label and its clickable container for type-0 rows of ConditionExecuteAdapter,
 * which ButterKnife.bind fills from item_comment_message_layout.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

class ConditionExecuteHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.condition_text_view)
    TextView condition_text_view;
    @BindView(R.id.r_click)
    RelativeLayout r_click;

    public ConditionExecuteHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The tag maps the item view back to this holder.
        itemView.setTag(this);
    }
    
}
