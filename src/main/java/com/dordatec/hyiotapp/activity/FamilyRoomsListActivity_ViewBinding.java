/*
 * Binds the grid, the back row and the add-room row of FamilyRoomsListActivity to its fields by
 * id, throwing if a view is missing or has a different type; unbind nulls the same three fields.
 * The short constructor looks the views up under the activity window's decor view.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class FamilyRoomsListActivity_ViewBinding implements Unbinder {
  private FamilyRoomsListActivity target;

  public FamilyRoomsListActivity_ViewBinding(FamilyRoomsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyRoomsListActivity_ViewBinding(FamilyRoomsListActivity target, View source) {
    this.target = target;

    target.rooms_list_recycler = Utils.findRequiredViewAsType(source, R.id.rooms_list_recycler, "field 'rooms_list_recycler'", RecyclerView.class);
    target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
    target.add_room_rl = Utils.findRequiredViewAsType(source, R.id.add_room_rl, "field 'add_room_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FamilyRoomsListActivity target = this.target;
    // A second unbind throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rooms_list_recycler = null;
    target.l_click = null;
    target.add_room_rl = null;
  }
}
