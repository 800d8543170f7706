/*
 * Binds StartPageActivity's app_ll field to the app_ll view, found from the decor view or a given
 * root, and clears it on unbind.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class StartPageActivity_ViewBinding implements Unbinder {
  private StartPageActivity target;

  public StartPageActivity_ViewBinding(StartPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartPageActivity_ViewBinding(StartPageActivity target, View source) {
    this.target = target;

    target.app_ll = Utils.findRequiredViewAsType(source, R.id.app_ll, "field 'app_ll'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StartPageActivity target = this.target;
    // A second unbind throws, since the first call sets target to null before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_ll = null;
  }
}
