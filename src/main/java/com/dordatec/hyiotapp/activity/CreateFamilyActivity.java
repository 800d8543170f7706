/*
 * Screen for creating a family from a name, a location and a set of rooms chosen from a fixed
 * list. The create button posts these through sendPost, and the screen closes when that endpoint
 * succeeds. The Baidu location client starts as soon as the views are set up. Its first fix fills
 * latitude, longitude and the district text, then stops the client. Tapping the location row while
 * the field is empty starts it again. Room choices live in checkIndex: the list adapter's
 * checkboxes write it and the create handler reads it.
 */
package com.dordatec.hyiotapp.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.dordatec.hyiotapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateFamilyActivity extends BaseActivity implements View.OnClickListener {

    EditText familyName,familyLocation;
    TextView create_family_tv;
    ListView listView;
    /**
     * roomArray and checkIndex are parallel arrays indexed by list position, both of length 7; "1"
     * marks a selected room and "0" an unselected one.
     */
    String[] roomArray = {"主卧", "客厅", "次卧", "餐厅", "书房", "阳台", "厨房"};
    String[] checkIndex = {"0","0","0","0","0","0","0"};
    Adapter adapter;
    LinearLayout l_click,location_ll;
    /**
     * This field hides BaseActivity's toast; showToast works on the base field, not this one.
     */
    Toast toast;
    /**
     * Both stay null until the first location fix arrives.
     */
    Double latitude,longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_family);
        initView();
    }
    private void initView() {
        familyName = findViewById(R.id.familyNameET);
        familyLocation = findViewById(R.id.familyAddressET);
        listView = findViewById(R.id.rooms_list_view);
        l_click = findViewById(R.id.l_click);
        location_ll = findViewById(R.id.location_ll);
        location_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locating runs again only when the field is empty. The first-fix flag is reset
                // and the old client stopped before a new one is built.
                if(familyLocation.getText().toString().equals("")){
                    isFristLocation=true;
                    if(null!= mLocationClient){
                        mLocationClient.stop();
                    }
                    initMyLocation();
                }
            }
        });
        l_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateFamilyActivity.this.finish();
            }
        });
        adapter = new Adapter();
        listView.setAdapter(adapter);

        //创建家庭点击事件
        create_family_tv = findViewById(R.id.create_family_tv);
        create_family_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = familyName.getText().toString();
                String location = familyLocation.getText().toString();
                List<String> roomNameList = new ArrayList<>();
                // Collects the names of checked rooms in list order; if rooms 0 and 2 are checked,
                // the list is ["主卧", "次卧"].
                for (int i = 0; i < checkIndex.length; i++) {
                    if(checkIndex[i].equals("1")){
                        roomNameList.add(roomArray[i]);
                    }
                }

                Map<String, Object> param = new HashMap<>();
                param.put("invitationCode","775825");
                param.put("location", location);
                param.put("latitude", latitude);
                param.put("longitude",longitude);
                param.put("name", name);
                param.put("url", "/intelligent-dw/app/family/createFamily");
                // Without a logged-in member the token is the number 0, which sendPost turns into
                // the string "0".
                param.put("token",MyApplication.member==null?0:MyApplication.member.getToken());
                param.put("roomNameList",roomNameList);
                sendPost(param);
            }
        });
        initMyLocation();
    }

    //地图
    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * Written on the UI thread by the click handler and read and cleared in the location callback;
     * it makes sure only the first fix after each start is used.
     */
    private volatile boolean isFristLocation = true;

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before the activity goes away.
        if(mLocationClient!=null)
            mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    public void success(String result, String url) {
        // Only the createFamily reply closes the screen; replies for other paths are ignored.
        if(url.equals("/intelligent-dw/app/family/createFamily")){
            CreateFamilyActivity.this.finish();
        }
    }

    @Override
    public void error(String result, String url) {

    }

    /**
     * Builds a new client on each call. It asks for updates every 1000 ms in high-accuracy mode
     * with GPS and address details, but the listener stops the client after the first fix it uses.
     */
    private void initMyLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        //注册监听函数

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setOpenGps(true);

        // Fixes come in the bd09ll coordinate system, so the latitude and longitude sent to the
        // server are in that system too.
        option.setCoorType("bd09ll");
        //可选，默认gcj02，设置返回的定位结果坐标系

        int span = 1000;
        option.setScanSpan(span);
        //可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的

        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息，默认不需要

        option.setAddrType("all");
        //返回标准地址信息

        mLocationClient.setLocOption(option);
        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用

        //开始定位
        mLocationClient.start();
    }
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            // Fills the field with the district only. The field is locked when a full address
            // string exists and stays editable otherwise, so the user can type one.
            if (isFristLocation) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                familyLocation.setText(location.getDistrict());
                if(location.getAddrStr()!=null&&!location.getAddrStr().equals("")){
                    familyLocation.setEnabled(false);
                } else {
                    familyLocation.setEnabled(true);
                }
                isFristLocation = false;
                mLocationClient.stop();
            }
        }
    }

    /**
     * Selection state is kept in checkIndex, not in the adapter; getItem and getItemId are not
     * used for it.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return roomArray.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated without a parent, so the root layout parameters from the item XML are
                // not applied.
                convertView = getLayoutInflater().inflate(R.layout.item_list_view_rooms, null);
            }
            convertView.setTag(position);

            TextView roomName = convertView.findViewById(R.id.roomName);
            CheckBox checkBox = convertView.findViewById(R.id.isChoose);
            // The listener is replaced before setChecked below. Otherwise a recycled row's old
            // listener, tied to its previous position, would run on setChecked and overwrite that
            // position's entry; with this order it only writes back the same value.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b) {
                        checkIndex[position] = "1";
                    }else {
                        checkIndex[position] = "0";
                    }

                }
            });
            roomName.setText(roomArray[position]);
            if (checkIndex[position].equals("0")) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
            return convertView;
        }
    }
}
