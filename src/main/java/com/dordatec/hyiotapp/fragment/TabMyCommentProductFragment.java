/*
 * Shows a vertical list of ConceptualProductEntity items fetched for the logged-in member and
 * opens ProductDetailActivity for a tapped item. onCreateView inflates and binds once, then
 * initView sets up the RecyclerView over an empty list and calls getData, which posts a request
 * through sendPost. The response arrives in success together with its url, and only the url built
 * in getData replaces the list that both the adapter and onItemClick read.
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
public class TabMyCommentProductFragment extends BaseFragment implements View.OnClickListener, TabSceneAdapter.OnItemClickListener {
    View mView;
    @BindView(R.id.rv_waterfall)
    RecyclerView rv_waterfall;
    MyUpProductAdapter adapter;
    long sceneId = 0L;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because initView runs only here, the request in getData is sent once per fragment
        // instance, not on every view recreation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_tab_my_up_product, null);
            ButterKnife.bind(this, mView);
            initView();
        }
        // Detaches a reused view from its old container before returning it.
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
        // Uses the same literal path and member id as getData, so the two must change together;
        // responses for any other url are ignored.
        if (url.equals("/intelligent-dw/app/tbComment/queryConceptualToUserId" + "?userId=" + MyApplication.member.getMemberId())) {
            // The parsed list replaces the field, so positions in onItemClick index the same list
            // the adapter now shows.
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
        // Starting with an empty list lets the adapter draw before the response arrives.
        conceptualProductEntities = new ArrayList<>();
        adapter = new MyUpProductAdapter(getContext());
        adapter.setList(conceptualProductEntities);
        rv_waterfall.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        getData();
    }

    /**
     * Nothing is sent while no member is logged in, leaving the list empty; the request carries
     * the member's token.
     */
    public void getData() {
        if (MyApplication.member != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("url", "/intelligent-dw/app/tbComment/queryConceptualToUserId" + "?userId=" + MyApplication.member.getMemberId());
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
