/*
 * Shows a vertical list of ConceptualProductEntity items fetched from the conceptualReward path
 * for the logged-in member, and opens ProductDetailActivity for a tapped item. onCreateView
 * inflates and binds once, then initView sets up the RecyclerView over an empty list and calls
 * getData, which posts the request through sendPost. The answer arrives in success with its url,
 * and a matching url replaces the list that both the adapter and onItemClick read; errors are only
 * logged.
 */
package com.dordatec.hyiotapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.activity.ProductDetailActivity;
import com.dordatec.hyiotapp.adpater.MyUpProductAdapter;
import com.dordatec.hyiotapp.adpater.TabSceneAdapter;
import com.dordatec.hyiotapp.entity.ConceptualProductEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its onItemClick is handed to the adapter as a method reference in initView.
 */
public class TabMyPayProductFragment extends BaseFragment implements View.OnClickListener, TabSceneAdapter.OnItemClickListener {
    View mView;
    @BindView(R.id.rv_waterfall)
    RecyclerView rv_waterfall;
    MyUpProductAdapter adapter;
    long sceneId = 0L;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because initView runs only here, the request is sent once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_tab_my_up_product, null);
            ButterKnife.bind(this, mView);
            initView();
        }
        // Detaches a reused view from its previous container before returning it.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        context = getActivity();
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void success(String jsonMsg, String url) {
        // Only the response whose url equals the URL built in getData, including the member id,
        // updates the list. Both strings must stay identical.
        if (url.equals("/intelligent-dw/app/conceptualReward/queryConceptualToUserId" + "?userId=" + MyApplication.member.getMemberId())) {
            // The parsed list replaces the field, so onItemClick positions index the list the
            // adapter now shows.
            conceptualProductEntities = JSON.parseArray(jsonMsg, ConceptualProductEntity.class);
            adapter.setList(conceptualProductEntities);
        }
    }

    @Override
    public void error(String error, String url) {
        log(error);
    }

    List<ConceptualProductEntity> conceptualProductEntities;

    public void initView() {
        // Fixed size and no item animator, so updates redraw without change animations.
        rv_waterfall.setHasFixedSize(true);
        rv_waterfall.setItemAnimator(null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_waterfall.setLayoutManager(manager);
        // An empty list lets the adapter draw before any response arrives.
        conceptualProductEntities = new ArrayList<>();
        adapter = new MyUpProductAdapter(getContext());
        adapter.setList(conceptualProductEntities);
        rv_waterfall.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        getData();
    }

    public void getData() {
        // No request is sent without a member, so the list stays empty; the request carries the
        // member's token.
        if (MyApplication.member != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("url", "/intelligent-dw/app/conceptualReward/queryConceptualToUserId" + "?userId=" + MyApplication.member.getMemberId());
            map.put("token", MyApplication.member == null ? 0 : MyApplication.member.getToken());
            sendPost(map);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        // The item id is passed as a String extra under conceptualId.
        intent.putExtra("conceptualId", String.valueOf(conceptualProductEntities.get(position).getId()));
        startActivity(intent);
    }
}
