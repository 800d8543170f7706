/*
 * Fills ConditionExecuteHolder2's three fields by id lookup when constructed and clears them in
 * unbind; ButterKnife.bind creates it for that holder.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class ConditionExecuteHolder2_ViewBinding implements Unbinder {
  private ConditionExecuteHolder2 target;

  public ConditionExecuteHolder2_ViewBinding(ConditionExecuteHolder2 target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different
    // class.
    target.delete_click_view = Utils.findRequiredViewAsType(source, R.id.delete_click_view, "field 'delete_click_view'", RelativeLayout.class);
    target.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
    target.device_status = Utils.findRequiredViewAsType(source, R.id.device_status, "field 'device_status'", TextView.class);
  }

  @Override
  public void unbind() {
    ConditionExecuteHolder2 target = this.target;
    // Repeating unbind throws, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete_click_view = null;
    target.device_name = null;
    target.device_status = null;
  }
}
