/*
 * Holds the delete button and the device name and status labels of a type-2 row, which
 * ButterKnife.bind fills from item_condition_execute_list_layout for the adapter.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

class ConditionExecuteHolder2 extends RecyclerView.ViewHolder {


    @BindView(R.id.delete_click_view)
    RelativeLayout delete_click_view;
    @BindView(R.id.device_name)
    TextView device_name;
    @BindView(R.id.device_status)
    TextView device_status;
    public ConditionExecuteHolder2(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The tag lets code holding only the item view get back to this holder.
        itemView.setTag(this);
    }
    

    
}
