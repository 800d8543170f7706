/*
 * Shows three fragment pages in a ViewPager tied to a TabLayout, next to a separate header row of
 * three labels with underlines that marks the current page. initView wires the clicks and builds
 * the fragments in the same order as the tab titles. It then installs the adapter and a page
 * listener, and jumps to the page passed in the "itemType" extra. The header styling is applied in
 * two places, on page selection and on header clicks, so both copies must change together. The
 * back row closes the activity.
 */
package com.dordatec.hyiotapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.fragment.TabMyCommentProductFragment;
import com.dordatec.hyiotapp.fragment.TabMyPayProductFragment;
import com.dordatec.hyiotapp.fragment.TabMyUpProductFragment;

import java.util.ArrayList;
import java.util.List;

public class TabMyProductsActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;

    @BindView(R.id.ll_my_scene) LinearLayout ll_my_scene;
    @BindView(R.id.ll_my_recommend_scene) LinearLayout ll_my_recommend_scene;
    @BindView(R.id.tv_my_scene) TextView tv_my_scene;
    @BindView(R.id.tv_my_recommend) TextView tv_my_recommend;
    @BindView(R.id.v_line_recommend) View v_line_recommend;
    @BindView(R.id.v_line_my) View v_line_my;
    @BindView(R.id.l_click) LinearLayout l_click;

    @BindView(R.id.pay_t_v) TextView payTV;
    @BindView(R.id.ll_my_products) LinearLayout ll_my_products;
    @BindView(R.id.v_line_pay) View v_line_pay;

    /**
     * Filled once in initView; index i holds the fragment for page i, so its order must match
     * tabs.
     */
    private List<Fragment> tabFragmentList;
    /**
     * Page titles by position; getPageTitle reads this array while getCount reads the fragment
     * list, so both must keep three entries.
     */
    private String[] tabs = { "点赞", "评论", "打赏"};
    /**
     * Page to open first, read from the intent; 0 when the extra is absent.
     */
    int itemType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_products);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }


    private void initView(){
        ll_my_scene.setOnClickListener(this);
        ll_my_recommend_scene.setOnClickListener(this);
        ll_my_products.setOnClickListener(this);
        l_click.setOnClickListener(this);
        // Read here but only applied at the end of initView, once the pager has its adapter.
        itemType = getIntent().getIntExtra("itemType",0);
        tabFragmentList=new ArrayList<>();
        // One pass per title: index 0 gets the first fragment type, index 1 the second, and every
        // later index the third.
        for (int i = 0; i < tabs.length; i++) {
            if (i==0){
                tabFragmentList.add(new TabMyUpProductFragment());
            }else if (i==1){
                tabFragmentList.add(new TabMyCommentProductFragment());
            }else {
                tabFragmentList.add(new TabMyPayProductFragment());
            }
        }
        // getItem returns the prebuilt instance for each position rather than creating one.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        // false stops the TabLayout from re-reading the adapter when it changes; the titles are
        // taken here from getPageTitle.
        tabLayout.setupWithViewPager(viewPager,false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Runs on swipes, tab taps and setCurrentItem alike, and keeps the header row matching
            // the page. The chosen page's label turns orange and only its underline shows, while
            // the other two go gray with hidden lines. Position 0 maps to tv_my_scene and
            // v_line_my, 1 to tv_my_recommend and v_line_recommend, and 2 to payTV and v_line_pay.
            @Override
            public void onPageSelected(int position) {


                if(position==1){
                        viewPager.setCurrentItem(1);
                        tv_my_scene.setTextColor(getResources().getColor(R.color.gray_app2));
                        tv_my_recommend.setTextColor(getResources().getColor(R.color.orange));
                        v_line_my.setVisibility(View.INVISIBLE);
                        v_line_recommend.setVisibility(View.VISIBLE);
                        v_line_pay.setVisibility(View.INVISIBLE);
                    payTV.setTextColor(getResources().getColor(R.color.gray_app2));
                }
                else if(position==0){
                        viewPager.setCurrentItem(0);
                        tv_my_scene.setTextColor(getResources().getColor(R.color.orange));
                        tv_my_recommend.setTextColor(getResources().getColor(R.color.gray_app2));
                        v_line_my.setVisibility(View.VISIBLE);
                        v_line_recommend.setVisibility(View.INVISIBLE);
                        v_line_pay.setVisibility(View.INVISIBLE);
                    payTV.setTextColor(getResources().getColor(R.color.gray_app2));
                }else if (position==2){
                    viewPager.setCurrentItem(2);
                    tv_my_scene.setTextColor(getResources().getColor(R.color.gray_app2));
                    tv_my_recommend.setTextColor(getResources().getColor(R.color.gray_app2));
                    v_line_my.setVisibility(View.INVISIBLE);
                    v_line_recommend.setVisibility(View.INVISIBLE);
                    payTV.setTextColor(getResources().getColor(R.color.orange));
                    v_line_pay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the listener is attached so that a non-zero start page also restyles the
        // header. ViewPager clamps the value to the page range, so an itemType of 5 opens page 2.
        if (viewPager!=null){
            viewPager.setCurrentItem(itemType);
        }
    }

    /**
     * Request callbacks required by BaseActivity; nothing in this class sends a request, so both
     * stay empty.
     */
    @Override
    public void error(String response, String url) {

    }

    @Override
    public void success(String response, String url) {

    }

    /**
     * Header taps mirror onPageSelected: ll_my_scene opens page 0, ll_my_recommend_scene page 1
     * and ll_my_products page 2, each restyling the header directly; l_click finishes the
     * activity.
     */
    @Override
    public void onClick(View v) {
         if(v.getId()==R.id.ll_my_recommend_scene){
            // Changing page here also fires onPageSelected, which applies the same colors again,
            // so these lines and the listener's must stay identical.
            viewPager.setCurrentItem(1);
            tv_my_scene.setTextColor(getResources().getColor(R.color.gray_app2));
            tv_my_recommend.setTextColor(getResources().getColor(R.color.orange));
            v_line_my.setVisibility(View.INVISIBLE);
            v_line_recommend.setVisibility(View.VISIBLE);
            v_line_pay.setVisibility(View.INVISIBLE);
            payTV.setTextColor(getResources().getColor(R.color.gray_app2));
        }
        else if(v.getId()==R.id.ll_my_scene){
            viewPager.setCurrentItem(0);
            tv_my_scene.setTextColor(getResources().getColor(R.color.orange));
            tv_my_recommend.setTextColor(getResources().getColor(R.color.gray_app2));
            v_line_my.setVisibility(View.VISIBLE);
            v_line_recommend.setVisibility(View.INVISIBLE);
            v_line_pay.setVisibility(View.INVISIBLE);
            payTV.setTextColor(getResources().getColor(R.color.gray_app2));
        }else if (v.getId()==R.id.ll_my_products){
             viewPager.setCurrentItem(2);
             tv_my_scene.setTextColor(getResources().getColor(R.color.gray_app2));
             tv_my_recommend.setTextColor(getResources().getColor(R.color.gray_app2));
             v_line_my.setVisibility(View.INVISIBLE);
             v_line_recommend.setVisibility(View.INVISIBLE);
             payTV.setTextColor(getResources().getColor(R.color.orange));
             v_line_pay.setVisibility(View.VISIBLE);
         }
        // 返回
        else if(v.getId() == R.id.l_click){
            finish();
        }
    }
}
