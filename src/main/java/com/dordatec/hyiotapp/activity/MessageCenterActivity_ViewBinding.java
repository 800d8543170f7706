/*
 * Binds MessageCenterActivity's left_bt to the view with that id and sets it to null on unbind;
 * ButterKnife.bind in the activity uses this binding.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.left_bt = Utils.findRequiredViewAsType(source, R.id.left_bt, "field 'left_bt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_bt = null;
  }
}
