/*
 * Shows one family's details and its member list. The name, location, room count and device count
 * come from the launching intent, while the member list is fetched from the server on every resume
 * and shown through FamilyMemberAdapter. A rename dialog is built once in initDialog; its confirm
 * button posts an update, and a successful reply copies the typed name into the header. Server
 * replies arrive in success or error and are told apart by the request path they carry, so the
 * paths built in httpPost and the dialog must match the ones tested in success exactly.
 */
package com.dordatec.hyiotapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.adpater.FamilyMemberAdapter;
import com.dordatec.hyiotapp.entity.FamilyMemberInfoVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyDetailActivity extends BaseActivity implements FamilyMemberAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.family_list_recycler)
    RecyclerView family_list_recycler;
    FamilyMemberAdapter familyAdapter;
    /**
     * List backing the adapter. success replaces this reference with the freshly parsed list, so
     * onItemClick reads the latest server data by position.
     */
    List<FamilyMemberInfoVO> list_family;
    @BindView(R.id.l_click)
    LinearLayout l_click;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.family_location)
    TextView family_location;
    @BindView(R.id.family_rooms)
    TextView family_rooms;
    @BindView(R.id.rl_family_name)
    RelativeLayout rl_family_name;
    @BindView(R.id.rl_bt)
    RelativeLayout choose_address;
    @BindView(R.id.room_click_view)
    RelativeLayout room_click_view;
    @BindView(R.id.add_member)
    RelativeLayout add_member;
    @BindView(R.id.device_count)
    TextView dCounts;
    /**
     * Family shown by this screen, read from the intent in initView and 0 when the extra is
     * absent. It is part of the member-list path, so success must see the same value that httpPost
     * used.
     */
    long familyId = 0;
    Dialog dialog_Family;
    View dialog_family_update_name_view;
    EditText familyName_et;
    /**
     * Kept from the intent so the address screen opened from onClick receives the same location.
     */
    String familyLocation;
    int familyRooms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_detail);
        // Binding must follow setContentView because it looks views up in the inflated layout, and
        // initView uses the bound fields right after.
        ButterKnife.bind(this);

        initView();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the members each time the user comes
        // back, for example after adding one through the phone-input screen.
        httpPost();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initView() {

        choose_address.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        family_list_recycler.setLayoutManager(layoutManager);
        familyAdapter = new FamilyMemberAdapter(this);
        // The adapter starts with an empty list so the recycler can render before the first reply
        // arrives.
        list_family = new ArrayList<>();
        familyAdapter.setList(list_family);
        family_list_recycler.setAdapter(familyAdapter);
        familyAdapter.setOnItemClickListener(this);
        l_click.setOnClickListener(this);
        Intent intent = getIntent();
        familyId = intent.getLongExtra("familyId", 0);
        familyLocation = intent.getStringExtra("familyLocation");
        family_location.setText(familyLocation);
        // Missing extras fall back to 0; for example familyRooms 3 is shown as "3个房间", and a
        // missing device count shows "0个设备".
        familyRooms = intent.getIntExtra("familyRooms", 0);
        String fName = intent.getStringExtra("familyName");
        name.setText(fName);
        family_rooms.setText(familyRooms + "个房间");
        int _dCount = intent.getIntExtra("familyDeviceCount", 0);
        dCounts.setText(_dCount + "个设备");
        rl_family_name.setOnClickListener(this);
        room_click_view.setOnClickListener(this);
        add_member.setOnClickListener(this);
        // The dialog is built once here and reused by every tap on the name row.
        initDialog();
    }


    protected void initDialog() {
        dialog_Family = new Dialog(this, R.style.DialogTheme);
        dialog_family_update_name_view = View.inflate(this, R.layout.item_dialog_family_update_name, null);
        familyName_et = dialog_family_update_name_view.findViewById(R.id.familyName);
        // Reads MyApplication.member, so a member must already be set when this screen opens.
        familyName_et.setHint(MyApplication.member.getNickName());
        TextView ok = dialog_family_update_name_view.findViewById(R.id.bt_yes);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rename request: the typed name plus this family's id. The "url" value is the
                // path that success later matches to update the header.
                Map map = new HashMap();
                map.put("name", familyName_et.getText().toString());
                map.put("url", "/intelligent-dw/app/family/update");
                map.put("token", MyApplication.member.getToken());
                map.put("id", familyId);
                sendPost(map);
            }
        });
        TextView cancel = dialog_family_update_name_view.findViewById(R.id.bt_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without posting anything.
                dialog_Family.cancel();
            }
        });

        dialog_Family.setContentView(dialog_family_update_name_view);
        //获得dialog的window窗口
        Window window = dialog_Family.getWindow();
        //设置dialog在屏幕中间
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the theme's other window settings and overrides
        // only gravity and size, so the dialog is centred and spans the full screen width.
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.CENTER;
        //设置dialog的宽度为当前手机屏幕的宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void httpPost() {
        Map map = new HashMap();
        // familyId goes into the query string, and the same string is rebuilt in success, so the
        // reply is recognised only while familyId is unchanged.
        map.put("url", "/intelligent-dw/app/familyMember/getFamilyMember?familyId=" + familyId);
        map.put("memberId", MyApplication.member.getId());
        map.put("token", MyApplication.member.getToken());
        // This sends the app-wide MyApplication.familyId, which is separate from this screen's
        // familyId in the path.
        map.put("familyId", MyApplication.familyId);
        sendPost(map);
    }


    @Override
    public void success(String response, String url) {
        if (url.equals("/intelligent-dw/app/familyMember/getFamilyMember?familyId=" + familyId)) {
            // clear empties the old list object; the reference is then replaced by the parsed list
            // and handed to the adapter before the redraw.
            list_family.clear();
            list_family = JSON.parseArray(response, FamilyMemberInfoVO.class);
            familyAdapter.setList(list_family);
            familyAdapter.notifyDataSetChanged();
        } else if (url.equals("/intelligent-dw/app/family/update")) {
            // The header changes only while the dialog is still open, and it takes the name from
            // the edit text at the time of the reply.
            if (dialog_Family != null) {
                if (dialog_Family.isShowing()) {
                    name.setText(familyName_et.getText().toString());
                    dialog_Family.cancel();
                }
            }
        }
    }

    @Override
    public void error(String response, String url) {


        // Failures are only logged, so the list and the header keep their previous values.
        log(url + "" + response);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Role, nickname, mobile and both ids are read by position from the current list and
        // passed under the keys that FamilyMemberDetailActivity reads back.
        int familyRole = list_family.get(position).getFamilyRole();
        String nickName = list_family.get(position).getNickName();
        String phone = list_family.get(position).getMobile();
        Intent intent = new Intent(getApplicationContext(), FamilyMemberDetailActivity.class);
        intent.putExtra("role", familyRole);
        intent.putExtra("nickName", nickName);
        intent.putExtra("mobile", phone);
        intent.putExtra("familyId", list_family.get(position).getFamilyId());
        intent.putExtra("memberId", list_family.get(position).getMemberId());
        startActivity(intent);

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.l_click) {
            finish();
        } else if (view.getId() == R.id.rl_family_name) {
            if (dialog_Family != null) {
                if (!dialog_Family.isShowing()) {
                    dialog_Family.show();
                    // The field is filled after show, so the dialog opens pre-filled with the name
                    // currently displayed, including any earlier rename.
                    familyName_et.setText(name.getText().toString());
                }
            }
        } else if (view.getId() == R.id.room_click_view) {
            Intent intent = new Intent(getApplicationContext(), FamilyRoomsListActivity.class);
            intent.putExtra("familyId", familyId);
            startActivity(intent);
        } else if (view.getId() == R.id.add_member) {
            showBottomDialog();
        } else if (view.getId() == R.id.rl_bt) {
            // Passes the displayed name, which reflects a rename, together with the location from
            // the intent.
            Intent intent = new Intent(this, MapViewAddressActivity.class);
            intent.putExtra("familyName", name.getText().toString());
            intent.putExtra("familyLocation", familyLocation);
            startActivity(intent);
        }


    }

    /**
     * 定义底部显示的Dialog
     **/
    private void showBottomDialog() {
        // A new bottom sheet is built on every tap and is not kept in a field; each of its buttons
        // dismisses it. Only tv_take_pic also navigates, opening the phone-input screen with this
        // familyId.
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.dialog_custom_layout, null);

        //将布局设置给Dialog
        dialog.setContentView(inflate);

        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);

        //使用style设置window的动画
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        //设置窗口宽度为充满全屏
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //显示
        dialog.show();
        //点击事件
        inflate.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //点击事件
        inflate.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FamilyDetailActivity.this, FamilyMemberPhoneInputActivity.class);
                intent.putExtra("familyId",familyId);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        //点击事件
        inflate.findViewById(R.id.comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });
        //取消按钮
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
