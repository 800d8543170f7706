/*
 * Assigns TabMyCommentProductFragment's rv_waterfall from the root view on construction, throwing
 * if the id is missing or is not a RecyclerView. unbind clears the field and the stored target.
 */
package com.dordatec.hyiotapp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class TabMyCommentProductFragment_ViewBinding implements Unbinder {
  private TabMyCommentProductFragment target;

  @UiThread
  public TabMyCommentProductFragment_ViewBinding(TabMyCommentProductFragment target,
      View source) {
    this.target = target;

    target.rv_waterfall = Utils.findRequiredViewAsType(source, R.id.rv_waterfall, "field 'rv_waterfall'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMyCommentProductFragment target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_waterfall = null;
  }
}
