/*
 * Looks up the seven views of FamilyMemberDetailActivity by id under a root view and stores them
 * in the activity's fields, and unbind clears those fields again. The one-argument constructor
 * uses the activity window's decor view as the root. Each findRequiredViewAsType call throws if
 * its id is missing or the view has a different type. unbind must follow a bind exactly once.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class FamilyMemberDetailActivity_ViewBinding implements Unbinder {
  private FamilyMemberDetailActivity target;

  public FamilyMemberDetailActivity_ViewBinding(FamilyMemberDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyMemberDetailActivity_ViewBinding(FamilyMemberDetailActivity target, View source) {
    this.target = target;

    target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
    target.member_mobile = Utils.findRequiredViewAsType(source, R.id.member_mobile, "field 'member_mobile'", TextView.class);
    target.family_member_name = Utils.findRequiredViewAsType(source, R.id.family_member_name, "field 'family_member_name'", TextView.class);
    target.delete_member = Utils.findRequiredViewAsType(source, R.id.delete_member, "field 'delete_member'", TextView.class);
    target.rb00 = Utils.findRequiredViewAsType(source, R.id.rb00, "field 'rb00'", ImageView.class);
    target.rb01 = Utils.findRequiredViewAsType(source, R.id.rb01, "field 'rb01'", ImageView.class);
    target.rb02 = Utils.findRequiredViewAsType(source, R.id.rb02, "field 'rb02'", ImageView.class);
  }

  @Override
  public void unbind() {
    FamilyMemberDetailActivity target = this.target;
    // A second unbind throws here because the first call set target to null. The local copy lets
    // the fields still be cleared after the member is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_click = null;
    target.member_mobile = null;
    target.family_member_name = null;
    target.delete_member = null;
    target.rb00 = null;
    target.rb01 = null;
    target.rb02 = null;
  }
}
