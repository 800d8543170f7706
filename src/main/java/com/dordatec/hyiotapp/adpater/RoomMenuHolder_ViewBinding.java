/*
 * Looks up the room menu row's two views by id in the source view and assigns them to a
 * RoomMenuHolder; unbind clears both fields and the target, and throws if called a second time.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class RoomMenuHolder_ViewBinding implements Unbinder {
  private RoomMenuHolder target;

  public RoomMenuHolder_ViewBinding(RoomMenuHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks either id fails here, not later when rows
    // are bound.
    target.roomName = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'roomName'", TextView.class);
    target.room_click_view = Utils.findRequiredViewAsType(source, R.id.room_click_view, "field 'room_click_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RoomMenuHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomName = null;
    target.room_click_view = null;
  }
}
