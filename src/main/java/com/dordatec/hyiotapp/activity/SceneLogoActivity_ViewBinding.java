/*
 * Finds the back-click layout and the log list of SceneLogoActivity by resource id, assigns them
 * to its fields, and sets them to null on unbind. The one-argument constructor searches the
 * window's decor view.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class SceneLogoActivity_ViewBinding implements Unbinder {
  private SceneLogoActivity target;

  public SceneLogoActivity_ViewBinding(SceneLogoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneLogoActivity_ViewBinding(SceneLogoActivity target, View source) {
    this.target = target;

    target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
    target.scene_logo_list = Utils.findRequiredViewAsType(source, R.id.scene_logo_list, "field 'scene_logo_list'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SceneLogoActivity target = this.target;
    // Setting target to null first makes a repeated unbind throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_click = null;
    target.scene_logo_list = null;
  }
}
