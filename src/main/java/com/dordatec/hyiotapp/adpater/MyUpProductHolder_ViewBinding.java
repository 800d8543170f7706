/*
 * Fills MyUpProductHolder's view fields for ButterKnife.bind. Each field is found by id in the
 * item view and checked against its declared type, and the quoted field name is used in the error
 * if the view is absent or of another type. unbind drops the holder reference first and then nulls
 * each field.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.views.CircleImageView;

public class MyUpProductHolder_ViewBinding implements Unbinder {
  private MyUpProductHolder target;

  public MyUpProductHolder_ViewBinding(MyUpProductHolder target, View source) {
    this.target = target;

    target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
    target.product_img = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'product_img'", ImageView.class);
    target.product_video_name = Utils.findRequiredViewAsType(source, R.id.product_video_name, "field 'product_video_name'", TextView.class);
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", CircleImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MyUpProductHolder target = this.target;
    // target is nulled just below, so any later unbind call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_click = null;
    target.product_img = null;
    target.product_video_name = null;
    target.user_img = null;
    target.user_name = null;
  }
}
