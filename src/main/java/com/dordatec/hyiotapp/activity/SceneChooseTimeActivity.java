/*
 * Shows a 24-hour time picker for choosing the time of a scene trigger. Confirm packs the picked
 * hour and minute into a result Intent and closes the screen, and l_click closes it with no
 * result. The other members send a device-list request, log the network callbacks, and build a
 * bottom dialog whose confirm returns a result Intent with no extras.
 */
package com.dordatec.hyiotapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatec.hyiotapp.R;

import java.util.HashMap;
import java.util.Map;

public class SceneChooseTimeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.l_click)
    LinearLayout l_click;

    @BindView(R.id.confirm)
    TextView confirm;

    @BindView(R.id.time)
    TimePicker time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scene_choose_time);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initView() {
        l_click.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Changes only how the picker displays; getCurrentHour on confirm is 0–23 in either mode.
        time.setIs24HourView(true);
    }


    Dialog dialog;

    public void httpPost() {
        Map<String, Object> params = new HashMap<>();
        // familyId is appended to the query string as is, so a null familyId is sent as the text
        // "null".
        params.put("url", "/intelligent-dw/app/device/getDeviceList?familyId=" + MyApplication.familyId);
        params.put("token", MyApplication.member.getToken());
        sendPost(params);
    }

    @Override
    public void success(String des, String url) {
        log(des);
    }


    @Override
    public void error(String des, String url) {
        log(url + des);
    }

    public void onItemClick(View view, int postion) {


        log("" + postion);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.l_click) {
            finish();
        } else if (v.getId() == R.id.confirm) {
            // The values are plain ints with no zero padding, so 7:05 gives "7点5分" in paramsValue.
            int h = time.getCurrentHour();
            int m = time.getCurrentMinute();

            Intent intent = new Intent(SceneChooseTimeActivity.this, CreateSceneActivity.class);
            // The caller reads these three extras under these exact keys; SceneDetailActivity
            // copies them into a new trigger row of type "timing".
            intent.putExtra("params", "时间");
            intent.putExtra("paramsValue", h + "点" + m + "分");
            intent.putExtra("secondCondition", "等于");
            // SceneDetailActivity starts this screen with request code 10000 and picks its timing
            // branch by that request code, so this result code is not what selects the branch
            // there.
            setResult(10000, intent);
            finish();
        }
    }


    private void showBottomDialog() {


        // Anchored to the bottom of the screen and stretched to full width; dialog stays null
        // until this method runs.
        dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_choose_device_set_params, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SceneChooseTimeActivity.this, CreateSceneActivity.class);
                // This result carries no extras, so a caller reading params or paramsValue from it
                // gets null.
                setResult(10000, intent);
                finish();
            }
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

    }

}
