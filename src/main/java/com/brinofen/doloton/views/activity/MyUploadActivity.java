/*
 * Shows the user's uploads on three pages (waiting, passed, rejected), each a MyUploadFragment
 * inside a ViewPagerSlide, with a FlowRadioGroup acting as the tab bar. setLayout finds the views,
 * addAction connects radio checks to the pager page and underline, and initData builds the
 * fragments and titles and attaches the adapter. Radio ids map to pager indices 0, 1 and 2, which
 * must match the order fragments are added in initData.
 */
package com.brinofen.doloton.views.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.views.adapter.ViewPagerAdapter;
import com.brinofen.doloton.views.fragment.MyUploadFragment;
import com.brinofen.doloton.widget.FlowRadioGroup;
import com.brinofen.doloton.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

public class MyUploadActivity extends BaseActivity {

    FlowRadioGroup flowRadioGroup;
    ViewPagerSlide mViewPager;
    View lineW, lineP, lineR;

    /**
     * Kept parallel to mViewList: the title at index i labels the fragment at index i, read by
     * getPageTitle.
     */
    private List<String> mTitleList = new ArrayList();//页卡标题集合
    private List<Fragment> mViewList = new ArrayList<>();//页卡视图集合

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_my_upload);
        flowRadioGroup = findViewById(R.id.frg);
        mViewPager = findViewById(R.id.vp_view);
        lineW = findViewById(R.id.line_waiting);
        lineP = findViewById(R.id.line_pass);
        lineR = findViewById(R.id.line_reject);
    }

    @Override
    protected void addAction() {
        flowRadioGroup.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                // Hide all three underlines first so exactly one is visible after the branch
                // below.
                lineW.setVisibility(View.GONE);
                lineP.setVisibility(View.GONE);
                lineR.setVisibility(View.GONE);
                if (checkedId == R.id.rb_waiting) {
                    lineW.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rb_pass) {
                    lineP.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(1);
                } else {
                    lineR.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(2);
                }
            }
        });
    }

    @Override
    protected void initData() {
        initToolbar("我的上传");
        mViewList.add(MyUploadFragment.newInstance(MyUploadFragment.TYPE_WAITING));
        mViewList.add(MyUploadFragment.newInstance(MyUploadFragment.TYPE_PAST));
        mViewList.add(MyUploadFragment.newInstance(MyUploadFragment.TYPE_REJECT));

        mTitleList.add("待审核");
        mTitleList.add("审核通过");
        mTitleList.add("驳回");
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mViewList);
        mViewPager.setAdapter(adapter);
        // With three pages and a limit of 3, no page leaves the retained range, so switching tabs
        // does not recreate the fragments.
        mViewPager.setOffscreenPageLimit(3);
    }

    class MyPagerAdapter extends ViewPagerAdapter {

        MyPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            setList(list);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be 0 to 2; the adapter's page count comes from the list passed to
            // setList.
            return mTitleList.get(position);
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyUploadActivity.class);
        context.startActivity(intent);
    }

}
