/*
 * Fills the FamilyHolder fields from a row view by resource id, and clears them once in unbind.
 * Each required lookup throws if its view is missing or has the wrong type.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class FamilyHolder_ViewBinding implements Unbinder {
  private FamilyHolder target;

  @UiThread
  public FamilyHolder_ViewBinding(FamilyHolder target, View source) {
    this.target = target;

    target.family_click_view = Utils.findRequiredViewAsType(source, R.id.family_click_view, "field 'family_click_view'", RelativeLayout.class);
    target.familyName = Utils.findRequiredViewAsType(source, R.id.familyName, "field 'familyName'", TextView.class);
    target.DeviceCOunt = Utils.findRequiredViewAsType(source, R.id.DeviceCOunt, "field 'DeviceCOunt'", TextView.class);
    // line_view is declared as a plain View, so it needs no type check.
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyHolder target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.family_click_view = null;
    target.familyName = null;
    target.DeviceCOunt = null;
    target.line_view = null;
  }
}
