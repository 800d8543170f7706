/*
 * Holds the views of one family row for FamilyAdapter, filled by ButterKnife.bind through
 * FamilyHolder_ViewBinding.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

class FamilyHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.family_click_view)
    RelativeLayout family_click_view;
    //家庭名
    @BindView(R.id.familyName)
    TextView familyName;
    //成员数和设备数
    @BindView(R.id.DeviceCOunt)
    TextView DeviceCOunt;
    //分割线
    @BindView(R.id.line_view)
    View line_view;
    public FamilyHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        // Stores the holder on its item view so it can be found from the view alone.
        itemView.setTag(this);
    }
}
