/*
 * Holds the views of one family member row. ButterKnife.bind fills the annotated fields from the
 * inflated item, and setTag stores the holder on its own item view so code holding only the view
 * can get the holder back.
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

class FamilyMemberHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.family_click_view)
    RelativeLayout family_click_view;
    @BindView(R.id.userImage)
    CircleImageView userImage;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.family_type)
    TextView family_type;
    @BindView(R.id.v_line)
    View v_line;

    public FamilyMemberHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setTag(this);
    }
}
