/*
 * Connects FamilyDetailActivity's ten view fields to its layout and releases them. The constructor
 * finds each view by id inside a source view and casts it to the field's type, and unbind sets
 * them all back to null. Each lookup is required, so a layout that lacks any of these ids, or
 * holds a view of another type, fails during binding rather than later in the activity.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class FamilyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null to mark the bindings as cleared.
     */
    private FamilyDetailActivity target;

    public FamilyDetailActivity_ViewBinding(FamilyDetailActivity target) {
        // Searches the whole window through its decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyDetailActivity_ViewBinding(FamilyDetailActivity target, View source) {
        this.target = target;

        target.family_list_recycler = Utils.findRequiredViewAsType(source, R.id.family_list_recycler, "field 'family_list_recycler'", RecyclerView.class);
        target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.family_location = Utils.findRequiredViewAsType(source, R.id.family_location, "field 'family_location'", TextView.class);
        target.family_rooms = Utils.findRequiredViewAsType(source, R.id.family_rooms, "field 'family_rooms'", TextView.class);
        target.rl_family_name = Utils.findRequiredViewAsType(source, R.id.rl_family_name, "field 'rl_family_name'", RelativeLayout.class);
        // The layout id rl_bt is stored in the field choose_address, so ids and field names do not
        // always match here.
        target.choose_address = Utils.findRequiredViewAsType(source, R.id.rl_bt, "field 'choose_address'", RelativeLayout.class);
        target.room_click_view = Utils.findRequiredViewAsType(source, R.id.room_click_view, "field 'room_click_view'", RelativeLayout.class);
        target.add_member = Utils.findRequiredViewAsType(source, R.id.add_member, "field 'add_member'", RelativeLayout.class);
        target.dCounts = Utils.findRequiredViewAsType(source, R.id.device_count, "field 'dCounts'", TextView.class);
    }

    @Override
    public void unbind() {
        FamilyDetailActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.family_list_recycler = null;
        target.l_click = null;
        target.name = null;
        target.family_location = null;
        target.family_rooms = null;
        target.rl_family_name = null;
        target.choose_address = null;
        target.room_click_view = null;
        target.add_member = null;
        target.dCounts = null;
    }
}
