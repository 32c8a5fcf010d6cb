/*
 * Loads one upload's detail from the server by its upload number and fills the screen's sections:
 * basic info, price, parameters, rich-text description, labels and image groups. initData reads
 * the number from the "param_1" extra, getWatchInfoDetail sends the request, and a successful
 * response goes to initWatchInfo, which calls one builder per section. Each list section is built
 * only when its list is non-null and non-empty; otherwise its RecyclerView gets no adapter. The
 * request is bound to the activity lifecycle through AutoDispose, so it is disposed along with the
 * screen.
 */
package com.brinofen.doloton.views.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.req.GetWatchDetailReq;
import com.brinofen.doloton.bean.resp.GetWatchDetailResp;
import com.brinofen.doloton.databinding.ActivityMyUploadDetailBinding;
import com.brinofen.doloton.utils.DpUtils;
import com.brinofen.doloton.utils.RichTextUtils;
import com.brinofen.doloton.views.adapter.WatchDetailImageAdapter;
import com.brinofen.doloton.views.adapter.WatchDetailParamsAdapter;
import com.brinofen.doloton.views.adapter.WatchDetailPriceAdapter;
import com.brinofen.doloton.views.dialog.ImageDetailFragment;
import com.brinofen.doloton.widget.MyHtmlImageLoader;
import com.brinofen.doloton.widget.flowlayout.WatchDetailLabelLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;

import me.wcy.htmltext.HtmlImageLoader;
import me.wcy.htmltext.HtmlText;

public class MyUploadDetailActivity extends BaseActivity {

    ActivityMyUploadDetailBinding binding;

    private WatchDetailParamsAdapter paramsAdapter;
    private WatchDetailImageAdapter imageAdapter;
    private WatchDetailPriceAdapter priceParamsAdapter;
    private WatchDetailParamsAdapter basicParamsAdapter;

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_upload_detail);
    }

    @Override
    protected void addAction() {

    }

    @Override
    protected void initData() {
        initToolbar("上传详情");
        getWatchInfoDetail(getIntent().getStringExtra("param_1"));
    }

    /**
     * uploadNo goes under "param_1", which initData reads back as the upload number.
     */
    public static void startActivity(Context context, String uploadNo) {

        Intent intent = new Intent(context, MyUploadDetailActivity.class);
        intent.putExtra("param_1", uploadNo);
        context.startActivity(intent);

    }

    private void getWatchInfoDetail(String uploadNo) {

        GetWatchDetailReq req = new GetWatchDetailReq();
        req.setUploadNo(uploadNo);
        showProgress("");
        // The subscriber handles results only; the progress shown above is hidden inside it, on
        // both the success and the message branch.
        getApiService().getUploadWatchDetail(new HttpReq<>(req))
                .compose(respFilterIgnore())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    hideProgress();
                    // Requires both the success flag and a non-null body; if either is missing,
                    // the server's message is shown instead.
                    if (resp.isSuccess() && resp.getBody() != null) {
                        initWatchInfo(resp.getBody());
                    } else {
                        showToast(resp.getMsgInfo());
                    }
                });
    }

    private void initWatchInfo(GetWatchDetailResp body) {
        // These two calls run on the body before any section builder reads it, so new sections
        // should be added after them.
        body.initGroupList();
        body.initUploadBasicInfo();
        initBaseInfo(body);
        initPriceInfo(body);
        initParamsInfo(body);
        initDescribeInfo(body);
        initLabelsInfo(body);
        initImageGroup(body);
    }

    /**
     * 基本信息
     */
    private void initBaseInfo(GetWatchDetailResp body) {

        // With a null or empty list, the section is skipped and its RecyclerView stays empty.
        if (body.getUploadBasicInfos() != null && body.getUploadBasicInfos().size() > 0) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity,
                    LinearLayoutManager.VERTICAL, false);
            binding.basicRvParams.setLayoutManager(linearLayoutManager);
            // Basic info reuses the same adapter type as the parameter section, since both show
            // lists of rows.
            basicParamsAdapter = new WatchDetailParamsAdapter(mActivity, body.getUploadBasicInfos());
            binding.basicRvParams.setAdapter(basicParamsAdapter);
        }
    }

    /**
     * 价格信息
     */
    private void initPriceInfo(GetWatchDetailResp body) {

        if (body.getPriceParamList() != null && body.getPriceParamList().size() > 0) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity,
                    LinearLayoutManager.VERTICAL, false);
            binding.priceRvParams.setLayoutManager(linearLayoutManager);
            priceParamsAdapter = new WatchDetailPriceAdapter(mActivity, body.getPriceParamList());
            binding.priceRvParams.setAdapter(priceParamsAdapter);
        }
    }

    /**
     * 手表参数信息
     */
    private void initParamsInfo(GetWatchDetailResp body) {

        if (body.getParamList() != null && body.getParamList().size() > 0) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity,
                    LinearLayoutManager.VERTICAL, false);
            binding.paramsRvParams.setLayoutManager(linearLayoutManager);
            paramsAdapter = new WatchDetailParamsAdapter(mActivity, body.getParamList());
            binding.paramsRvParams.setAdapter(paramsAdapter);
        }
    }

    /**
     * 介绍信息
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initDescribeInfo(GetWatchDetailResp body) {

        // LinkMovementMethod lets links inside the spanned text respond to taps.
        binding.uploadWebviewDescribe.setMovementMethod(LinkMovementMethod.getInstance());
        String text = RichTextUtils.replaceSpanToFont(body.getDetails());
        HtmlText.from(text).setImageLoader(new HtmlImageLoader() {
            @Override
            public void loadImage(String s, Callback callback) {
                // Each image referenced by the HTML is fetched as a Bitmap, and the raw source
                // data is cached on disk.
                Glide.with(mActivity).asBitmap().diskCacheStrategy(DiskCacheStrategy.DATA).load(s).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap is first handed to HtmlText, and then the whole description
                        // is rendered again after 200 ms with MyHtmlImageLoader sized to this
                        // bitmap's width. Every image that finishes loading schedules its own
                        // re-render.
                        callback.onLoadComplete(resource);

                        // re-render once the real image width is known
                        Handler handler = new Handler();
                        // A no-argument Handler posts to the current thread's looper; Glide calls
                        // onResourceReady on the main thread, so the re-render runs there.
                        handler.postDelayed(() -> {

                            binding.uploadWebviewDescribe.setMovementMethod(LinkMovementMethod.getInstance());
                            HtmlText.from(text).setImageLoader(new MyHtmlImageLoader(mActivity, resource.getWidth()))
                                    .into(binding.uploadWebviewDescribe);

                        }, 200);
                    }
                });
            }

            @Override
            public Drawable getDefaultDrawable() {
                // The placeholder and the error image are the same default watch icon.
                return getDrawable(R.mipmap.icon_default_watch);
            }

            @Override
            public Drawable getErrorDrawable() {
                return getDrawable(R.mipmap.icon_default_watch);
            }

            @Override
            public int getMaxWidth() {
                // In this first pass, inline images are capped at 50 dp wide and not stretched to
                // fit, until the delayed re-render replaces them.
                return DpUtils.dp2px(mActivity, 50);
            }

            @Override
            public boolean fitWidth() {
                return false;
            }
        }).into(binding.uploadWebviewDescribe);
    }

    /**
     * 标签信息
     */
    private void initLabelsInfo(GetWatchDetailResp body) {

        if (!TextUtils.isEmpty(body.getLabels())) {
            // Labels arrive comma-separated. For "a,,b", split gives ["a","","b"], and addLabel
            // drops the empty one. For ",", split gives an empty array, which the length check
            // covers.
            String[] labelArray = body.getLabels().split(",");
            if (labelArray.length > 0) {
                for (String s : labelArray) {
                    addLabel(s);
                }
            }
        }
    }

    private void addLabel(String label) {

        if (TextUtils.isEmpty(label)) return;
        WatchDetailLabelLayout layout = new WatchDetailLabelLayout(mActivity);
        layout.setLabel(label);
        binding.uploadDetailFlowLayoutLabels.addView(layout);
    }

    /**
     * 图片组
     */
    private void initImageGroup(GetWatchDetailResp body) {

        // Presence is checked on getUrlList, but the adapter and the viewer are both fed
        // getImageGroupTotal.
        if (body.getUrlList() != null && body.getUrlList().size() > 0) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity,
                    LinearLayoutManager.VERTICAL, false);
            binding.uploadRvImageGroup.setLayoutManager(linearLayoutManager);
            imageAdapter = new WatchDetailImageAdapter(mActivity, body.getImageGroupTotal());
            binding.uploadRvImageGroup.setAdapter(imageAdapter);

            // A tap opens ImageDetailFragment with the tapped position and index and a new
            // ArrayList holding the image groups.
            imageAdapter.setOnImageGroupItemClickListener((position, index) ->
                    ImageDetailFragment.newInstance(position, index, new ArrayList<>(body.getImageGroupTotal()))
                            .show(mActivity.getSupportFragmentManager()));
        }
    }

}
