/*
 * Copies rv_waterfall and rv_other from TabRecommentFragment's layout into its fields and sets
 * both to null on unbind.
 */
package com.dordatec.hyiotapp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class TabRecommentFragment_ViewBinding implements Unbinder {
  private TabRecommentFragment target;

  public TabRecommentFragment_ViewBinding(TabRecommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not a RecyclerView, so both lists must
    // exist in the layout.
    target.rv_waterfall = Utils.findRequiredViewAsType(source, R.id.rv_waterfall, "field 'rv_waterfall'", RecyclerView.class);
    target.rv_other = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rv_other'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabRecommentFragment target = this.target;
    // Clearing target before the fields are set to null makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_waterfall = null;
    target.rv_other = null;
  }
}
