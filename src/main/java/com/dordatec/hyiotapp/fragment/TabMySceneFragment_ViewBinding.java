/*
 * Copies the three views of TabMySceneFragment's layout into its fields and clears them again on
 * unbind; ButterKnife.bind creates it from the fragment and its inflated view.
 */
package com.dordatec.hyiotapp.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabMySceneFragment_ViewBinding implements Unbinder {
  private TabMySceneFragment target;

  public TabMySceneFragment_ViewBinding(TabMySceneFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails at bind time and not later.
    target.rv_waterfall = Utils.findRequiredViewAsType(source, R.id.rv_waterfall, "field 'rv_waterfall'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.ll_scene_is_show = Utils.findRequiredViewAsType(source, R.id.ll_scene_is_show, "field 'll_scene_is_show'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabMySceneFragment target = this.target;
    // unbind works once: it clears target first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_waterfall = null;
    target.refreshlayout = null;
    target.ll_scene_is_show = null;
  }
}
