/*
 * Shows a fullscreen splash whose layout pulses in opacity, then after two seconds opens
 * MainActivity and finishes itself. A Timer fires on its own background thread, so the switch is
 * posted back through runOnUiThread. onDestroy cancels the timer so the pending switch is dropped
 * if the activity goes away first.
 */
package com.dordatec.hyiotapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

import java.util.Timer;
import java.util.TimerTask;

public class StartPageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.app_ll)
    LinearLayout app_ll;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the splash screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start_page);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is assigned during onCreate through initView, so it is set here. Cancelling it
        // drops the switch when the activity is destroyed within the two seconds.
        timer.cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView() {
        alpha(app_ll);
        startPage();
    }

    public void alpha(View view) {
        // Each pass lasts 1800 ms, from 0.2 to 1.0 and back in reverse mode. With 10 repeats there
        // are 11 passes, about 19.8 s, far longer than the 2 s before the activity finishes.
        AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);//酌情调整透明度
        animation.setDuration(1800);
        animation.setRepeatCount(10);
        animation.setRepeatMode(Animation.REVERSE);  // 设置动画为两边对称的
        view.startAnimation(animation);
    }

    @Override
    public void success(String result, String url) {
    }

    @Override
    public void error(String result, String url) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is declined without reaching Activity's own onKeyDown handling.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.l_click:
                finish();
                break;
        }
    }

    Timer timer;

    private void startPage() {
        timer = new Timer();
        // The task runs once, 2000 ms after scheduling.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's thread, so the navigation is handed to the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(StartPageActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }
        }, 2000);
    }
}
