/*
 * Lists the conceptual products that the server returns for the logged-in member's id, and opens
 * the product detail screen for a tapped item. onCreateView inflates and binds once, initView sets
 * up the list and sends the request, and success gives the parsed list to the adapter. With no
 * logged-in member nothing is requested, so the list stays empty.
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

public class TabMyUpProductFragment extends BaseFragment implements  View.OnClickListener, TabSceneAdapter.OnItemClickListener {
    View mView;
    @BindView(R.id.rv_waterfall)
    RecyclerView rv_waterfall;

    /**
     * Shared by success and onItemClick; tapped positions index this list.
     */
    List<ConceptualProductEntity> conceptualProductEntities;
    MyUpProductAdapter adapter;
    long sceneId = 0;

    @Override
    public void onClick(View v) {
    }

    Context context;
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // 利用布局填充器加载一个自定义的布局，得到一个View
        if (mView == null){
            // Runs only while mView is null, so initView and its request happen once for each
            // fragment instance and not on every view recreation.
            mView = inflater.inflate(R.layout.fragment_tab_my_up_product,null) ;
            //初始化组件
            ButterKnife.bind(this,mView);
            initView();
        }
        // A reused view may still belong to its old parent and has to be detached before Android
        // lets it be added again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if(parent != null){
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
    public void success(String response,String url){
        // Matched against a URL rebuilt from the current member id; the reply is used only when it
        // equals the string that getData sent.
        if(url.equals("/intelligent-dw/app/tbThembUp/findThembUpConceptual?userId="+MyApplication.member.getMemberId())){
            conceptualProductEntities = JSON.parseArray(response, ConceptualProductEntity.class);
            adapter.setList(conceptualProductEntities);
        }
    }

    @Override
    public void error(String response,String url){
        log(response);
    }
    public void initView() {
        rv_waterfall.setHasFixedSize(true);
        rv_waterfall.setItemAnimator(null);
        // A single-column vertical list; the adapter gets its list before it is attached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_waterfall.setLayoutManager(layoutManager);

        conceptualProductEntities = new ArrayList<>();
        adapter = new MyUpProductAdapter(getContext());
        adapter.setList(conceptualProductEntities);
        rv_waterfall.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        getData();
    }

    public void getData(){
        // With no logged-in member no request goes out, so success is never reached and the list
        // stays empty.
        if(MyApplication.member!=null){
            Map<String,Object> map = new HashMap<>();
            map.put("url","/intelligent-dw/app/tbThembUp/findThembUpConceptual?userId="+MyApplication.member.getMemberId());
            map.put("token",MyApplication.member==null?0:MyApplication.member.getToken());
            sendPost(map);
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        // The id is sent as a String extra under conceptualId; for example, id 42 becomes "42".
        intent.putExtra("conceptualId",String.valueOf(conceptualProductEntities.get(position).getId()));
        startActivity(intent);
    }
}
