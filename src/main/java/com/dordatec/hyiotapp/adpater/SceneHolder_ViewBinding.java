/*
 * Looks up all eight views of a scene card by id in the source view, each lookup required and cast
 * to its field type, and assigns them to a SceneHolder. unbind sets the same eight fields and the
 * target to null, and throws IllegalStateException if it runs again.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.views.CircleImageView;

public class SceneHolder_ViewBinding implements Unbinder {
  private SceneHolder target;

  public SceneHolder_ViewBinding(SceneHolder target, View source) {
    this.target = target;

    target.scene_click_view = Utils.findRequiredViewAsType(source, R.id.scene_click_view, "field 'scene_click_view'", RelativeLayout.class);
    // The image slots map in order, imageView01 to speed_image, imageView02 to speed_image1 and
    // imageView03 to speed_image2, which is the order in which SceneAdapter fills them.
    target.imageView01 = Utils.findRequiredViewAsType(source, R.id.speed_image, "field 'imageView01'", CircleImageView.class);
    target.imageView02 = Utils.findRequiredViewAsType(source, R.id.speed_image1, "field 'imageView02'", CircleImageView.class);
    target.imageView03 = Utils.findRequiredViewAsType(source, R.id.speed_image2, "field 'imageView03'", CircleImageView.class);
    target.sceneName = Utils.findRequiredViewAsType(source, R.id.scene_name, "field 'sceneName'", TextView.class);
    target.deviceCount = Utils.findRequiredViewAsType(source, R.id.device_count, "field 'deviceCount'", TextView.class);
    target.sceneStatus = Utils.findRequiredViewAsType(source, R.id.scene_status, "field 'sceneStatus'", TextView.class);
    target.witch_status = Utils.findRequiredViewAsType(source, R.id.witch_status, "field 'witch_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    SceneHolder target = this.target;
    // The target is checked and cleared before the fields, so the binding is single-use and any
    // later unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scene_click_view = null;
    target.imageView01 = null;
    target.imageView02 = null;
    target.imageView03 = null;
    target.sceneName = null;
    target.deviceCount = null;
    target.sceneStatus = null;
    target.witch_status = null;
  }
}
