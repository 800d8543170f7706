/*
 * Shows the current family's scenes in a two-column staggered grid inside a pull-to-refresh
 * layout, and opens the scene detail screen when an item is tapped. onCreateView inflates and
 * binds the layout once, and initView sets up the grid, adapter and refresh callbacks before it
 * sends the first request through getData. getData posts the scene URL through sendPost, and
 * success recognises the reply by comparing its url with that same string, then stores the parsed
 * list and gives it to the adapter. onItemClick shares that stored list and turns a tapped
 * position back into a scene id.
 */
package com.dordatec.hyiotapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.activity.SceneDetailActivity;
import com.dordatec.hyiotapp.adpater.TabSceneAdapter;
import com.dordatec.hyiotapp.entity.SceneEntity;
import com.dordatec.hyiotapp.views.StaggeredDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabMySceneFragment extends BaseFragment implements  View.OnClickListener, TabSceneAdapter.OnItemClickListener {
    View mView;
    @BindView(R.id.rv_waterfall)
    RecyclerView rv_waterfall;
    @BindView(R.id.refreshlayout)public SmartRefreshLayout refreshlayout;
    @BindView(R.id.ll_scene_is_show) LinearLayout ll_scene_is_show;

    /**
     * Holds the list last given to the adapter; onItemClick indexes into it, so it must stay in
     * step with what the grid shows.
     */
    List<SceneEntity> sceneEntities;
    TabSceneAdapter adapter;
    long sceneId = 0;

    @Override
    public void onClick(View v) {
    }

    Context context;
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // 利用布局填充器加载一个自定义的布局，得到一个View
        if (mView == null){
            // mView is kept when the view is recreated, so inflation, binding and initView happen
            // only the first time; later calls reuse the same view, adapter and data.
            mView = inflater.inflate(R.layout.fragment_tab_my_scene,null) ;
            //初始化组件
            ButterKnife.bind(this,mView);
            initView();
        }
        // A reused view may still be attached to the container it was returned to before, and
        // Android refuses to add a view that already has a parent, so it is detached first.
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
        // The reply is matched by rebuilding the request URL from the current familyId; if
        // familyId changed after getData sent the request, the strings differ and the reply is
        // dropped.
        if(url.equals("/intelligent-dw/app/scene/findMyAllSceneByToFamilyId?familyId="+ MyApplication.familyId)){
            sceneEntities = JSON.parseArray(response, SceneEntity.class);
            // An empty array shows the ll_scene_is_show placeholder, and one or more scenes hide
            // it.
            if (sceneEntities.size()>0){
                ll_scene_is_show.setVisibility(View.GONE);
            }else {
                ll_scene_is_show.setVisibility(View.VISIBLE);
            }
            adapter.replaceAll(sceneEntities,getContext());
        }
    }

    @Override
    public void error(String response,String url){
        log(response);
    }
    public void initView() {
        // A fixed size stops adapter updates from re-measuring the RecyclerView itself, and a null
        // animator removes item change animations.
        rv_waterfall.setHasFixedSize(true);
        rv_waterfall.setItemAnimator(null);
        final StaggeredGridLayoutManager      layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items to close gaps on its own,
        // so the scroll listener below asks for reassignment itself.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_waterfall.setLayoutManager(layoutManager);

        rv_waterfall.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 10, 2));
        rv_waterfall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // There is one slot per span, and the two-column manager fills each slot with the
                // first fully visible adapter position in that column; for example {1, 2} triggers
                // span invalidation when scrolling stops, and {3, 4} does not.
                int[] positions = new int[2];

                layoutManager.findFirstCompletelyVisibleItemPositions(positions);


                // Re-assign spans once scrolling stops near the top to close gaps
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (positions[0] == 1 || positions[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }

                }
            }
        });
        // Starts with an empty list so the grid has an adapter and a list before the first reply
        // arrives.
        sceneEntities = new ArrayList<>();
        adapter = new TabSceneAdapter();
        rv_waterfall.setAdapter(adapter);
        adapter.replaceAll(sceneEntities,getContext());
        adapter.setOnItemClickListener(this::onItemClick);
       refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {

                // The refresh waits 2000 ms, sends a new request and then ends the spinner at
                // once, so the spinner closes as soon as getData returns, not when success runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //更新数据

                     getData();
                        refreshLayout.finishRefresh();

                    }
                }, 2000);
            }
        });
       refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // There is no paging, so load-more is ended on the next pass of the message queue
                // with no data added.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //模拟加载到底
                        refreshLayout.finishLoadMore();

                    }
                }, 0);
            }
        });
        // The initial load runs once, when the view is first built; onStart and onResume do not
        // repeat it.
        getData();


    }

    public void getData(){
        Map<String,Object> map = new HashMap<>();
        map.put("url","/intelligent-dw/app/scene/findMyAllSceneByToFamilyId?familyId="+MyApplication.familyId);
        // With no logged-in member, the token sent is the integer 0 instead of a token string.
        map.put("token",MyApplication.member==null?0:MyApplication.member.getToken());
        sendPost(map);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), SceneDetailActivity.class);
        // The position indexes sceneEntities, which is the list last passed to replaceAll in
        // success.
        intent.putExtra("sceneId",sceneEntities.get(position).getId());
        startActivity(intent);
    }
}
