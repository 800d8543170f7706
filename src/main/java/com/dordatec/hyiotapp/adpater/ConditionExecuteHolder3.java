/*
 * Holds the icon, label and clickable container of the add rows, which the adapter uses for any
 * type other than 0, 1 or 2 and whose icon and label it sets from the row's place in the list.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

class ConditionExecuteHolder3 extends RecyclerView.ViewHolder {


    @BindView(R.id.add_img)
    ImageView add_img;
    @BindView(R.id.m_t)
    TextView m_t;
    @BindView(R.id.executeDevice_click)
    LinearLayout executeDevice_click;
    public ConditionExecuteHolder3(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Tagging the item view lets code that has only the view recover this holder.
        itemView.setTag(this);
    }
    

    
}
