/*
 * Last step of the watch adjustment flow: renders the watch's HTML details from
 * UploadDataSingleBean into a text view and lets the user submit or go back. Images are first
 * loaded through an inline HtmlImageLoader, and each one that arrives triggers a delayed second
 * render that uses MyHtmlImageLoader. Completing submits the shared CommitWatchAdjustmentReq only
 * when UploadDataSingleBean reports changes. Each path that leaves through completion posts
 * UPLOAD_FINISH on EventBus before finishing.
 */
package com.brinofen.doloton.views.activity.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.databinding.ActivityAdjustmentDescribeBinding;
import com.brinofen.doloton.utils.DpUtils;
import com.brinofen.doloton.utils.RichTextUtils;
import com.brinofen.doloton.widget.MyHtmlImageLoader;
import com.brinofen.doloton.widget.PromptDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.wcy.htmltext.HtmlImageLoader;
import me.wcy.htmltext.HtmlText;

import org.greenrobot.eventbus.EventBus;

public class AdjustmentDescribeActivity extends BaseActivity {
    /**
     * Launches with no extras; everything shown and submitted comes from the static state in
     * UploadDataSingleBean.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AdjustmentDescribeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set in setLayout; addAction and initData both read it, so they rely on setLayout having run
     * first.
     */
    ActivityAdjustmentDescribeBinding binding;

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_adjustment_describe);
    }

    @Override
    protected void addAction() {
        setListener(binding.adjustmentDescribeBtnComplete);
        setListener(binding.adjustmentDescribeBtnPrevious);
        // Toolbar back goes through UploadDataSingleBean.showBackDialogAdjustment rather than
        // finishing, while the previous button finishes at once.
        initToolbar(this.getString(R.string.adjustment_common_title),
                v -> UploadDataSingleBean.showBackDialogAdjustment(mActivity));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        // LinkMovementMethod makes link spans in the rendered text respond to taps; it is set
        // again before the second render below.
        binding.adjustmentDescribeWebview.setMovementMethod(LinkMovementMethod.getInstance());
        // Details HTML from the watch info response, with span tags rewritten by
        // RichTextUtils.replaceSpanToFont before parsing; the same string is reused for the second
        // render.
        String replace = RichTextUtils.replaceSpanToFont(UploadDataSingleBean.getGetWatchInfoResp().getDetails());
        HtmlText.from(replace)
                .setImageLoader(new HtmlImageLoader() {
                    @Override
                    public void loadImage(String url, Callback callback) {
                        // Glide decodes each image as a Bitmap and caches the original source data
                        // on disk.
                        Glide.with(mActivity)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .load(url)
                                .into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        //1.加载完图片后调用这个方法 设置图片给htmlText
                                        callback.onLoadComplete(resource);
                                        //2.重新赋值
                                        Handler handler = new Handler();
                                        // Each image that finishes loading schedules a full
                                        // re-render 200 ms later on this thread's looper, this
                                        // time with MyHtmlImageLoader given that bitmap's pixel
                                        // width. With three images the text is rendered again
                                        // three times, the last time using the width of whichever
                                        // image finished last.
                                        handler.postDelayed(() -> {
                                            binding.adjustmentDescribeWebview.setMovementMethod(LinkMovementMethod.getInstance());
                                            HtmlText.from(replace)
                                                    .setImageLoader(new MyHtmlImageLoader(mActivity, resource.getWidth()))
                                                    .into(binding.adjustmentDescribeWebview);

                                        }, 200);
                                    }
                                });
                    }

                    @Override
                    public Drawable getDefaultDrawable() {
                        // Placeholder while an image loads; the same icon is returned on error
                        // below.
                        return AdjustmentDescribeActivity.this.getDrawable(R.mipmap.icon_default_watch);
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        return AdjustmentDescribeActivity.this.getDrawable(R.mipmap.icon_default_watch);
                    }

                    @Override
                    public int getMaxWidth() {
                        // First-pass images are capped at 50 dp wide and not stretched to the view
                        // width; the second render replaces these settings.
                        return DpUtils.dp2px(mActivity, 50);
                    }

                    @Override
                    public boolean fitWidth() {
                        return false;
                    }

                })
                .into(binding.adjustmentDescribeWebview);
    }


    /**
     * An open AdjustmentImageDetailActivity listens for UPLOAD_FINISH and closes, so posting it
     * before finish() closes that screen as well.
     */
    private void commitWatchAdjustment() {
        if (UploadDataSingleBean.isAdjustmentDataChange()) {
            showProgress("");
            // AutoDispose ties the subscription to this activity's lifecycle, so a response
            // arriving after destruction does not reach the lambda.
            getApiService().commitWatchAdjustment(new HttpReq<>(UploadDataSingleBean.getCommitWatchAdjustmentReq()))
                    .compose(respFilter())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(result -> {
                        hideProgress();
                        // On failure the server message is shown and the screen stays open so the
                        // user can submit again.
                        if (result.isSuccess()) {
                            showToast("纠错内容已提交，请等待管理员审核");
                            EventBus.getDefault().post(new Message<>().setMsg_id(Message.MsgId.UPLOAD_FINISH));
                            finish();
                        } else {
                            showToast(result.getMsgInfo());
                        }
                    });
        } else {
            PromptDialog dialog = new PromptDialog(mActivity);
            dialog.setTitle("提示")
                    .setContent("您当前暂无修改，系统将不会保存纠错信息。")
                    .setButtonLeft("取消")
                    .setButtonRight("确定")
                    .setButtonRed(false)
                    .setDialogClickInface(new PromptDialog.OnDialogClickInface() {
                        @Override
                        public void onClickLeft() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onClickRight() {
                            dialog.dismiss();
                            EventBus.getDefault().post(new Message<>().setMsg_id(Message.MsgId.UPLOAD_FINISH));
                            finish();
                        }
                    }).show();
        }
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.adjustment_describe_btn_complete:
                commitWatchAdjustment();
                break;
            case R.id.adjustment_describe_btn_previous:
                finish();
                break;
        }
    }
}
