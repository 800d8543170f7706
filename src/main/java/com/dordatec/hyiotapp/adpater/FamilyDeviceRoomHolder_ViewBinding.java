/*
 * Fills the FamilyDeviceRoomHolder fields from a row view by resource id, and clears them once in
 * unbind. Every lookup is required, so a missing id makes binding throw.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class FamilyDeviceRoomHolder_ViewBinding implements Unbinder {
  private FamilyDeviceRoomHolder target;

  @UiThread
  public FamilyDeviceRoomHolder_ViewBinding(FamilyDeviceRoomHolder target, View source) {
    this.target = target;

    target.roomName = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'roomName'", TextView.class);
    target.deviceCount = Utils.findRequiredViewAsType(source, R.id.deviceCount, "field 'deviceCount'", TextView.class);
    target.room_click_view = Utils.findRequiredViewAsType(source, R.id.room_click_view, "field 'room_click_view'", RelativeLayout.class);
    // show_line stays a plain View, so it is looked up without a type check.
    target.show_line = Utils.findRequiredView(source, R.id.show_line, "field 'show_line'");
    target.isChoose = Utils.findRequiredViewAsType(source, R.id.isChoose, "field 'isChoose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDeviceRoomHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomName = null;
    target.deviceCount = null;
    target.room_click_view = null;
    target.show_line = null;
    target.isChoose = null;
  }
}
