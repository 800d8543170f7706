/*
 * Assigns each of LoginActivity's thirteen bound view fields by looking up its id under a root
 * view, and unbind sets them all back to null. Each lookup is required, so a layout without one of
 * these ids fails when bind runs, before initView can set any listeners.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

@SuppressWarnings("ALL")
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the lookups start at the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.findCode = Utils.findRequiredViewAsType(source, R.id.findCode, "field 'findCode'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tab_verification_login = Utils.findRequiredViewAsType(source, R.id.tab_verification_login, "field 'tab_verification_login'", RelativeLayout.class);
    target.pw_login = Utils.findRequiredViewAsType(source, R.id.pw_login, "field 'pw_login'", RelativeLayout.class);
    // The two line views are plain View fields, so they are looked up without a type cast.
    target.v_view_line = Utils.findRequiredView(source, R.id.v_view_line, "field 'v_view_line'");
    target.p_view_line = Utils.findRequiredView(source, R.id.p_view_line, "field 'p_view_line'");
    target.tv_p_login = Utils.findRequiredViewAsType(source, R.id.tv_p_login, "field 'tv_p_login'", TextView.class);
    target.tv_v_login = Utils.findRequiredViewAsType(source, R.id.tv_v_login, "field 'tv_v_login'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verificationCode, "field 'verificationCode'", EditText.class);
    // The view with id pwd goes into the field named password, the one field whose name differs
    // from its id.
    target.password = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'password'", EditText.class);
    target.rl_register = Utils.findRequiredViewAsType(source, R.id.rl_register, "field 'rl_register'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be released. Any later use of these fields on the
    // activity will then meet null.
    target.findCode = null;
    target.submit = null;
    target.rl = null;
    target.tab_verification_login = null;
    target.pw_login = null;
    target.v_view_line = null;
    target.p_view_line = null;
    target.tv_p_login = null;
    target.tv_v_login = null;
    target.mobile = null;
    target.verificationCode = null;
    target.password = null;
    target.rl_register = null;
  }
}
