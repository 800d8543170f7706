/*
 * Finds the activity's three views in a root view, assigns them to its fields, and clears them
 * again on unbind.
 */
package com.dordatec.hyiotapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class SceneChooseTimeActivity_ViewBinding implements Unbinder {
    private SceneChooseTimeActivity target;

    public SceneChooseTimeActivity_ViewBinding(SceneChooseTimeActivity target) {
        // Uses the activity window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    public SceneChooseTimeActivity_ViewBinding(SceneChooseTimeActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has another type; the quoted text is used in that error message.
        target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TimePicker.class);
    }

    @Override
    public void unbind() {
        SceneChooseTimeActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.l_click = null;
        target.confirm = null;
        target.time = null;
    }
}
