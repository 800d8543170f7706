/*
 * Resolves the device row's three views by id in the source view, each one required and cast to
 * its field type, and assigns them to a SceneChooseDeviceHolder. unbind clears those fields and
 * the stored target, and a second call throws IllegalStateException.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.views.CircleImageView;

public class SceneChooseDeviceHolder_ViewBinding implements Unbinder {
  private SceneChooseDeviceHolder target;

  public SceneChooseDeviceHolder_ViewBinding(SceneChooseDeviceHolder target, View source) {
    this.target = target;

    target.device_click_view = Utils.findRequiredViewAsType(source, R.id.device_click_view, "field 'device_click_view'", RelativeLayout.class);
    // The device_pic id must resolve to a CircleImageView; a view of any other type makes this
    // lookup throw.
    target.device_pic = Utils.findRequiredViewAsType(source, R.id.device_pic, "field 'device_pic'", CircleImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneChooseDeviceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.device_click_view = null;
    target.device_pic = null;
    target.deviceName = null;
  }
}
