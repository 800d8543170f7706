/*
 * Shows two recommendation lists, a single-row horizontal staggered strip in rv_waterfall and a
 * vertical list in rv_other, and each opens the scene detail screen on tap. initView builds both
 * once, then getData sends two requests that differ only in path and share offset and limit.
 * success tells the replies apart by comparing url with each rebuilt request string: it parses the
 * first into reSceneEntitys for the strip adapter and the second into sceneEntitys for
 * OtherSceneAdapter. onItemClick and onFClick then look up positions in those same two lists.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.activity.SceneDetailActivity;
import com.dordatec.hyiotapp.adpater.OtherSceneAdapter;
import com.dordatec.hyiotapp.adpater.TabNewRecommendSceneAdapter;
import com.dordatec.hyiotapp.entity.SceneEntity;
import com.dordatec.hyiotapp.views.StaggeredDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabRecommentFragment extends BaseFragment implements OtherSceneAdapter.onFlagClick, OtherSceneAdapter.OnItemClickListener {
    View mView;
    @BindView(R.id.rv_other) RecyclerView rv_other;
    @BindView(R.id.rv_waterfall)RecyclerView rv_waterfall;

    List<SceneEntity> reSceneEntitys;
    TabNewRecommendSceneAdapter adapter;
    OtherSceneAdapter otherSceneAdapter;
    List<SceneEntity> sceneEntitys;
    /**
     * offset and limit go into both request URLs and into the comparisons in success; changing
     * either between request and reply makes the reply match neither branch, so it is dropped.
     * With these values the query is ?offset=0&limit=999999998.
     */
    int offset = 0;
    int limit = 999999998;

    Context context;
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // 利用布局填充器加载一个自定义的布局，得到一个View
        if (mView == null){
            mView = inflater.inflate(R.layout.fragment_tab_my_recomment,null) ;
            //初始化组件
            ButterKnife.bind(this,mView);
            initView();
        }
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
    public void success(String response,String url){
        // A reply for new recommendations fills the horizontal strip.
        if(url.equals("/intelligent-dw/app/scene/findNewRecommendScene?offset="+offset+"&limit="+limit)){
                reSceneEntitys = JSON.parseArray(response, SceneEntity.class);
            adapter.replaceAll(reSceneEntitys,getContext());
        }

         else if(url.equals("/intelligent-dw/app/scene/findRecommendScene?offset="+offset+"&limit="+limit)){
             sceneEntitys = JSON.parseArray(response, SceneEntity.class);
             otherSceneAdapter.setList(sceneEntitys);


        }
    }


    public void initView() {
        rv_waterfall.setHasFixedSize(true);
        rv_waterfall.setItemAnimator(null);
        // A single horizontal span makes rv_waterfall one scrolling row.
        final StaggeredGridLayoutManager      layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_waterfall.setLayoutManager(layoutManager);

        rv_waterfall.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 10, 2));
        rv_waterfall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With one span, findFirstCompletelyVisibleItemPositions fills only positions[0]
                // and positions[1] stays 0, so only the first slot being 1 triggers span
                // reassignment.
                int[] positions = new int[2];

                layoutManager.findFirstCompletelyVisibleItemPositions(positions);


                // Re-assign spans once scrolling stops near the start to close gaps
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (positions[0] == 1 || positions[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }

                }
            }
        });

        // The strip adapter gets no list here; its first data arrives through replaceAll in
        // success.
        adapter = new TabNewRecommendSceneAdapter();
        rv_waterfall.setAdapter(adapter);
        reSceneEntitys = new ArrayList<>();
        adapter.setOnItemClickListener(this::onItemClick);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_other.setLayoutManager(manager);

        sceneEntitys = new ArrayList<>();
        otherSceneAdapter = new OtherSceneAdapter(getContext());
        // This fragment is both the item listener and the flag listener of OtherSceneAdapter, so
        // taps on rv_other reach onItemClick or onFClick.
        otherSceneAdapter.setOnItemClickListener(this);
        rv_other.setAdapter(otherSceneAdapter);
        otherSceneAdapter.setList(sceneEntitys);
        otherSceneAdapter.setOnFlagClick(this);


        otherSceneAdapter.setOnItemClickListener(this);



        // Both requests are sent once, when the view is first built.
        getData();


    }

    @Override
    public void onFClick(View view, int position) {
        // The flag listener is registered on OtherSceneAdapter, so the position indexes
        // sceneEntitys.
        Intent intent = new Intent(getContext(), SceneDetailActivity.class);
        intent.putExtra("sceneId", sceneEntitys.get(position).getId());
        log("-----------"+sceneEntitys.get(position).getId());
        startActivity(intent);
    }

    public void getData(){
        Map<String,Object> map = new HashMap<>();
        map.put("url","/intelligent-dw/app/scene/findNewRecommendScene?offset="+offset+"&limit="+limit);
        // With no logged-in member, both requests send the integer 0 as the token.
        map.put("token",MyApplication.member==null?0:MyApplication.member.getToken());
        sendPost(map);
        Map<String,Object> map2 = new HashMap<>();
        map2.put("url","/intelligent-dw/app/scene/findRecommendScene?offset="+offset+"&limit="+limit);
        map2.put("token",MyApplication.member==null?0:MyApplication.member.getToken());
        sendPost(map2);


    }


    /**
     * Failed requests are not reported, and both lists keep their previous contents.
     */
    @Override
    public void error(String response,String url){
    }

    @Override
    public void onItemClick(View view, int position) {
        // Both adapters report item taps here, so the clicked view's id picks the list:
        // scene_click_view means a row of rv_other indexed in sceneEntitys, and any other id is
        // treated as a strip item from reSceneEntitys.
        if(view.getId()==R.id.scene_click_view){
            Intent intent = new Intent(getContext(), SceneDetailActivity.class);
            intent.putExtra("sceneId", sceneEntitys.get(position).getId());
            log("-----------"+sceneEntitys.get(position).getId());
            startActivity(intent);

        }
        else {
            Intent intent = new Intent(getContext(), SceneDetailActivity.class);
            intent.putExtra("sceneId", reSceneEntitys.get(position).getId());
            startActivity(intent);
        }
    }
}
