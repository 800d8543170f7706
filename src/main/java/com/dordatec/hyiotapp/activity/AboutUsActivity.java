/*
 * Shows the app's installed version name under a fixed label and closes when the back area is
 * tapped; it sends no requests, so both network callbacks are empty.
 */
package com.dordatec.hyiotapp.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dordatec.hyiotapp.R;

/**
 * Shows the installed version name of the app.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.l_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView version = findViewById(R.id.version);
        // getPackageInfo declares the checked NameNotFoundException; if it is thrown the stack
        // trace is printed and the label keeps its layout text.
        try {
            version.setText("当前版本：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(String result, String url) {
    }

    @Override
    public void error(String result, String url) {
    }
}
