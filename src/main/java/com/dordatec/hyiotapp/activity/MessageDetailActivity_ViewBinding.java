/*
 * Binds the six views of a MessageDetailActivity and later clears them. The constructor looks up
 * each view by id inside a source view and stores it in the activity's matching field. unbind()
 * sets those fields back to null.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  /**
   * Uses the activity window's decor view as the source, so the lookups search the whole content
   * of the activity.
   */
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, before the
    // activity uses the field.
    target.left_bt = Utils.findRequiredViewAsType(source, R.id.left_bt, "field 'left_bt'", LinearLayout.class);
    target.bt_yes = Utils.findRequiredViewAsType(source, R.id.bt_yes, "field 'bt_yes'", TextView.class);
    target.bt_not = Utils.findRequiredViewAsType(source, R.id.bt_not, "field 'bt_not'", TextView.class);
    target.update_time = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'update_time'", TextView.class);
    target.message_body = Utils.findRequiredViewAsType(source, R.id.message_body, "field 'message_body'", TextView.class);
    target.is_show_ll = Utils.findRequiredViewAsType(source, R.id.is_show_ll, "field 'is_show_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // The binder can be unbound only once, because target is nulled on the first call and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_bt = null;
    target.bt_yes = null;
    target.bt_not = null;
    target.update_time = null;
    target.message_body = null;
    target.is_show_ll = null;
  }
}
