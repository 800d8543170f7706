/*
 * Lists the families of the signed-in member and opens one, or starts creating or joining a
 * family. httpPost fetches the list on each resume, and success, which recognises the reply by its
 * request path, replaces the list held by FamilyAdapter. Tapping a row forwards that family's id,
 * location, room count, name and device count to FamilyDetailActivity as intent extras. A
 * create-or-join dialog is built on demand in showJoinFamilyDialog, and its two text views send
 * their taps back to this activity's onClick.
 */
package com.dordatec.hyiotapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.adpater.FamilyAdapter;
import com.dordatec.hyiotapp.entity.FamilyVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyListActivity extends BaseActivity implements FamilyAdapter.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.family_list_recycler)
    RecyclerView family_list_recycler;
    FamilyAdapter familyAdapter;
    /**
     * Replaced on every successful fetch; onItemClick indexes into whatever list is current.
     */
    List<FamilyVO> list_family;
    @BindView(R.id.l_click)
    LinearLayout l_click;
    @BindView(R.id.create_family_rl)
    RelativeLayout create_family_rl;
    /**
     * These dialog views stay null until showJoinFamilyDialog runs, which is why onClick checks
     * d_Family before using it.
     */
    TextView create_family_tv, join_family_tv;
    Dialog d_Family;
    View dialoag_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_list);
        ButterKnife.bind(this);
        initView();

    }


    @Override
    protected void onResume() {

        super.onResume();
        // Refreshing on each resume makes a family created or joined on another screen appear when
        // the user returns.
        httpPost();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        family_list_recycler.setLayoutManager(layoutManager);
        familyAdapter = new FamilyAdapter(this);
        list_family = new ArrayList<>();
        familyAdapter.setList(list_family);
        family_list_recycler.setAdapter(familyAdapter);
        familyAdapter.setOnItemClickListener(this);
        l_click.setOnClickListener(this);
        create_family_rl.setOnClickListener(this);
    }

    public void httpPost() {
        // With no signed-in member no request is sent, and the list stays empty.
        if (MyApplication.member != null) {
            Map map = new HashMap();
            map.put("url", "/intelligent-dw/app/family/getMyFamilyList");
            map.put("memberId", MyApplication.member.getId());
            map.put("token", MyApplication.member.getToken());
            sendPost(map);
        }
    }


    @Override
    public void success(String response, String url) {
        if (url.equals("/intelligent-dw/app/family/getMyFamilyList")) {
            // The old list object is cleared and then replaced by the parsed one, so the adapter
            // and onItemClick share the new reference.
            list_family.clear();
            list_family = JSON.parseArray(response, FamilyVO.class);
            familyAdapter.setList(list_family);
            familyAdapter.notifyDataSetChanged();

        }


    }

    @Override
    public void error(String response, String url) {
        // Failures are only logged, and the list on screen is left unchanged.
        log(url + "" + response);
    }


    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, FamilyDetailActivity.class);
        intent.putExtra("familyId", list_family.get(position).getId());
        intent.putExtra("familyLocation", list_family.get(position).getLocation());
        // The room count is the size of the family's room list, so that list must be non-null for
        // the row to open.
        intent.putExtra("familyRooms", list_family.get(position).getRoomList().size());
        intent.putExtra("familyName", list_family.get(position).getName());
        intent.putExtra("familyDeviceCount", list_family.get(position).getFamilyDeviceCount());
        startActivity(intent);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.l_click) {
            finish();
        } else if (view.getId() == R.id.create_family_rl) {
            showJoinFamilyDialog();
        } else if (view.getId() == R.id.create_family_tv) {
            // A tap that arrives before the dialog exists is ignored; otherwise the dialog closes
            // before the next screen starts.
            if (d_Family == null) return;
            d_Family.cancel();
            startActivity(new Intent(this, CreateFamilyActivity.class));
        } else if (view.getId() == R.id.join_family_tv) {
            if (d_Family == null) return;
            d_Family.cancel();
            startActivity(new Intent(this, JoinFamilyToMobileActivity.class));
        }

    }

    public void showJoinFamilyDialog() {
        // Each tap on the create row builds a new dialog and overwrites d_Family, so onClick and
        // the close button act on the latest one.
        d_Family = new Dialog(this, R.style.DialogTheme);
        //加载弹窗布局文件
        dialoag_view = View.inflate(this, R.layout.item_dialog_show_join_family, null);
        if (dialoag_view == null) return;
        create_family_tv = dialoag_view.findViewById(R.id.create_family_tv);
        if (create_family_tv != null) {
            create_family_tv.setOnClickListener(this);
        }
        join_family_tv = dialoag_view.findViewById(R.id.join_family_tv);
        if (join_family_tv != null) {
            join_family_tv.setOnClickListener(this);
        }
        // Cancelable lets the back button or an outside tap close the dialog, as well as close_rl.
        d_Family.setCancelable(true);
        RelativeLayout close = dialoag_view.findViewById(R.id.close_rl);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (d_Family != null) {
                    d_Family.cancel();
                }
            }
        });

        d_Family.setContentView(dialoag_view);
        d_Family.show();
    }


}
