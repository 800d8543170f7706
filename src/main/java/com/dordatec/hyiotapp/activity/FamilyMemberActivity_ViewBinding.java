package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

/**
 * Binds only l_click for FamilyMemberActivity.
 */
public class FamilyMemberActivity_ViewBinding implements Unbinder {
    private FamilyMemberActivity target;

    public FamilyMemberActivity_ViewBinding(FamilyMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FamilyMemberActivity_ViewBinding(FamilyMemberActivity target, View source) {
        this.target = target;

        target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FamilyMemberActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.l_click = null;
    }
}
