/*
 * Finds the seven views that FamilyMemberPhoneInputActivity uses, by id under a root view, and
 * assigns them to its fields; unbind sets them all back to null. The short constructor binds
 * against the activity window's decor view. Each lookup throws if its id is absent or the view has
 * a different type. The fields role01 and role02 map to the role_iv and role_iv_01 ids, and the
 * two rows map to ll_click_00 and ll_click_01.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class FamilyMemberPhoneInputActivity_ViewBinding implements Unbinder {
  private FamilyMemberPhoneInputActivity target;

  public FamilyMemberPhoneInputActivity_ViewBinding(FamilyMemberPhoneInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyMemberPhoneInputActivity_ViewBinding(FamilyMemberPhoneInputActivity target,
      View source) {
    this.target = target;

    target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
    target.input_mobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'input_mobile'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.role01 = Utils.findRequiredViewAsType(source, R.id.role_iv, "field 'role01'", ImageView.class);
    target.role02 = Utils.findRequiredViewAsType(source, R.id.role_iv_01, "field 'role02'", ImageView.class);
    target.linearLayout00 = Utils.findRequiredViewAsType(source, R.id.ll_click_00, "field 'linearLayout00'", LinearLayout.class);
    target.linearLayout01 = Utils.findRequiredViewAsType(source, R.id.ll_click_01, "field 'linearLayout01'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FamilyMemberPhoneInputActivity target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_click = null;
    target.input_mobile = null;
    target.submit = null;
    target.role01 = null;
    target.role02 = null;
    target.linearLayout00 = null;
    target.linearLayout01 = null;
  }
}
