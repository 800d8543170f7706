/*
 * Assigns ConditionExecuteHolder1's delete button and text view by id lookup when constructed and
 * clears them on unbind; ButterKnife.bind creates it for that holder.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class ConditionExecuteHolder1_ViewBinding implements Unbinder {
  private ConditionExecuteHolder1 target;

  public ConditionExecuteHolder1_ViewBinding(ConditionExecuteHolder1 target, View source) {
    this.target = target;

    // Throws with the field name if the id is missing or the view is of a different class.
    target.delete_click_view = Utils.findRequiredViewAsType(source, R.id.delete_click_view, "field 'delete_click_view'", RelativeLayout.class);
    target.condition_text = Utils.findRequiredViewAsType(source, R.id.condition_text, "field 'condition_text'", TextView.class);
  }

  @Override
  public void unbind() {
    ConditionExecuteHolder1 target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete_click_view = null;
    target.condition_text = null;
  }
}
