/*
 * Holds the condition text and the delete button of a type-1 row; ButterKnife.bind fills both
 * fields from the inflated item_condition_list_layout.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

class ConditionExecuteHolder1 extends RecyclerView.ViewHolder {


    @BindView(R.id.delete_click_view)
    RelativeLayout delete_click_view;
    @BindView(R.id.condition_text)
    TextView condition_text;

    public ConditionExecuteHolder1(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Lets code that has only the item view get its holder through getTag.
        itemView.setTag(this);
    }
    
}
