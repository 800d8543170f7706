/*
 * Connects ConceptPageFragment's three view fields to views found in a source layout, and later
 * clears them. The constructor looks up each id and casts it to the field's type; unbind nulls the
 * fields and the stored target, so a second unbind throws.
 */
package com.dordatec.hyiotapp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConceptPageFragment_ViewBinding implements Unbinder {
  private ConceptPageFragment target;

  public ConceptPageFragment_ViewBinding(ConceptPageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rv_waterfall = Utils.findRequiredViewAsType(source, R.id.rv_waterfall, "field 'rv_waterfall'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.conceptual_rv = Utils.findRequiredViewAsType(source, R.id.conceptual_rv, "field 'conceptual_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConceptPageFragment target = this.target;
    // The null target marks an earlier unbind, which is why a repeat call fails instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_waterfall = null;
    target.refreshlayout = null;
    target.conceptual_rv = null;
  }
}
