/*
 * Hosts a two-page ViewPager paired with a TabLayout and with two custom header rows, plus a
 * top-right popup dialog that offers two actions, each opening another screen. onCreateView
 * inflates the layout once, binds the views through ButterKnife and runs initView, which builds
 * the child fragments, the adapter, the page listener and the dialog. Page swipes reach
 * onPageSelected and header taps reach onClick, and both apply the same highlight styling to the
 * headers. The dialog's actions open LoginActivity while MyApplication.member is null; otherwise
 * they open their target screen and cancel the dialog.
 */
package com.dordatec.hyiotapp.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.activity.CreateSceneActivity;
import com.dordatec.hyiotapp.activity.LoginActivity;
import com.dordatec.hyiotapp.activity.MyApplication;
import com.dordatec.hyiotapp.activity.SceneLogoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single click listener for both header rows, the more button and both dialog rows;
 * onClick tells them apart by view id.
 */
public class SmartPageFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.ll_my_recommend_scene)
    LinearLayout ll_my_recommend_scene;
    @BindView(R.id.ll_my_scene)
    LinearLayout ll_my_scene;
    @BindView(R.id.more)
    LinearLayout moreL;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_my_recommend)
    TextView tv_my_recommend;
    @BindView(R.id.tv_my_scene)
    TextView tv_my_scene;
    @BindView(R.id.v_line_recommend)
    View v_line_recommend;
    @BindView(R.id.v_line_my)
    View v_line_my;
    /**
     * Root view kept across onCreateView calls, so the layout is inflated and bound only once per
     * fragment instance.
     */
    View mView;
    String TAG = "SmartFragment";
    /**
     * Tab titles: their length sets how many child fragments initView creates, and getPageTitle
     * indexes into this array, so it must stay aligned with tabFragmentList.
     */
    private String[] tabs = {"我的场景", "推荐"};
    private List<Fragment> tabFragmentList;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Reused by showToast, so a new message replaces the text of one Toast instead of creating
     * another.
     */
    Toast toast;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // Inflating only while mView is null keeps the same views, bindings, child fragments and
        // dialog when the fragment's view is created again.
        if (mView == null) {
            // Inflated with a null parent; the container argument is not used for inflation.
            mView = inflater.inflate(R.layout.fragment_smart, null);
            ButterKnife.bind(this, mView);
            initView();
        }
        // A reused mView can still be attached to its previous container, and adding a view that
        // already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        context = getActivity();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is only created from initView, so it is null if the view was never inflated.
        if (dialog_create_scene != null) {
            dialog_create_scene.dismiss();
        }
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

    /**
     * Created once by initDialog, shown by the more button, and cancelled after either dialog
     * action opens its screen.
     */
    Dialog dialog_create_scene;

    /**
     * Builds the dialog without showing it; it needs getContext(), so it must run while the
     * fragment is attached, as it does from initView.
     */
    protected void initDialog() {
        //dialog
        dialog_create_scene = new Dialog(getContext(), R.style.sceneDialogTheme);
        View dialogView = View.inflate(getContext(), R.layout.item_dialog_scene, null);
        dialog_create_scene.setContentView(dialogView);

        RelativeLayout create_scene_click = dialogView.findViewById(R.id.create_scene_click);
        RelativeLayout create_scene_log = dialogView.findViewById(R.id.create_scene_log);

        // Both rows report to this fragment's onClick, which separates them by id.
        create_scene_click.setOnClickListener(this);
        create_scene_log.setOnClickListener(this);

        Window dialogWindow = dialog_create_scene.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        // Copying the window's current attributes first keeps its other settings; only gravity,
        // width and height are overridden.
        lp.copyFrom(dialogWindow.getAttributes());

        //显示大小设置
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applying the copy anchors the dialog to the top-right corner and sizes it to its
        // content.
        dialogWindow.setAttributes(lp);
    }

    /**
     * 初始化view
     */
    private void initView() {
        //tab设置监听
        ll_my_scene.setOnClickListener(this);
        ll_my_recommend_scene.setOnClickListener(this);

        // Index 0 gets TabMySceneFragment and every later index gets TabRecommentFragment, so
        // adding a third title would add a second TabRecommentFragment.
        tabFragmentList = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            //第一个View用于展示"我的场景"
            if (i == 0) {
                tabFragmentList.add(new TabMySceneFragment());
            } else {//第二个View用于展示"推荐"
                tabFragmentList.add(new TabRecommentFragment());
            }
        }
        // The child fragment manager ties the pages to this fragment; getItem returns the prebuilt
        // instances rather than creating new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return tabFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        // With autoRefresh false the TabLayout does not rebuild its tabs on adapter data changes;
        // tab labels come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager, false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 makes the first header black at 20sp with its underline visible and
                // greys the second at 16sp with its underline hidden; any other position does the
                // reverse.
                if (position == 0) {
                    viewPager.setCurrentItem(0);
                    tv_my_scene.setTextColor(getResources().getColor(R.color.black));
                    tv_my_scene.setTextSize(20);
                    tv_my_recommend.setTextColor(getResources().getColor(R.color.gray_app2));
                    tv_my_recommend.setTextSize(16);
                    v_line_my.setVisibility(View.VISIBLE);
                    v_line_recommend.setVisibility(View.INVISIBLE);
                } else {
                    viewPager.setCurrentItem(1);
                    tv_my_scene.setTextColor(getResources().getColor(R.color.gray_app2));
                    tv_my_scene.setTextSize(16);
                    tv_my_recommend.setTextColor(getResources().getColor(R.color.black));
                    tv_my_recommend.setTextSize(20);
                    v_line_my.setVisibility(View.INVISIBLE);
                    v_line_recommend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The dialog is built before moreL gets its listener, so the more button's show() always
        // finds it created.
        initDialog();
        moreL.setOnClickListener(this);
    }

    /**
     * The first call creates the Toast centred on screen; later calls only change its text and
     * show it again.
     */
    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    @Override
    public void onClick(View v) {
        // Header taps style the headers directly; setCurrentItem also fires onPageSelected when
        // the page actually changes, which applies the same styling again.
        if (v.getId() == R.id.ll_my_recommend_scene) {//我的推荐
            viewPager.setCurrentItem(1);
            tv_my_scene.setTextColor(getResources().getColor(R.color.gray_app2));
            tv_my_scene.setTextSize(16);
            tv_my_recommend.setTextColor(getResources().getColor(R.color.black));
            tv_my_recommend.setTextSize(20);
            v_line_my.setVisibility(View.INVISIBLE);
            v_line_recommend.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.ll_my_scene) {//我的场景
            viewPager.setCurrentItem(0);
            tv_my_scene.setTextColor(getResources().getColor(R.color.black));
            tv_my_scene.setTextSize(20);
            tv_my_recommend.setTextColor(getResources().getColor(R.color.gray_app2));
            tv_my_recommend.setTextSize(16);
            v_line_my.setVisibility(View.VISIBLE);
            v_line_recommend.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.more) {//显示创建场景弹窗
            dialog_create_scene.show();

        } else if (v.getId() == R.id.create_scene_click) {//点击跳转到创建场景界面

            // Without a member the login screen opens and the dialog stays as it is; with one,
            // CreateSceneActivity opens and the dialog is cancelled.
            if(MyApplication.member == null){
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }else {
                startActivity(new Intent(getContext(), CreateSceneActivity.class));
                if (dialog_create_scene != null) {
                    dialog_create_scene.cancel();
                }
            }

        } else if (v.getId() == R.id.create_scene_log) {//点击跳转到场景日志界面

            // Same member check as the create action, leading to SceneLogoActivity instead.
            if(MyApplication.member == null){
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }else {
                startActivity(new Intent(getContext(), SceneLogoActivity.class));
                if (dialog_create_scene != null) {
                    dialog_create_scene.cancel();
                }
            }

        }
    }
}
