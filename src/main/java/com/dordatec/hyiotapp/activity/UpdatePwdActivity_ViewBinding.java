/*
 * ButterKnife binder for UpdatePwdActivity: the constructor fills the activity's seven annotated
 * view fields by id from a root view, which defaults to the window's decor view, and unbind nulls
 * them all and the target. Each lookup throws IllegalStateException naming the field when the id
 * is absent or the view has the wrong type.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
    this.target = target;

    target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
    target.r_mobile = Utils.findRequiredViewAsType(source, R.id.r_mobile, "field 'r_mobile'", EditText.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verificationCode, "field 'verificationCode'", EditText.class);
    target.findCode = Utils.findRequiredViewAsType(source, R.id.findCode, "field 'findCode'", TextView.class);
    // The two password fields are declared as TextView, so they are cast to TextView; an EditText
    // in the layout still passes, since EditText extends TextView.
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", TextView.class);
    target.r_re_pwd = Utils.findRequiredViewAsType(source, R.id.r_re_pwd, "field 'r_re_pwd'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_click = null;
    target.r_mobile = null;
    target.verificationCode = null;
    target.findCode = null;
    target.pwd = null;
    target.r_re_pwd = null;
    target.submit = null;
  }
}
