/*
 * Shows the full details of one watch chosen by an upload number passed in the Intent: main image,
 * prices, valuation and parameter grids, HTML description, tags, image groups and an image guide.
 * setLayout binds the view and reads the number, and initData sends one detail request. On
 * success, initWatchInfo calls resp.initGroupList and then fills each section from the same
 * response. The response is also kept so the adjustment button can pass it to
 * UploadBaseInfoActivity. Scrolling fades in the title bar and shows the guide once the image
 * group reaches the bar.
 */
package com.brinofen.doloton.views.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.HttpResponse;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.GetWatchDetailReq;
import com.brinofen.doloton.bean.resp.GetWatchDetailResp;
import com.brinofen.doloton.databinding.ActivityWatchDetailBinding;
import com.brinofen.doloton.utils.DpUtils;
import com.brinofen.doloton.utils.GlideUtil;
import com.brinofen.doloton.utils.NumberUtils;
import com.brinofen.doloton.utils.RichTextUtils;
import com.brinofen.doloton.views.activity.upload.UploadBaseInfoActivity;
import com.brinofen.doloton.views.adapter.WatchDetailImageAdapter;
import com.brinofen.doloton.views.adapter.WatchDetailImageGuideAdapter;
import com.brinofen.doloton.views.adapter.WatchDetailParamsAdapter;
import com.brinofen.doloton.views.adapter.WatchDetailPriceAdapter;
import com.brinofen.doloton.views.dialog.ImageDetailFragment;
import com.brinofen.doloton.widget.FullyGridLayoutManager;
import com.brinofen.doloton.widget.MyHtmlImageLoader;
import com.brinofen.doloton.widget.WatchDetailImageGuideHeaderView;
import com.brinofen.doloton.widget.flowlayout.WatchDetailLabelLayout;
import com.brinofen.doloton.widget.flowlayout.WatchDetailParamsLabelLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;

import me.wcy.htmltext.HtmlImageLoader;
import me.wcy.htmltext.HtmlText;

public class WatchDetailActivity extends BaseActivity {

    ActivityWatchDetailBinding binding;

    /**
     * Read from the "uploadNo" extra that start puts; null if the activity was launched another
     * way.
     */
    private String uploadNo;

    private WatchDetailPriceAdapter priceAdapter;
    private WatchDetailParamsAdapter paramsAdapter;
    private WatchDetailImageAdapter imageAdapter;
    private WatchDetailImageGuideAdapter guideAdapter;

    /**
     * Set only after a successful answer, so it is null until then; the adjustment click passes
     * whatever it holds.
     */
    private GetWatchDetailResp getWatchDetailResp;

    public static void start(Context context, String uploadNo) {
        Intent intent = new Intent(context, WatchDetailActivity.class);
        intent.putExtra("uploadNo", uploadNo);
        context.startActivity(intent);
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_watch_detail);
        uploadNo = getIntent().getStringExtra("uploadNo");
    }

    @Override
    protected void addAction() {
        //点击左上角返回
        binding.watchDetailIvBack.setOnClickListener(view -> finish());

        //监听滚动事件
        binding.watchDetailScrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The fade runs over the title bar height plus 10 dp; past that distance the bar is
            // fully opaque.
            titleAlphaChange(scrollY, binding.watchDetailRelTitleBar.getHeight() + DpUtils.dp2px(mActivity, 10));
            //需要完全显示图片指南栏
            if (scrollY >= (binding.watchDetailLinImageGroup.getTop() + DpUtils.dp2px(mActivity, 9) - binding.watchDetailRelTitleBar.getHeight())) {
                binding.watchDetailRvImageGroupGuide.setVisibility(View.VISIBLE);
            }
            //隐藏图片指南栏
            else {
                binding.watchDetailRvImageGroupGuide.setVisibility(View.GONE);
            }
        });

        // Opens the upload screen with true and the kept response, which is still null if the
        // detail request has not succeeded yet.
        binding.watchDetailTvAdjustment.setOnClickListener(view -> UploadBaseInfoActivity.start(mActivity, true, getWatchDetailResp));
    }

    private void titleAlphaChange(int scrollY, float maxH) {
        // maxH is a float, so the division keeps its fraction. With maxH 200 px, scrollY 100 gives
        // 0.5, or alpha 127; scrollY 300 is capped at 1, giving 255.
        int headerAlpha = (int) (Math.min(scrollY / maxH, 1) * 255);
        binding.watchDetailRelTitleBar.setBackgroundColor(Color.argb(headerAlpha, 255, 255, 255));
        // Up to alpha 100, about the first 39% of the fade distance, the title stays white and the
        // divider hidden. Above that, the title turns black at the same alpha and the divider
        // shows.
        if (headerAlpha <= 100) {
            binding.watchDetailTvTitle.setTextColor(Color.WHITE);
            binding.watchDetailViewLine.setVisibility(View.GONE);
        } else {
            binding.watchDetailTvTitle.setTextColor(Color.argb(headerAlpha, 0, 0, 0));
            binding.watchDetailViewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        getWatchInfoDetail();
    }

    private void getWatchInfoDetail() {
        GetWatchDetailReq req = new GetWatchDetailReq();
        req.setUploadNo(uploadNo);

        // The progress shown here is hidden when the response arrives, whatever the outcome.
        showProgress("");

        getApiService().getWatchDetail(new HttpReq<>(req))
                .compose(respFilterIgnore())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((HttpResponse<GetWatchDetailResp> response) -> {
                    hideProgress();
                    // Success needs a non-null body as well; any other answer only shows the
                    // server message.
                    if (response.isSuccess() && response.getBody() != null) {
                        initWatchInfo(response.getBody());
                        getWatchDetailResp = response.getBody();
                    } else {
                        showToast(response.getMsgInfo());
                    }
                });
    }

    private void initWatchInfo(GetWatchDetailResp resp) {

        // Runs before any section is filled; the image sections read getImageGroupTotal from this
        // same response.
        resp.initGroupList();

        //详细基础信息
        initBaseInfo(resp);
        //球表的估价信息
        initPriceInfo(resp);
        //球表的参数信息
        initParamsInfo(resp);
        //球表的Html描述信息
        initDescribeInfo(resp);
        //球表的主题tags信息
        initLabelsInfo(resp);
        //球表的图片组信息
        initImageGroup(resp);
        //球表的图片指南信息
        initImageGuide(resp);
    }

    /**
     * 详细基础信息
     */
    @SuppressLint("SetTextI18n")
    private void initBaseInfo(GetWatchDetailResp resp) {
        GlideUtil.loadAESImageIntoImageView(mActivity, resp.getImageUrl(), binding.watchDetailIvImage, null);
        binding.watchDetailTvName.setText(resp.getName());
        // The price is first normalised to two decimals. If it comes out as "0.00", the no-price
        // text shows; otherwise the currency unit string goes in front of the formatted amount.
        if (("0.00").equals(NumberUtils.stringToStringWithPoint2Zero(resp.getPrice()))) {
            binding.watchDetailTvOfficialPrice.setText(R.string.text_watch_price_no);
        } else {
            binding.watchDetailTvOfficialPrice.setText(getString(R.string.text_unit_RMB) + NumberUtils.stringToStringWithPoint2Zero(resp.getPrice()));
        }

        // The second-hand line always begins with its label, followed by either the no-price text
        // or the unit and the amount.
        if (("0.00").equals(NumberUtils.stringToStringWithPoint2Zero(resp.getMarketPrice()))) {
            binding.watchDetailTvSecondHandPrice.setText(getString(R.string.watch_detail_second_hand_price) + getString(R.string.text_watch_price_no));
        } else {
            binding.watchDetailTvSecondHandPrice.setText(getString(R.string.watch_detail_second_hand_price) + getString(R.string.text_unit_RMB) +
                    NumberUtils.stringToStringWithPoint2Zero(resp.getMarketPrice()));
        }
    }

    /**
     * 球表的估价信息
     */
    private void initPriceInfo(GetWatchDetailResp resp) {
        // The three-column price grid is built only for a non-empty list; otherwise the
        // RecyclerView gets no adapter.
        if (resp.getPriceParamList() != null && resp.getPriceParamList().size() > 0) {
            FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
            binding.watchDetailRvPrice.setLayoutManager(layoutManager);
            priceAdapter = new WatchDetailPriceAdapter(mActivity, resp.getPriceParamList());
            binding.watchDetailRvPrice.setAdapter(priceAdapter);
        }
    }

    /**
     * 球表的参数信息
     */
    private void initParamsInfo(GetWatchDetailResp resp) {
        if (resp.getParamList() != null && resp.getParamList().size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            binding.watchDetailRvParams.setLayoutManager(layoutManager);
            paramsAdapter = new WatchDetailParamsAdapter(mActivity, resp.getParamList());
            binding.watchDetailRvParams.setAdapter(paramsAdapter);
        }

        // The parameter flow layout shows when a brand or a series is present, and each present
        // value becomes a chip with its prefix.
        if (!TextUtils.isEmpty(resp.getBrandName()) || !TextUtils.isEmpty(resp.getSeriesName())) {
            binding.watchDetailFlParams.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(resp.getBrandName())) {
                addParamsLabel("品牌：" + resp.getBrandName());
            }
            if (!TextUtils.isEmpty(resp.getSeriesName())) {
                addParamsLabel("系列：" + resp.getSeriesName());
            }
        } else {
            binding.watchDetailFlParams.setVisibility(View.GONE);
        }
    }

    /**
     * 球表的Html描述信息
     */
    private void initDescribeInfo(GetWatchDetailResp resp) {
        // Span tags in the description are turned into font tags before HtmlText renders the text
        // into the view.
        binding.watchDetailWebviewDescribe.setMovementMethod(LinkMovementMethod.getInstance());
        String html = RichTextUtils.replaceSpanToFont(resp.getDetails());
        HtmlText.from(html)
                .setImageLoader(new HtmlImageLoader() {
                    @Override
                    public void loadImage(String url, Callback callback) {
                        // Each embedded image is loaded as a bitmap through Glide with its data
                        // disk cache. When it is ready, the callback gets the bitmap, and 200 ms
                        // later the whole HTML is rendered again with MyHtmlImageLoader, sized by
                        // that bitmap's width. This repeats for each image.
                        Glide.with(mActivity).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .load(url)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        callback.onLoadComplete(bitmap);
                                        // Glide reports ready resources on the main thread, so
                                        // this Handler posts the re-render back onto the main
                                        // thread.
                                        new Handler().postDelayed(() -> {
                                            binding.watchDetailWebviewDescribe.setMovementMethod(LinkMovementMethod.getInstance());
                                            HtmlText.from(html)
                                                    .setImageLoader(new MyHtmlImageLoader(mActivity, bitmap.getWidth()))
                                                    .into(binding.watchDetailWebviewDescribe);
                                        }, 200);
                                    }
                                });
                    }

                    @Override
                    public Drawable getDefaultDrawable() {
                        // The same default watch icon serves both while loading and on failure.
                        return getDrawable(R.mipmap.icon_default_watch);
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        return getDrawable(R.mipmap.icon_default_watch);
                    }

                    @Override
                    public int getMaxWidth() {
                        // In the first pass, images are capped at 50 dp wide and not stretched to
                        // the view width.
                        return DpUtils.dp2px(mActivity, 50);
                    }

                    @Override
                    public boolean fitWidth() {
                        return false;
                    }
                })
                .into(binding.watchDetailWebviewDescribe);
    }

    /**
     * 球表的主题tags信息
     */
    private void initLabelsInfo(GetWatchDetailResp resp) {
        if (!TextUtils.isEmpty(resp.getLabels())) {
            // Tags are split on commas; addLabel drops empty pieces, so "a,,b" yields two tags.
            String[] labels = resp.getLabels().split(",");
            if (labels.length > 0) {
                for (String label : labels) {
                    addLabel(label);
                }
            }
        }
    }

    /**
     * 球表的图片组信息
     */
    private void initImageGroup(GetWatchDetailResp resp) {
        // Built only when the URL list is non-empty, though the adapter is given the grouped list
        // from getImageGroupTotal.
        if (resp.getUrlList() != null && resp.getUrlList().size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            binding.watchDetailRvImageGroup.setLayoutManager(layoutManager);
            imageAdapter = new WatchDetailImageAdapter(mActivity, resp.getImageGroupTotal());
            // Tapping an image opens ImageDetailFragment at that group and image position, with a
            // new ArrayList copy of the groups.
            binding.watchDetailRvImageGroup.setAdapter(imageAdapter);

            //点击图片组中的图片，展开大图查看
            imageAdapter.setOnImageGroupItemClickListener((groupPosition, imagePosition) ->
                    ImageDetailFragment.newInstance(groupPosition, imagePosition, new ArrayList<>(resp.getImageGroupTotal()))
                            .show(mActivity.getSupportFragmentManager()));
        }
    }

    /**
     * 球表的图片指南信息
     */
    private void initImageGuide(GetWatchDetailResp resp) {
        if (resp.getUrlList() != null && resp.getUrlList().size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            binding.watchDetailRvImageGroupGuide.setLayoutManager(layoutManager);
            // The guide lists the same groups as the image section, with a header view set before
            // the adapter is attached.
            guideAdapter = new WatchDetailImageGuideAdapter(mActivity, resp.getImageGroupTotal());
            WatchDetailImageGuideHeaderView headerView = new WatchDetailImageGuideHeaderView(mActivity);
            guideAdapter.setHeaderView(headerView);
            binding.watchDetailRvImageGroupGuide.setAdapter(guideAdapter);

            guideAdapter.setGuideItemClickListener(position -> {
                // A position of -1 scrolls back to the top of the page.
                if (position == -1) {
                    binding.watchDetailScrollview.smoothScrollTo(0, 0);
                } else {
                    int topHeightTemp = 0;
                    // Adds up the heights of the first position rows of the image list, each plus
                    // 15 dp of spacing. For position 2 with rows of 400 and 300 px and 15 dp equal
                    // to 45 px, the sum is 790. The scroll target is then the group top plus 790,
                    // minus the bar height, plus 10 dp.
                    for (int i = 0; i < position; i++) {
                        topHeightTemp += (binding.watchDetailRvImageGroup.getChildAt(i).getHeight() + DpUtils.dp2px(mActivity, 15));
                    }

                    binding.watchDetailScrollview.smoothScrollTo(0,
                            binding.watchDetailLinImageGroup.getTop() + topHeightTemp -
                                    binding.watchDetailRelTitleBar.getHeight() + DpUtils.dp2px(mActivity, 10));
                }
            });

        }
    }

    /**
     * 添加球表的主题tag
     */
    private void addLabel(String label) {
        // Empty tags are skipped, so stray commas add no chips.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        WatchDetailLabelLayout flowLayout = new WatchDetailLabelLayout(mActivity);
        flowLayout.setLabel(label);
        binding.watchDetailFlowLayoutLabels.addView(flowLayout);
    }


    //添加球表的参数信息
    private void addParamsLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        // Each parameter becomes its own chip appended to the visible parameter flow layout.
        WatchDetailParamsLabelLayout flowLayout = new WatchDetailParamsLabelLayout(mActivity);
        flowLayout.setLabel(label);
        binding.watchDetailFlParams.addView(flowLayout);
    }

    @Override
    public void getMsg(Message msg) {
        // No message is handled here beyond what BaseActivity does.
        super.getMsg(msg);
    }
}
