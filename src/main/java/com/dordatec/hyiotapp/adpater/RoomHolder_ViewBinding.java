/*
 * Fills a RoomHolder's four view fields by looking up their ids in a source view, and each lookup
 * must succeed; unbind later clears those fields again, and a binding can be unbound only once.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class RoomHolder_ViewBinding implements Unbinder {
  private RoomHolder target;

  public RoomHolder_ViewBinding(RoomHolder target, View source) {
    this.target = target;

    target.roomName = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'roomName'", TextView.class);
    target.deviceCount = Utils.findRequiredViewAsType(source, R.id.deviceCount, "field 'deviceCount'", TextView.class);
    target.room_click_view = Utils.findRequiredViewAsType(source, R.id.room_click_view, "field 'room_click_view'", RelativeLayout.class);
    // vImg is looked up as a plain View, so no cast to a narrower widget type is checked for it.
    target.vImg = Utils.findRequiredView(source, R.id.vImg, "field 'vImg'");
  }

  @Override
  public void unbind() {
    RoomHolder target = this.target;
    // A second unbind call finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomName = null;
    target.deviceCount = null;
    target.room_click_view = null;
    target.vImg = null;
  }
}
