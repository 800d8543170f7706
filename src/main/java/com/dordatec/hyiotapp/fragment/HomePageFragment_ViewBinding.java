/*
 * Connects fourteen view fields of HomePageFragment to views in a source layout, and clears them
 * again on unbind. The constructor looks up each id and casts it to the field's declared type,
 * failing if any view is missing, so the layout must contain every id listed. unbind nulls the
 * stored target first and then each field, so the fragment no longer holds those views, and a
 * second call throws because the target is already gone.
 */
package com.dordatec.hyiotapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Keeps the target so that unbind can later clear the same fragment's fields.
   */
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has a different type, naming the field
    // in the message; three of these fields are RecyclerViews, one is an ImageView, and the others
    // are TextViews or LinearLayouts.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.device_grid_view = Utils.findRequiredViewAsType(source, R.id.device_grid_view, "field 'device_grid_view'", RecyclerView.class);
    target.rooms_recycler_view = Utils.findRequiredViewAsType(source, R.id.rooms_recycler_view, "field 'rooms_recycler_view'", RecyclerView.class);
    target.homeName = Utils.findRequiredViewAsType(source, R.id.homeName, "field 'homeName'", TextView.class);
    target.scene_message_ll = Utils.findRequiredViewAsType(source, R.id.scene_message_ll, "field 'scene_message_ll'", LinearLayout.class);
    target.device_message_ll = Utils.findRequiredViewAsType(source, R.id.device_message_ll, "field 'device_message_ll'", LinearLayout.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.product_video_name = Utils.findRequiredViewAsType(source, R.id.product_video_name, "field 'product_video_name'", TextView.class);
    target.add_device_tv = Utils.findRequiredViewAsType(source, R.id.add_device_tv, "field 'add_device_tv'", TextView.class);
    target.address_location = Utils.findRequiredViewAsType(source, R.id.address_location, "field 'address_location'", TextView.class);
    target.w_img = Utils.findRequiredViewAsType(source, R.id.w_img, "field 'w_img'", ImageView.class);
    target.w_tv = Utils.findRequiredViewAsType(source, R.id.w_tv, "field 'w_tv'", TextView.class);
    target.recommend_scene_ll = Utils.findRequiredViewAsType(source, R.id.recommend_scene_ll, "field 'recommend_scene_ll'", LinearLayout.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added there needs a matching
    // line here too.
    target.recyclerView = null;
    target.device_grid_view = null;
    target.rooms_recycler_view = null;
    target.homeName = null;
    target.scene_message_ll = null;
    target.device_message_ll = null;
    target.product_name = null;
    target.product_video_name = null;
    target.add_device_tv = null;
    target.address_location = null;
    target.w_img = null;
    target.w_tv = null;
    target.recommend_scene_ll = null;
    target.more_tv = null;
  }
}
