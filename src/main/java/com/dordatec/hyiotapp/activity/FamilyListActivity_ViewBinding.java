/*
 * Connects FamilyListActivity's recycler, back row and create row to its layout by id, and unbind
 * clears them. Each lookup is required, so a missing id or a view of the wrong type fails during
 * binding.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class FamilyListActivity_ViewBinding implements Unbinder {
    private FamilyListActivity target;

    public FamilyListActivity_ViewBinding(FamilyListActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyListActivity_ViewBinding(FamilyListActivity target, View source) {
        this.target = target;

        target.family_list_recycler = Utils.findRequiredViewAsType(source, R.id.family_list_recycler, "field 'family_list_recycler'", RecyclerView.class);
        target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
        target.create_family_rl = Utils.findRequiredViewAsType(source, R.id.create_family_rl, "field 'create_family_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FamilyListActivity target = this.target;
        // A second unbind throws, because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.family_list_recycler = null;
        target.l_click = null;
        target.create_family_rl = null;
    }
}
