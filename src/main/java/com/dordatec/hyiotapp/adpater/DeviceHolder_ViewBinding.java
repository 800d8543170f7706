/*
 * Fills the DeviceHolder fields from a row view by resource id, and clears them again in unbind.
 * Each lookup fails if its view is missing or of the wrong type. Clearing is allowed once.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.views.CircleImageView;

public class DeviceHolder_ViewBinding implements Unbinder {
  private DeviceHolder target;

  @UiThread
  public DeviceHolder_ViewBinding(DeviceHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has another type, so the layout must contain all seven ids.
    target.device_click_view = Utils.findRequiredViewAsType(source, R.id.device_click_view, "field 'device_click_view'", RelativeLayout.class);
    target.device_pic = Utils.findRequiredViewAsType(source, R.id.device_pic, "field 'device_pic'", CircleImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    // connectStatus is bound to the device_type id, not to an id with its own name.
    target.connectStatus = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'connectStatus'", TextView.class);
    target.device_seek = Utils.findRequiredViewAsType(source, R.id.device_seek, "field 'device_seek'", AppCompatSeekBar.class);
    target.add_device_ll = Utils.findRequiredViewAsType(source, R.id.add_device_ll, "field 'add_device_ll'", LinearLayout.class);
    target.device_body = Utils.findRequiredViewAsType(source, R.id.device_body, "field 'device_body'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceHolder target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first makes any later unbind fail at the check above.
    this.target = null;

    target.device_click_view = null;
    target.device_pic = null;
    target.deviceName = null;
    target.connectStatus = null;
    target.device_seek = null;
    target.add_device_ll = null;
    target.device_body = null;
  }
}
