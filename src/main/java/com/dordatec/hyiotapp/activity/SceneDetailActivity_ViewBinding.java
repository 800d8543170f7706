/*
 * Looks up six views of SceneDetailActivity by resource id and writes them into its fields, then
 * clears those fields on unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches any root it is given, so both run the same lookups.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class SceneDetailActivity_ViewBinding implements Unbinder {
  private SceneDetailActivity target;

  public SceneDetailActivity_ViewBinding(SceneDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when the id is absent or the view has another
   * type, so the layout must hold all six views. The tv_scene_name id is cast to EditText, so that
   * view must be an EditText.
   */
  public SceneDetailActivity_ViewBinding(SceneDetailActivity target, View source) {
    this.target = target;

    target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
    target.tj_list = Utils.findRequiredViewAsType(source, R.id.tj_list, "field 'tj_list'", RecyclerView.class);
    target.etSceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'etSceneName'", EditText.class);
    target.deleteRL = Utils.findRequiredViewAsType(source, R.id.deleteRL, "field 'deleteRL'", RelativeLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.statusTV = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTV'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SceneDetailActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws, so callers may
    // unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_click = null;
    target.tj_list = null;
    target.etSceneName = null;
    target.deleteRL = null;
    target.submit = null;
    target.statusTV = null;
  }
}
