/*
 * Copies rv_waterfall from TabMyUpProductFragment's layout into its field and sets it to null on
 * unbind.
 */
package com.dordatec.hyiotapp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class TabMyUpProductFragment_ViewBinding implements Unbinder {
  private TabMyUpProductFragment target;

  public TabMyUpProductFragment_ViewBinding(TabMyUpProductFragment target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a RecyclerView.
    target.rv_waterfall = Utils.findRequiredViewAsType(source, R.id.rv_waterfall, "field 'rv_waterfall'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabMyUpProductFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_waterfall = null;
  }
}
