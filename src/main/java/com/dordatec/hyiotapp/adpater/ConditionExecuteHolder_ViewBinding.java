/*
 * Finds ConditionExecuteHolder's heading label and click container by id when constructed and
 * clears both on unbind; ButterKnife.bind creates it for that holder.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class ConditionExecuteHolder_ViewBinding implements Unbinder {
  private ConditionExecuteHolder target;

  public ConditionExecuteHolder_ViewBinding(ConditionExecuteHolder target, View source) {
    this.target = target;

    // Throws with the field name if either id is absent or the view has the wrong class.
    target.condition_text_view = Utils.findRequiredViewAsType(source, R.id.condition_text_view, "field 'condition_text_view'", TextView.class);
    target.r_click = Utils.findRequiredViewAsType(source, R.id.r_click, "field 'r_click'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConditionExecuteHolder target = this.target;
    // Repeated unbind calls throw, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.condition_text_view = null;
    target.r_click = null;
  }
}
