/*
 * Assigns FamilyRoomHolder's four view fields by id for ButterKnife.bind and nulls them again in
 * unbind. A missing id or mismatched view type in the row layout fails as soon as a holder is
 * created.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class FamilyRoomHolder_ViewBinding implements Unbinder {
  private FamilyRoomHolder target;

  public FamilyRoomHolder_ViewBinding(FamilyRoomHolder target, View source) {
    this.target = target;

    target.roomName = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'roomName'", TextView.class);
    target.deviceCount = Utils.findRequiredViewAsType(source, R.id.deviceCount, "field 'deviceCount'", TextView.class);
    target.room_click_view = Utils.findRequiredViewAsType(source, R.id.room_click_view, "field 'room_click_view'", RelativeLayout.class);
    // show_line is a plain View, so the untyped lookup is enough.
    target.show_line = Utils.findRequiredView(source, R.id.show_line, "field 'show_line'");
  }

  @Override
  public void unbind() {
    FamilyRoomHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomName = null;
    target.deviceCount = null;
    target.room_click_view = null;
    target.show_line = null;
  }
}
