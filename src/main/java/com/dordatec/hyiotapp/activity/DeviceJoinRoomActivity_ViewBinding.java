/*
 * Looks up DeviceJoinRoomActivity's six @BindView views by id and assigns them to the activity's
 * fields. unbind nulls those same fields and may run only once.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class DeviceJoinRoomActivity_ViewBinding implements Unbinder {
  private DeviceJoinRoomActivity target;

  public DeviceJoinRoomActivity_ViewBinding(DeviceJoinRoomActivity target) {
    // The search root is the window's decor view, so the layout must already be set; onCreate
    // calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceJoinRoomActivity_ViewBinding(DeviceJoinRoomActivity target, View source) {
    this.target = target;

    target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
    // The TextView goes into the field named deviceName, while the activity keeps the name string
    // in device_name.
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.device_img = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'device_img'", ImageView.class);
    target.rooms_list_recycler = Utils.findRequiredViewAsType(source, R.id.rooms_list_recycler, "field 'rooms_list_recycler'", RecyclerView.class);
    target.create_room = Utils.findRequiredViewAsType(source, R.id.create_room, "field 'create_room'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceJoinRoomActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_click = null;
    target.deviceName = null;
    target.device_img = null;
    target.rooms_list_recycler = null;
    target.create_room = null;
    target.submit = null;
  }
}
