/*
 * Connects a MyPageFragment to its layout by looking up each annotated view by id in the given
 * source view and storing it in the matching field. unbind() clears those fields and this binder's
 * own reference to the fragment.
 */
package com.dordatec.hyiotapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatec.hyiotapp.R;

public class MyPageFragment_ViewBinding implements Unbinder {

    private MyPageFragment target;

    /**
     * Each lookup fails with an exception if its id is absent from the source view or the view has
     * the wrong type. The quoted field name is used only in that failure message. Note that
     * setting_rl is bound to the id R.id.setting.
     */
    public MyPageFragment_ViewBinding(MyPageFragment target, View source) {
        this.target = target;
        target.l_click = Utils.findRequiredViewAsType(source, R.id.l_click, "field 'l_click'", LinearLayout.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.deviceCount = Utils.findRequiredViewAsType(source, R.id.deviceCount, "field 'deviceCount'", TextView.class);
        target.rl_feedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rl_feedback'", RelativeLayout.class);
        target.message_center = Utils.findRequiredViewAsType(source, R.id.message_center, "field 'message_center'", RelativeLayout.class);
        target.setting_rl = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting_rl'", RelativeLayout.class);
        target.r_q_code = Utils.findRequiredViewAsType(source, R.id.r_q_code, "field 'r_q_code'", TextView.class);
        target.upCountTV = Utils.findRequiredViewAsType(source, R.id.up_count, "field 'upCountTV'", TextView.class);
        target.payContTV = Utils.findRequiredViewAsType(source, R.id.pay_count, "field 'payContTV'", TextView.class);
        target.commentCountTV = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCountTV'", TextView.class);
        target.payClickLL = Utils.findRequiredViewAsType(source, R.id.pay_click_ll, "field 'payClickLL'", LinearLayout.class);
        target.commentClickLL = Utils.findRequiredViewAsType(source, R.id.comment_click_ll, "field 'commentClickLL'", LinearLayout.class);
        target.upClickLL = Utils.findRequiredViewAsType(source, R.id.up_click_ll, "field 'upClickLL'", LinearLayout.class);
        target.about_us_rl = Utils.findRequiredViewAsType(source, R.id.about_us_rl, "field 'about_us_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyPageFragment target = this.target;
        // The binder works only once: a second unbind throws instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so a failure partway through still leaves the
        // binder marked as unbound.
        this.target = null;

        target.l_click = null;
        target.userImage = null;
        target.nickname = null;
        target.deviceCount = null;
        target.rl_feedback = null;
        target.message_center = null;
        target.setting_rl = null;
        target.r_q_code = null;
        target.upCountTV = null;
        target.payContTV = null;
        target.commentCountTV = null;
        target.payClickLL = null;
        target.commentClickLL = null;
        target.upClickLL = null;
        target.about_us_rl = null;
    }
}
