/*
 * Shows conceptual products in two lists, a horizontal strip of new items and a two-column
 * staggered waterfall of all items, both filled by the two POST requests that getData sends.
 * Replies arrive in success, which tells them apart by comparing the url argument with each
 * request path rebuilt from the current offset, limit and userId. Pull-to-refresh re-reads the
 * member id and resends both requests after a delay, while load-more only closes its indicator.
 * Clicks in either list open the product detail screen, or the login screen when no member is set.
 */
package com.dordatec.hyiotapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.activity.LoginActivity;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.activity.ProductDetailActivity;
import com.dordatec.hyiotapp.adpater.ConceptualAdapter;
import com.dordatec.hyiotapp.adpater.DemoAdapter;
import com.dordatec.hyiotapp.entity.TbConceptualProduct;
import com.dordatec.hyiotapp.views.StaggeredDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onItemClick serves both adapters, so it must work out from the clicked view which list the
 * position belongs to.
 */
public class ConceptPageFragment extends BaseFragment implements DemoAdapter.OnItemClickListener {
    Toast toast;
    @BindView(R.id.rv_waterfall)
    public RecyclerView rv_waterfall;
    @BindView(R.id.refreshlayout)
    public SmartRefreshLayout refreshlayout;
    public DemoAdapter adapter;
    View mView;
    String TAG = "SmartFragment";
    @BindView(R.id.conceptual_rv)
    public RecyclerView conceptual_rv;
    ConceptualAdapter conceptualAdapter;
    /**
     * offset, limit and userId build the request paths in getData and the match keys in success;
     * if any of them changed between sending and the reply, success would match neither path and
     * drop the data.
     */
    int offset = 0;
    /**
     * Each request asks for up to this many rows and offset is never advanced, so every fetch
     * reads the full list from the start.
     */
    int limit = 1000000000;
    int userId = 0;
    Context context;
    /**
     * These are the lists the adapters display, and onItemClick indexes them by position, so
     * success replaces them and the adapter's list together.
     */
    List<TbConceptualProduct> newProducts;
    List<TbConceptualProduct> products;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // The inflated view is cached, so binding and initView run only once per fragment
        // instance.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_concept, null);
            ButterKnife.bind(this, mView);
            initView();
        }else{
            //如果mView已经加载，则需把mView从它的父容器中移除
            ViewGroup parent = (ViewGroup) mView.getParent();
            // A cached view still attached to its old container must be detached, or returning it
            // to be added again would throw IllegalStateException.
            if (null != parent) {
                parent.removeView(mView);
            }
        }
        context = getActivity();
        return mView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    private void initView() {
        if(MyApplication.member!=null){
            userId = MyApplication.member.getMemberId();
        }
        //设置水平布局
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        conceptual_rv.setLayoutManager(linearLayoutManager);
        conceptualAdapter = new ConceptualAdapter(getContext());
        newProducts = new ArrayList<>();
        products = new ArrayList<>();
        // The strip starts on an empty list and stays empty until the findNewConceptual reply
        // arrives.
        conceptualAdapter.setList(newProducts);
        //设置
        conceptual_rv.setAdapter(conceptualAdapter);
        conceptualAdapter.setOnItemClickListener(this::onItemClick);
        //声明瀑布流，列表
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置瀑布流间隙样式
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_waterfall.setHasFixedSize(true);//固定大小·
        rv_waterfall.setItemAnimator(null);//关闭动画效果
        rv_waterfall.setLayoutManager(layoutManager);
        rv_waterfall.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 10, 2));
        //防止item移动到上面空白的地方
        //防止item调转位置
        rv_waterfall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Two slots, one per column of the span count set above.
                final int[] firstVisibleItemPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
                // With GAP_HANDLING_NONE the layout manager does not close gaps itself, so once
                // scrolling stops near the top, invalidateSpanAssignments forces items to be
                // reassigned to columns.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        adapter = new DemoAdapter();
        rv_waterfall.setAdapter(adapter);
        adapter.replaceAll(products,getContext());
        adapter.setOnItemClickListener(this::onItemClick);
        //刷新和加载
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a 2000 ms delay, userId is read again so a login made since creation
                // reaches the paths; finishRefresh then runs right after getData returns, without
                // waiting for success.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(MyApplication.member!=null){
                            userId=MyApplication.member.getMemberId();
                        }
                        getData();
                        refreshLayout.finishRefresh();
                    }
                },2000);

            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {

                // Load-more fetches nothing: a zero-delay post only closes the indicator on the
                // next message-loop pass.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                },0);
            }
        });
        getData();
    }


    @Override
    public void success(String data, String url) {
        // Match must be exact; with offset 0 and userId 7 the key is
        // ".../findAllConceptual?offset=0&limit=1000000000&userId=7". Urls matching neither path
        // are ignored.
        if(url.equals("/intelligent-dw/app/tbConceptualProduct/findAllConceptual?offset="+offset+"&limit="+limit+"&userId="+userId)){
            products = JSON.parseArray(data, TbConceptualProduct.class);
            adapter.replaceAll(products,getContext());
        }else  if(url.equals("/intelligent-dw/app/tbConceptualProduct/findNewConceptual?offset="+offset+"&limit="+limit+"&userId="+userId)){
            newProducts = JSON.parseArray(data, TbConceptualProduct.class);
            conceptualAdapter.setList(newProducts);
        }
    }

    @Override
    public void error(String data, String url) {
        // On failure both lists keep their previous contents.
        log(data);
    }
    private void getData() {
        // Each request carries the member token, or an empty string when nobody is logged in;
        // nothing here assumes which reply comes first.
        Map<String ,Object> data=new HashMap<>();
        String token="";
        if(MyApplication.member!=null){
            token=MyApplication.member.getToken();
        }
        data.put("token",token);
        data.put("url","/intelligent-dw/app/tbConceptualProduct/findAllConceptual?offset="+offset+"&limit="+limit+"&userId="+userId);
        sendPost(data);
        Map<String ,Object> data1=new HashMap<>();
        String token2="";
        if(MyApplication.member!=null){
            token2=MyApplication.member.getToken();
        }
        data1.put("token",token2);
        data1.put("url","/intelligent-dw/app/tbConceptualProduct/findNewConceptual?offset="+offset+"&limit="+limit+"&userId="+userId);
        sendPost(data1);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Without a member the position is ignored and only the login screen opens.
        if(MyApplication.member==null){
            startActivity(new Intent(getContext(), LoginActivity.class));
        }else{
            // A click on a view with id rl1 indexes products, the waterfall list; any other id
            // indexes newProducts, the strip list.
            if(view.getId()==R.id.rl1){
                Intent intent=new Intent( getContext(), ProductDetailActivity.class);
                intent.putExtra("conceptualId",products.get(position).getId().toString());
                startActivity(intent);
            }else {
                Intent intent=new Intent( getContext(), ProductDetailActivity.class);
                intent.putExtra("conceptualId",newProducts.get(position).getId().toString());
                startActivity(intent);
            }
        }
    }
}
