/*
 * Holds the six views of one scene record row, which ButterKnife fills from the matching @BindView
 * ids when the holder is built; SceneLogoAdapter writes each record's text into them.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

class SceneLogoHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.scene_click_view)
    RelativeLayout scene_click_view;
    @BindView(R.id.month_tv)
    TextView month_tv;
    @BindView(R.id.day_tv)
    TextView day_tv;
    @BindView(R.id.status_tv)
    TextView status_tv;
    @BindView(R.id.execute_time)
    TextView execute_time;
    @BindView(R.id.action_tv)
    TextView action_tv;

    public SceneLogoHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
        // Keeps the holder on the row view, so code that holds only the view can get the holder
        // back.
        view.setTag(this);
    }
}
