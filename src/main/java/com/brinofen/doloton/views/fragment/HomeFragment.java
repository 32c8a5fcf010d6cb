/*
 * Home tab that shows a banner carousel and three entries opening the brand list, hot watch list
 * and search screens. Banner data may arrive through initBanner before the view exists, so the
 * list is kept in a field and initData shows it once setLayout has found the banner view.
 * showProtocolDialog displays the protocol dialog only the first time, using a flag kept in
 * storage.
 */
package com.brinofen.doloton.views.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseFragment;
import com.brinofen.doloton.bean.resp.BannerResp;
import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.utils.LogUtil;
import com.brinofen.doloton.views.activity.AppraiseBrandListActivity;
import com.brinofen.doloton.views.activity.HotWatchListActivity;
import com.brinofen.doloton.views.activity.SearchActivity;
import com.brinofen.doloton.views.dialog.RegisterProtocolDialogFragment;
import com.brinofen.doloton.widget.banner.BannerAdapter;
import com.brinofen.doloton.widget.banner.BannerView;

import java.util.List;

public class HomeFragment extends BaseFragment {


    BannerView banner;
    /** The banners last given, shown again when the view is made. */
    private List<BannerResp.ListBean> bannerList;


    /**
     * Left empty; the click listeners are set in initData instead.
     */
    @Override
    protected void addAction() {

    }


    @Override
    protected View setLayout(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        banner = view.findViewById(R.id.banner);
        return view;
    }

    @Override
    protected void initData(View view) {
        // These three ids are the ones onViewClicked switches on.
        setListener(view.findViewById(R.id.iv_pinpai));
        setListener(view.findViewById(R.id.iv_wupin));
        setListener(view.findViewById(R.id.ll_home_search));
        if (bannerList != null) {
            initBanner(bannerList);
        }
    }

    /**
     * 显示隐私协议
     */
    private void showProtocolDialog() {
        String showProtocol = Storage.getInstance().getValueWithSp("DIALOG_PROTOCOL_SHOW", String.class);
        LogUtil.d("showProtocolDialog : " + showProtocol);
        // Any non-empty stored value means the dialog was shown before, so it is skipped.
        if (!TextUtils.isEmpty(showProtocol)) {
            return;
        }

        // The flag is written before the dialog is shown, so later calls return early however this
        // dialog is closed.
        Storage.getInstance().putValueAndCommit("DIALOG_PROTOCOL_SHOW", "showProtocol");

        RegisterProtocolDialogFragment f = new RegisterProtocolDialogFragment();
        f.show(getFragmentManager(), "protocol");
    }


    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.iv_pinpai:
                AppraiseBrandListActivity.startActivity(mContext);
                break;
            case R.id.iv_wupin:
                HotWatchListActivity.startActivity(mContext);
                break;
            case R.id.ll_home_search:
                SearchActivity.startActivity(mContext);
                break;
        }
    }

    /**
     * 显示轮播图
     *
     * @param bannerRespList
     */
    public void initBanner(List<BannerResp.ListBean> bannerRespList) {
        // Before the view is inflated the list is only kept; initData shows it.
        bannerList = bannerRespList;
        if (banner != null) {
            BannerAdapter adapter = new BannerAdapter(getContext());
            // A null or empty list shows the "default" back image, a single banner uses its own
            // URL as the back image, and two or more clear the back listener and image; in every
            // case the adapter is attached and given the list.
            if (bannerRespList == null || bannerRespList.size() == 0) {
                banner.setIvBack("default");
            } else if (bannerRespList.size() == 1) {
                banner.setIvBack(bannerRespList.get(0).getUrl());
            } else {
                banner.setBackListener(null);
                banner.setIvBack(null);
            }
            banner.setAdapter(adapter);
            adapter.setData(bannerRespList);
        }
    }


}
