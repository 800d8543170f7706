/*
 * Runs a system permission request for the names passed in and reports back through setResult:
 * RESULT_OK if every answer was granted, RESULT_CANCELED if any was denied. The caller's
 * onActivityResult receives it under the request code given to the static starter.
 */
package com.dordatec.hyiotapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * Asks for the permissions it was started with and closes again: RESULT_OK when all were granted,
 * RESULT_CANCELED otherwise.
 */
public class PermissionsActivity extends BaseActivity {
    private static final String EXTRA_PERMISSIONS = "permissions";

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        // The varargs array is stored as one String[] extra that onCreate reads back.
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 0 stays inside this screen; the caller's own code travels on the
        // startActivityForResult call.
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int result = RESULT_OK;
        // An empty grantResults array leaves RESULT_OK.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                result = RESULT_CANCELED;
            }
        }
        setResult(result);
        finish();
    }

    @Override
    public void success(String result, String url) {
    }

    @Override
    public void error(String result, String url) {
    }
}
