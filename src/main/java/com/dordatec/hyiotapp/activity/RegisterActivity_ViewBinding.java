/*
 * Binds the 11 views of a RegisterActivity that carry view-binding annotations, looking each one
 * up by id in a source view, and clears them again in unbind(). The dialog views the activity uses
 * are not bound here, because initDialog finds them in its own inflated layout. Lookups are
 * required and typed, so a missing or mistyped view fails while the activity is being created.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Uses the window's decor view as the search root for all the lookups.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.findCode = Utils.findRequiredViewAsType(source, R.id.findCode, "field 'findCode'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    // The id r_mobile is bound to the field mobile, and on the next lines r_re_pwd to re_pwd;
    // changing an id or a field name needs this pairing kept in step.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.r_mobile, "field 'mobile'", EditText.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verificationCode, "field 'verificationCode'", EditText.class);
    target.re_pwd = Utils.findRequiredViewAsType(source, R.id.r_re_pwd, "field 're_pwd'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.go_login = Utils.findRequiredViewAsType(source, R.id.go_login, "field 'go_login'", TextView.class);
    target.myCheckBox = Utils.findRequiredViewAsType(source, R.id.myCheckBox, "field 'myCheckBox'", CheckBox.class);
    target.user_msg_a = Utils.findRequiredViewAsType(source, R.id.user_msg_a, "field 'user_msg_a'", TextView.class);
    target.user_msg_b = Utils.findRequiredViewAsType(source, R.id.user_msg_b, "field 'user_msg_b'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind() throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findCode = null;
    target.submit = null;
    target.mobile = null;
    target.verificationCode = null;
    target.re_pwd = null;
    target.pwd = null;
    target.rl = null;
    target.go_login = null;
    target.myCheckBox = null;
    target.user_msg_a = null;
    target.user_msg_b = null;
  }
}
