/*
 * Hosts the app's four tabs and turns a sideways shake of the phone into on or off commands for a
 * fixed set of devices. A tab click resets all four icons and highlights the chosen one. Unless
 * that tab is already showing, it also swaps in the tab's lazily created fragment through a
 * back-stacked transaction. Accelerometer readings registered in initView must pass a 200 ms rate
 * gate and a one-second pause; a fast movement dominated by the x axis then sends one POST per
 * device id through controlDevice. onResume reloads the stored control switch that gates these
 * commands and, once a member is logged in, asks for runtime permissions at most once per process.
 */
package com.dordatec.hyiotapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.fragment.ConceptPageFragment;
import com.dordatec.hyiotapp.fragment.HomePageFragment;
import com.dordatec.hyiotapp.fragment.MyPageFragment;
import com.dordatec.hyiotapp.fragment.SmartPageFragment;
import com.dordatec.hyiotapp.utils.SaveNote;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

    /**
     * Index 0 to 3 of the tab being shown; the click handler sets it before calling
     * setTabSelection, which copies it into oldFragment.
     */
    public int nowFragment = 0;
    /**
     * True during the 2000 ms after a first back press; it is set on the UI thread and cleared
     * from the Timer thread in exit.
     */
    private boolean isExit = false;
    /**
     * Starts at -1 so that no tab counts as current until initView selects tab 0; after that it
     * equals nowFragment and lets the click handler skip re-selecting the visible tab.
     */
    private int oldFragment = -1;
    /**
     * Static, so requestPermission does its work at most once for the life of the process, not
     * once per activity instance or per resume.
     */
    private static boolean isPermissionRequested;

    /**
     * 根据TAB的索引值来选择对应TAB下的Fragment
     *
     * @param index
     */
    private void setTabSelection(int index) {
        // Copies nowFragment, which the click handler has already set to index. Trace: a click on
        // tab 1 sets nowFragment to 1 first, so this line sets oldFragment to 1, the tab now
        // shown.
        oldFragment = nowFragment;
        Fragment f = null;
        // Each fragment is created on its first selection and reused afterwards; callers pass only
        // 0 to 3.
        switch (index) {
            case 0:
                if (homePageFragment == null) {
                    // 如果HomePageFragment为空，则创建一个
                    homePageFragment = new HomePageFragment();

                }
                f = homePageFragment;
                break;
            case 1:
                if (smartPageFragment == null) {
                    // 如果SmartPageFragment为空，则创建一个
                    smartPageFragment = new SmartPageFragment();

                }
                f = smartPageFragment;
                break;
            case 2:
                if (conceptPageFragment == null) {
                    // 如果ConceptPageFragment为空，则创建一个
                    conceptPageFragment = new ConceptPageFragment();
                }
                f = conceptPageFragment;
                break;
            case 3:
                if (myPageFragment == null) {
                    // 如果MyPageFragment为空，则创建一个
                    myPageFragment = new MyPageFragment();

                }
                f = myPageFragment;
                break;
        }

        // 替换页面并提交事务
        replace(f);
    }

    private ConceptPageFragment conceptPageFragment;

    /**
     * Replaces whatever occupies R.id.content with the given fragment, so only one tab fragment is
     * in the container at a time.
     */
    private void replace(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, fragment);
        // Each tab switch is pushed onto the fragment back stack as an unnamed entry.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private HomePageFragment homePageFragment;

    ImageView imageHome;
    ImageView imageSmart;
    ImageView imageMy;
    ImageView img_conceptual;
    RelativeLayout home_item;
    RelativeLayout smart_item;
    RelativeLayout conceptual_item;
    private SmartPageFragment smartPageFragment;
    private MyPageFragment myPageFragment;
    private FragmentManager fragmentManager;
    RelativeLayout my_item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        setContentView(R.layout.activity_main);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a change to the stored control setting takes effect when
        // the user returns; the sensor handler acts only while it is "1".
        isControl = SaveNote.getSettingNote(this, "control", "isControl");
        // While no member is logged in, permissions are not requested, and this is checked again
        // on each resume.
        if (MyApplication.member != null) requestPermission();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration at the end of initView; without it the listener would keep
        // receiving readings after the activity is gone.
        sensorMag.unregisterListener(sensorLis);
    }

    private void initView() {
        fragmentManager = getSupportFragmentManager();
        // Selecting tab 0 here also sets oldFragment to 0, so a later click on the home item does
        // not replace the fragment again.
        setTabSelection(0);//默认打开第一页
        imageHome = findViewById(R.id.homepage_image);
        imageSmart = findViewById(R.id.imge_smart);
        imageMy = findViewById(R.id.my_icon);
        img_conceptual = findViewById(R.id.image_conceptual);
        home_item = findViewById(R.id.homepage_item);
        smart_item = findViewById(R.id.smart);
        conceptual_item = findViewById(R.id.conceptual_item);
        my_item = findViewById(R.id.my_page);
        home_item.setOnClickListener(onClickListener);
        smart_item.setOnClickListener(onClickListener);
        my_item.setOnClickListener(onClickListener);
        conceptual_item.setOnClickListener(onClickListener);
        // Must come before the next line, which uses the sensorMag and gravitySensor that this
        // call assigns.
        initGravitySensor();
        sensorMag.registerListener(sensorLis, gravitySensor, SensorManager.SENSOR_DELAY_UI);
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // All four icons get their unselected image first, then the matching branch highlights
            // only the clicked one; the highlight is applied even when that tab is already
            // showing.
            clearSelection();
            if (v.getId() == R.id.homepage_item) {
                // Skips the transaction when this tab is already current, so repeated clicks do
                // not add duplicate back-stack entries.
                if (oldFragment != 0) {
                    nowFragment = 0;
                    setTabSelection(0);
                }
                imageHome.setImageDrawable(getResources().getDrawable(R.mipmap.home));
            } else if (v.getId() == R.id.smart) {
                if (oldFragment != 1) {
                    nowFragment = 1;
                    setTabSelection(1);
                }
                imageSmart.setImageDrawable(getResources().getDrawable(R.mipmap.changjing));
            } else if (v.getId() == R.id.conceptual_item) {
                if (oldFragment != 2) {
                    nowFragment = 2;
                    setTabSelection(2);
                }
                img_conceptual.setImageDrawable(getResources().getDrawable(R.mipmap.concept_select));
            } else {
                if (oldFragment != 3) {
                    nowFragment = 3;
                    setTabSelection(3);
                }
                imageMy.setImageDrawable(getResources().getDrawable(R.mipmap.my));
            }
        }
    };


    private void clearSelection() {
        imageHome.setImageDrawable(getResources().getDrawable(R.mipmap.un_home));
        imageSmart.setImageDrawable(getResources().getDrawable(R.mipmap.un_changjing));
        img_conceptual.setImageDrawable(getResources().getDrawable(R.mipmap.unconcept));
        imageMy.setImageDrawable(getResources().getDrawable(R.mipmap.unmy));
    }


    /**
     * Decodes a raw image resource with reduced memory use and returns the bitmap, or null if
     * BitmapFactory cannot decode it.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, and gives up the
        // alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        // The stream is closed once decoding is done; if closing fails, the error is only printed
        // and the bitmap is still returned.
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Gates shake control: commands go out only while this equals "1". It starts as "1" and is
     * overwritten from stored settings in onResume.
     */
    String isControl = "1";

    private void requestPermission() {
        // 6.0才使用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isPermissionRequested) {
            return;
        }
        // Set before any check, so the method will not check again even when every permission
        // turns out to be granted.
        isPermissionRequested = true;
        ArrayList<String> permissions = new ArrayList<>();
        // Only permissions not yet granted are collected, so an app with all of them granted shows
        // no dialog.
        if (checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.INTERNET);
        }
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        // 定位权限
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_SETTINGS);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (checkSelfPermission(Manifest.permission.CHANGE_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CHANGE_WIFI_STATE);
        }
        if (checkSelfPermission(Manifest.permission.CHANGE_WIFI_MULTICAST_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CHANGE_WIFI_MULTICAST_STATE);
        }
        if (checkSelfPermission(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        }
        if (checkSelfPermission(Manifest.permission.REQUEST_INSTALL_PACKAGES) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        }
        if (permissions.isEmpty()) {
            return;
        }
        String[] requestPermissions = new String[permissions.size()];
        for (int i = 0; i < requestPermissions.length; i++) {
            requestPermissions[i] = permissions.get(i);
        }
        // Request code 0 identifies this request in any permission result callback.
        requestPermissions(requestPermissions, 0);
    }


    //点击两次退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        // Returns false for every key, including back after exit has run.
        return false;
    }

    /**
     * A second back press within 2000 ms finishes the activity. The Timer thread clears the flag
     * after that window and then ends.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            finish();
        }
    }

    /**
     * Minimum gap in ms between two processed accelerometer readings; readings that arrive sooner
     * are dropped.
     */
    private static final int UPTATE_INTERVAL_TIME = 200;//毫秒
    private static final int SPEED_SHRESHOLD = 600;

    /**
     * Time of the last processed reading, and the gap to it divides the next speed. It starts at
     * 0, so the first reading passes the gate with a huge gap and gives a speed near zero.
     */
    private long lastUpdateTime;//时间
    /**
     * Wall-clock time in ms until which readings are ignored after a shake has been acted on; 0
     * means no pause.
     */
    private long pauseUntil;


    private SensorManager sensorMag;
    private Sensor gravitySensor;

    /**
     * Must run before registerListener in initView; getDefaultSensor returns null on a device with
     * no accelerometer.
     */
    private void initGravitySensor() {
        //步骤1：初始化传感器管理者
        sensorMag = (SensorManager) getSystemService(SENSOR_SERVICE);
        //步骤2：获取传感器类型
        gravitySensor = sensorMag.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * Previous processed reading on each axis; because these start at 0, the first delta is the
     * whole first reading.
     */
    float lastX = 0;
    float lastY = 0;
    float lastZ = 0;
    /**
     * Last command issued by a shake: "关" after a positive-x shake and "开" after a negative one.
     */
    String status = "开";
    /**
     * Device ids that every qualifying shake addresses, with one request each.
     */
    String[] devices = new String[]{"14", "16", "17"};

    /**
     * Both callbacks only log the response text, so the user sees nothing when a device command
     * fails.
     */
    @Override
    public void success(String msg, String url) {
        log(msg);

    }

    @Override
    public void error(String msg, String url) {
        log(msg);
    }


    /**
     * Builds one control request from the endpoint path, the member token, the device id, the
     * current familyId and an operation of "开" for type 1 or "关" for any other type, then hands it
     * to sendPost. Does nothing while no member is logged in.
     */
    public void controlDevice(String id, int type) {
        if (MyApplication.member == null)
            return;
        Map<String, Object> param = new HashMap<>();
        param.put("url", "/intelligent-dw/app/console/consoleDevice");
        param.put("token", MyApplication.member.getToken());
        param.put("deviceId", id);
        param.put("familyId", MyApplication.familyId);
        if (type == 1) {
            param.put("operationType", "开");
        } else {
            param.put("operationType", "关");
        }
        sendPost(param);
    }

    /**
     * Value in m/s² that x must pass, in either sign, before a shake becomes a command.
     */
    float tMax = 1;
    /**
     * Handles only readings that pass the 200 ms gate and fall outside any pause. Each such
     * reading updates the stored previous values, and a fast x-dominated movement issues the
     * commands.
     */
    private SensorEventListener sensorLis = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            //步骤4：方法sensorChanged这个方法会在传感器的值改变的时候被系统调用
            //判断如果不是加速度传感器的值改变，直接return
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                //获取手机当前时间的毫秒数
                long currentTime = System.currentTimeMillis();
                //判断两次获取值的时间间隔，时间间隔必须大于UPDATE_INTERVAL_TIME
                long timeInterval = currentTime - lastUpdateTime;
                // Returns before lastUpdateTime moves, so dropped readings do not restart the 200
                // ms window. Readings during a pause also leave lastX to lastZ unchanged, so the
                // first reading after the pause is compared with the last one before it.
                if (timeInterval < UPTATE_INTERVAL_TIME || currentTime < pauseUntil) {
                    return;
                }
                //方法UpdateTime 这个表示最後更新的时间 用这个时间减上面的时间大于
                // UPDATE_INTERVAL_TIME，才执行下面的算法，如果小于的话，不执行直接返回
                lastUpdateTime = currentTime;

                // Accelerometer axes in m/s², gravity included.
                float x = event.values[0];//x方向
                float y = event.values[1];//y方向
                float z = event.values[2];//z方向


                float absX = Math.abs(x);
                float absY = Math.abs(y);
                float absZ = Math.abs(z);
                // dir records the dominant axis and its sign. For x and y, a dominant value within
                // ±tMax leaves it 0, and the z branch compares magnitudes only; ties between axes
                // also leave 0.
                int dir = 0;
                if (absX > absY && absX > absZ) {
                    if (x > tMax)
                        dir = 1;
                    else if (x < -tMax)
                        dir = -1;
                } else if (absY > absX && absY > absZ) {
                    if (y > tMax)
                        dir = 2;
                    else if (y < -tMax)
                        dir = -2;
                } else if (absZ > absX) {
                    if (absZ > absY)
                        dir = 3;
                    else if (absZ < absY)
                        dir = -3;
                }

                // These deltas feed the speed on the following lines: the length of the change
                // vector divided by the gap in ms, times 10000. For example, a change of 24 on x
                // alone over 200 ms gives 24 / 200 * 10000 = 1200, which is above the 1000 needed
                // below.
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                float deltaZ = z - lastZ;

                // Stored before the isControl check, so deltas stay relative to the latest reading
                // even while shake control is off.
                lastX = x;
                lastY = y;
                lastZ = z;
                //方法DeltaX+DeltaY+DeltaZ 表示的是差值的平方和的开根号*10000，除上timeInterval
                double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;


                if (!isControl.equals("1")) return;
                // X must dominate. Positive x switches the devices off and negative x switches
                // them on. Between the two thresholds no request is sent, but the pause still
                // follows.
                if (speed > 1000 && absX > absY && absX > absZ) {
                    // x is the dominant axis here, so its sign alone decides the command.
                    if (x > tMax) {
                        Log.i("origen", "turn left");
                        status = "关";
                        // Each id in devices gets its own request, three in all.
                        for (String deviceId : devices) {
                            controlDevice(deviceId, 2);
                        }
                    } else if (x < -tMax) {
                        status = "开";
                        Log.e("origen", "turn right");
                        for (String deviceId : devices) {
                            controlDevice(deviceId, 1);
                        }
                    }

                    // Readings of the next 1 s are skipped, so one shake does not fire several
                    // batches.
                    pauseUntil = currentTime + 1000;
                }

            }

        }

        // Accuracy changes are ignored.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
}
