/*
 * Assigns the activity's three bound view fields by looking up their ids under a root view, and
 * unbind sets them back to null.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class JoinFamilyToMobileActivity_ViewBinding implements Unbinder {
  private JoinFamilyToMobileActivity target;

  public JoinFamilyToMobileActivity_ViewBinding(JoinFamilyToMobileActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JoinFamilyToMobileActivity_ViewBinding(JoinFamilyToMobileActivity target, View source) {
    this.target = target;

    target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
    target.input_mobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'input_mobile'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinFamilyToMobileActivity target = this.target;
    // A second unbind throws, because the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_click = null;
    target.input_mobile = null;
    target.submit = null;
  }
}
