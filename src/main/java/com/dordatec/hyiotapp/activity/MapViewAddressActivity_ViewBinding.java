/*
 * Binds the l_click view of a MapViewAddressActivity and clears it again, in the ButterKnife
 * Unbinder pattern; the one-argument constructor searches the window's decor view.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class MapViewAddressActivity_ViewBinding implements Unbinder {
  private MapViewAddressActivity target;

  public MapViewAddressActivity_ViewBinding(MapViewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapViewAddressActivity_ViewBinding(MapViewAddressActivity target, View source) {
    this.target = target;

    target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapViewAddressActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_click = null;
  }
}
