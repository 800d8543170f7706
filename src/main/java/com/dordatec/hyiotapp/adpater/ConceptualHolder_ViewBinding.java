/*
 * Finds ConceptualHolder's three views by id and assigns them to its fields when constructed, and
 * sets the fields to null on unbind; ButterKnife.bind creates it for a ConceptualHolder.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class ConceptualHolder_ViewBinding implements Unbinder {
  private ConceptualHolder target;

  public ConceptualHolder_ViewBinding(ConceptualHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the
    // requested class.
    target.conceptual_click_view = Utils.findRequiredViewAsType(source, R.id.conceptual_click_view, "field 'conceptual_click_view'", RelativeLayout.class);
    target.c_img = Utils.findRequiredViewAsType(source, R.id.c_img, "field 'c_img'", ImageView.class);
    target.product_video_name = Utils.findRequiredViewAsType(source, R.id.product_video_name, "field 'product_video_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ConceptualHolder target = this.target;
    // target is cleared just below, so a repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conceptual_click_view = null;
    target.c_img = null;
    target.product_video_name = null;
  }
}
