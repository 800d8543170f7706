/*
 * ButterKnife binding that looks up five views of CreateSceneActivity by id and assigns them to
 * its fields; unbind sets them all to null again.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.views.CircleImageView;

public class CreateSceneActivity_ViewBinding implements Unbinder {
  private CreateSceneActivity target;

  public CreateSceneActivity_ViewBinding(CreateSceneActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CreateSceneActivity_ViewBinding(CreateSceneActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type; the quoted field name is used in that
    // error message.
    target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
    target.tj_list = Utils.findRequiredViewAsType(source, R.id.tj_list, "field 'tj_list'", RecyclerView.class);
    target.etSceneName = Utils.findRequiredViewAsType(source, R.id.et_scene_name, "field 'etSceneName'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", RelativeLayout.class);
    target.scene_img = Utils.findRequiredViewAsType(source, R.id.scene_img, "field 'scene_img'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    CreateSceneActivity target = this.target;
    // A second unbind call throws, since target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_click = null;
    target.tj_list = null;
    target.etSceneName = null;
    target.submit = null;
    target.scene_img = null;
  }
}
