/*
 * Binds the 21 views of a ProductDetailActivity, including a video player, a scroll view, a
 * comment input and a custom round image view. The constructor looks up each view by id in a
 * source view and assigns it to the activity field named in its message. unbind() releases the
 * activity by nulling every one of those fields. The bindings can be cleared only once.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.views.CircleImageView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  /**
   * Convenience form that searches the activity window's decor view, so the whole inflated content
   * is the source.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails as soon as an id is missing or the view is not of the given class,
   * so a layout change shows up here rather than as a later null field.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.up_time = Utils.findRequiredViewAsType(source, R.id.up_time, "field 'up_time'", TextView.class);
    target.r_d_team = Utils.findRequiredViewAsType(source, R.id.r_d_team, "field 'r_d_team'", TextView.class);
    target.r_d_money = Utils.findRequiredViewAsType(source, R.id.r_d_money, "field 'r_d_money'", TextView.class);
    target.r_d_company = Utils.findRequiredViewAsType(source, R.id.r_d_company, "field 'r_d_company'", TextView.class);
    target.collaborate_company = Utils.findRequiredViewAsType(source, R.id.collaborate_company, "field 'collaborate_company'", TextView.class);
    // Field names and ids differ here: the field userImg takes the view with id user_img. Renaming
    // one side needs the other updated to keep this pairing.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.product_video_name = Utils.findRequiredViewAsType(source, R.id.product_video_name, "field 'product_video_name'", TextView.class);
    target.up_thumb = Utils.findRequiredViewAsType(source, R.id.up_thumb, "field 'up_thumb'", TextView.class);
    target.ds = Utils.findRequiredViewAsType(source, R.id.ds, "field 'ds'", TextView.class);
    target.fx = Utils.findRequiredViewAsType(source, R.id.fx, "field 'fx'", TextView.class);
    // The player is cast to JZVideoPlayerStandard, so the layout view with id jzplayerview must be
    // that class or one derived from it.
    target.jzVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.jzplayerview, "field 'jzVideoPlayerStandard'", JZVideoPlayerStandard.class);
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", ScrollView.class);
    target.post_comment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'post_comment'", TextView.class);
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", EditText.class);
    target.ll_is_show = Utils.findRequiredViewAsType(source, R.id.ll_is_show, "field 'll_is_show'", LinearLayout.class);
    // Another field and id that differ: productCount is bound to product_count.
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    target.openMessage = Utils.findRequiredViewAsType(source, R.id.openMessage, "field 'openMessage'", LinearLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind() throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so the activity holds no views after
    // unbinding.
    target.l_click = null;
    target.product_name = null;
    target.up_time = null;
    target.r_d_team = null;
    target.r_d_money = null;
    target.r_d_company = null;
    target.collaborate_company = null;
    target.userImg = null;
    target.userName = null;
    target.product_video_name = null;
    target.up_thumb = null;
    target.ds = null;
    target.fx = null;
    target.jzVideoPlayerStandard = null;
    target.sl = null;
    target.post_comment = null;
    target.comment_content = null;
    target.ll_is_show = null;
    target.productCount = null;
    target.openMessage = null;
    target.comment = null;
  }
}
