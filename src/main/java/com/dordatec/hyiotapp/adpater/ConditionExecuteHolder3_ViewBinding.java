/*
 * Assigns ConditionExecuteHolder3's icon, label and container by id lookup when constructed and
 * clears them on unbind; ButterKnife.bind creates it for that holder.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class ConditionExecuteHolder3_ViewBinding implements Unbinder {
  private ConditionExecuteHolder3 target;

  public ConditionExecuteHolder3_ViewBinding(ConditionExecuteHolder3 target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is not of the given
    // class.
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    target.m_t = Utils.findRequiredViewAsType(source, R.id.m_t, "field 'm_t'", TextView.class);
    target.executeDevice_click = Utils.findRequiredViewAsType(source, R.id.executeDevice_click, "field 'executeDevice_click'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConditionExecuteHolder3 target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_img = null;
    target.m_t = null;
    target.executeDevice_click = null;
  }
}
