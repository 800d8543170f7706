/*
 * Supplies the lookups that ButterKnife.bind runs for OtherSceneHolder. All five view fields are
 * fetched by id from the item view and cast to their declared types, failing with the field's name
 * if a view is missing or of a different type. unbind reverses this by clearing the holder
 * reference and then each field.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class OtherSceneHolder_ViewBinding implements Unbinder {
  private OtherSceneHolder target;

  public OtherSceneHolder_ViewBinding(OtherSceneHolder target, View source) {
    this.target = target;

    target.scene_click_view = Utils.findRequiredViewAsType(source, R.id.scene_click_view, "field 'scene_click_view'", RelativeLayout.class);
    target.scene_img = Utils.findRequiredViewAsType(source, R.id.scene_img, "field 'scene_img'", ImageView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
    target.scene_name = Utils.findRequiredViewAsType(source, R.id.scene_name, "field 'scene_name'", TextView.class);
    target.scene_message = Utils.findRequiredViewAsType(source, R.id.scene_message, "field 'scene_message'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherSceneHolder target = this.target;
    // A repeated unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scene_click_view = null;
    target.scene_img = null;
    target.open = null;
    target.scene_name = null;
    target.scene_message = null;
  }
}
