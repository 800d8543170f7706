/*
 * Fills and clears the view fields of a SceneLogoHolder for ButterKnife. The constructor looks up
 * each field's view by id inside the row view and assigns it straight to the holder's field.
 * unbind drops every one of those references again.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class SceneLogoHolder_ViewBinding implements Unbinder {
  private SceneLogoHolder target;

  public SceneLogoHolder_ViewBinding(SceneLogoHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given type; the quoted field name is
    // used in the exception message when it does not.
    target.scene_click_view = Utils.findRequiredViewAsType(source, R.id.scene_click_view, "field 'scene_click_view'", RelativeLayout.class);
    target.month_tv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'month_tv'", TextView.class);
    target.day_tv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'day_tv'", TextView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.execute_time = Utils.findRequiredViewAsType(source, R.id.execute_time, "field 'execute_time'", TextView.class);
    target.action_tv = Utils.findRequiredViewAsType(source, R.id.action_tv, "field 'action_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneLogoHolder target = this.target;
    // A second unbind fails here, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scene_click_view = null;
    target.month_tv = null;
    target.day_tv = null;
    target.status_tv = null;
    target.execute_time = null;
    target.action_tv = null;
  }
}
