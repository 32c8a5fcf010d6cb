/*
 * Hosts the three main tabs: a bottom navigation bar and a paging view showing the home, appraisal
 * and mine fragments. Picking a tab moves the pager, and a swipe moves the checked tab. Icons
 * switch between a plain and a "_pre" set. On startup it requests the banner list, which goes to
 * the home fragment. It also fetches the user's details, merges them into the login record stored
 * under "login_info", and posts a LOGIN_INFO_REFRESH event so other screens can reload it.
 */
package com.brinofen.doloton.views.activity;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.BannerReq;
import com.brinofen.doloton.bean.resp.LoginResp;
import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.utils.DataUtils;
import com.brinofen.doloton.views.adapter.ViewPagerAdapter;
import com.brinofen.doloton.views.fragment.Appraisal.AppraisalFragment;
import com.brinofen.doloton.views.fragment.HomeFragment;
import com.brinofen.doloton.views.fragment.MineFragment;
import com.brinofen.doloton.widget.ViewPagerSlide;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseActivity {

    BottomNavigationView navigation;
    ViewPagerSlide viewPager;

    /**
     * Menu item that onPageSelected last marked as checked; it stays null until the first page
     * change.
     */
    private MenuItem menuItem;
    private HomeFragment homeFragment;
    private AppraisalFragment appraisalFragment;
    private MineFragment csFragment;

    /**
     * Maps each navigation id to a pager index. nav_home is 0, nav_faq is 1 and nav_cs is 2, which
     * must match the fragment order in setupViewPager. It also gives the chosen item its own icon.
     * Returning true lets the bar show the item as selected; an unknown id returns false and
     * changes nothing.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Resets all three items to their "_pre" icons first, so only the item set below keeps
            // its own icon.
            refreshItemIcon();
            switch (item.getItemId()) {
                case R.id.nav_home:
                    viewPager.setCurrentItem(0);
                    item.setIcon(R.mipmap.tab_home);
                    return true;
                case R.id.nav_faq:
                    viewPager.setCurrentItem(1);
                    item.setIcon(R.mipmap.tab_appraisal);
                    return true;
                case R.id.nav_cs:
                    viewPager.setCurrentItem(2);
                    item.setIcon(R.mipmap.tab_mine);
                    return true;
            }
            return false;
        }

    };

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_main);
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        viewPager = (ViewPagerSlide) findViewById(R.id.viewpager);
        // A null tint list stops the bar from tinting the icons, so the mipmap images show in
        // their own colors.
        navigation.setItemIconTintList(null);
        // The home tab starts out with its own icon, matching the first page the pager shows.
        navigation.getMenu().findItem(R.id.nav_home).setIcon(R.mipmap.tab_home);
    }

    @Override
    protected void addAction() {
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in step when the user swipes. On the first change no item has been
                // recorded yet, so item 0 is unchecked before the new position's item is checked.
                if (menuItem != null) {
                    menuItem.setChecked(true);
                } else {
                    navigation.getMenu().getItem(0).setChecked(false);
                }
                menuItem = navigation.getMenu().getItem(position);
                menuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        initFragment();
        setupViewPager();

        getBanner();
        getUserInfo();

    }

    private void getBanner() {
        getApiService().banner(new HttpReq<>(new BannerReq()))
                .compose(respFilterIgnore())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    hideProgress();
                    if (resp.isSuccess()) {
                        // Hands the banner list to the home fragment. This depends on initFragment
                        // having created homeFragment before this request was made.
                        homeFragment.initBanner(resp.getBody().getList());
                    } else {
                        // A failed response only shows the server's message; the home fragment
                        // gets no banner data.
                        showToast(resp.getMsgInfo());
                    }
                });
    }

    private void initFragment() {
        homeFragment = new HomeFragment();

        appraisalFragment = new AppraisalFragment();

        csFragment = new MineFragment();
    }

    private void setupViewPager() {
        // The list order sets each fragment's page index and must match the ids handled by the
        // navigation listener.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        List<Fragment> list = new ArrayList<>();
        list.add(homeFragment);
        list.add(appraisalFragment);
        list.add(csFragment);
        adapter.setList(list);
        viewPager.setAdapter(adapter);
        // A limit of 5 is above the three pages, so every fragment stays in memory while the user
        // moves between tabs.
        viewPager.setOffscreenPageLimit(5);
    }

    /**
     * Sets all tab icons to their "_pre" images. The navigation listener calls this before
     * choosing the selected item's icon.
     */
    public void refreshItemIcon() {
        navigation.getMenu().findItem(R.id.nav_home).setIcon(R.mipmap.tab_home_pre);
        navigation.getMenu().findItem(R.id.nav_faq).setIcon(R.mipmap.tab_appraisal_pre);
        navigation.getMenu().findItem(R.id.nav_cs).setIcon(R.mipmap.tab_mine_pre);
    }

    private void getUserInfo() {
        getApiService().getUserInfo(new HttpReq<>())
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    hideProgress();
                    if (resp.isSuccess()) {
                        // The fetched basic info does not carry the login name and user id here.
                        // They are copied from the stored login record before the basic info
                        // replaces the old one inside it.
                        LoginResp loginInfo = DataUtils.getLoginInfo();
                        resp.getBody().setLoginName(loginInfo.getLoginName());
                        resp.getBody().setUserId(loginInfo.getUserId());
                        loginInfo.setUserBasicInfo(resp.getBody());
                        Storage.getInstance().putValueAndCommit("login_info", loginInfo);

                        // The data is non-null, which MyInformationActivity's handler uses to skip
                        // its reload-and-upload branch.
                        EventBus.getDefault().post(new Message<>().
                                setMsg_id(Message.MsgId.LOGIN_INFO_REFRESH).setData("needRefresh"));
                    }
                });
    }
}
