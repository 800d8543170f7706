/*
 * ButterKnife binder for TabMyProductsActivity: the constructor looks up each view by id under a
 * root view and stores it in the activity's annotated fields, and unbind clears those fields
 * again. ButterKnife.bind(this) in the activity finds this class by its name and calls the
 * one-argument constructor, so the fields are set before initView runs.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dordatec.hyiotapp.R;

public class TabMyProductsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  private TabMyProductsActivity target;

  public TabMyProductsActivity_ViewBinding(TabMyProductsActivity target) {
    // With no root given, the whole window's decor view is searched, so setContentView must have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  public TabMyProductsActivity_ViewBinding(TabMyProductsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from the
    // layout or the view has another type, so a layout change fails at bind time rather than
    // later.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ll_my_scene = Utils.findRequiredViewAsType(source, R.id.ll_my_scene, "field 'll_my_scene'", LinearLayout.class);
    target.ll_my_recommend_scene = Utils.findRequiredViewAsType(source, R.id.ll_my_recommend_scene, "field 'll_my_recommend_scene'", LinearLayout.class);
    target.tv_my_scene = Utils.findRequiredViewAsType(source, R.id.tv_my_scene, "field 'tv_my_scene'", TextView.class);
    target.tv_my_recommend = Utils.findRequiredViewAsType(source, R.id.tv_my_recommend, "field 'tv_my_recommend'", TextView.class);
    // The underline views are plain View fields, so they are found without a type cast.
    target.v_line_recommend = Utils.findRequiredView(source, R.id.v_line_recommend, "field 'v_line_recommend'");
    target.v_line_my = Utils.findRequiredView(source, R.id.v_line_my, "field 'v_line_my'");
    target.ll_my_products = Utils.findRequiredViewAsType(source, R.id.ll_my_products, "field 'll_my_products'", LinearLayout.class);
    target.payTV = Utils.findRequiredViewAsType(source, R.id.pay_t_v, "field 'payTV'", TextView.class);
    target.v_line_pay = Utils.findRequiredView(source, R.id.v_line_pay, "field 'v_line_pay'");
    target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabMyProductsActivity target = this.target;
    // A second unbind throws instead of passing silently.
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
    target.ll_my_products = null;
    target.payTV = null;
    target.v_line_pay = null;
    target.l_click = null;
  }
}
