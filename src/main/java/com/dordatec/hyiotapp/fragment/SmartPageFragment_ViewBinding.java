/*
 * Connects SmartPageFragment's annotated fields to views inside a given root view. The constructor
 * looks up each id in source and assigns the found view to the matching field, and unbind sets
 * those fields back to null. Utils.findRequiredView and findRequiredViewAsType throw when an id is
 * absent or the view has another type, naming the field in the message.
 */
package com.dordatec.hyiotapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dordatec.hyiotapp.R;

public class SmartPageFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is set to null the binding counts as cleared.
   */
  private SmartPageFragment target;

  @UiThread
  public SmartPageFragment_ViewBinding(SmartPageFragment target, View source) {
    this.target = target;

    // Fields are filled in a fixed order, and a missing view stops binding at that point with an
    // exception.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ll_my_scene = Utils.findRequiredViewAsType(source, R.id.ll_my_scene, "field 'll_my_scene'", LinearLayout.class);
    target.ll_my_recommend_scene = Utils.findRequiredViewAsType(source, R.id.ll_my_recommend_scene, "field 'll_my_recommend_scene'", LinearLayout.class);
    target.tv_my_scene = Utils.findRequiredViewAsType(source, R.id.tv_my_scene, "field 'tv_my_scene'", TextView.class);
    target.tv_my_recommend = Utils.findRequiredViewAsType(source, R.id.tv_my_recommend, "field 'tv_my_recommend'", TextView.class);
    target.v_line_recommend = Utils.findRequiredView(source, R.id.v_line_recommend, "field 'v_line_recommend'");
    target.v_line_my = Utils.findRequiredView(source, R.id.v_line_my, "field 'v_line_my'");
    target.moreL = Utils.findRequiredViewAsType(source, R.id.more, "field 'moreL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartPageFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ll_my_scene = null;
    target.ll_my_recommend_scene = null;
    target.tv_my_scene = null;
    target.tv_my_recommend = null;
    target.v_line_recommend = null;
    target.v_line_my = null;
    target.moreL = null;
  }
}
