/*
 * Performs the view lookups behind ButterKnife.bind for FamilyMemberHolder. The constructor
 * assigns each of its five view fields from the item view, and unbind clears them again. Every
 * lookup is required, so an item layout that lacks one of these ids, or holds the wrong view type,
 * fails as soon as the holder is created.
 */
package com.dordatec.hyiotapp.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.views.CircleImageView;

public class FamilyMemberHolder_ViewBinding implements Unbinder {
  private FamilyMemberHolder target;

  public FamilyMemberHolder_ViewBinding(FamilyMemberHolder target, View source) {
    this.target = target;

    target.family_click_view = Utils.findRequiredViewAsType(source, R.id.family_click_view, "field 'family_click_view'", RelativeLayout.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.family_type = Utils.findRequiredViewAsType(source, R.id.family_type, "field 'family_type'", TextView.class);
    // v_line is declared as a plain View, so the lookup checks no cast type.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    FamilyMemberHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.family_click_view = null;
    target.nickname = null;
    target.family_type = null;
    target.v_line = null;
    target.userImage = null;
  }
}
