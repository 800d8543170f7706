/*
 * Shows a countdown on a TextView: each tick blocks clicks and replaces the text with the
 * remaining whole seconds in red, and finishing restores the fixed prompt text and makes the view
 * clickable again.
 */
package com.dordatec.hyiotapp.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;//倒计时的控件

    //millisInFuture总时长  countDownInterval间隔时长  textView显示的控件
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    //计时过程
    @Override
    public void onTick(long millisUntilFinished) {
        //防止计时过程中重复点击
        mTextView.setClickable(false);
        // Integer division drops the fraction, so 59500 ms left shows "59s".
        mTextView.setText(millisUntilFinished / 1000 + "s");
        // The plain text is set first, then read back and wrapped in a span covering its full
        // length, so the whole label turns red.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    //计时完毕
    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
    }
}
