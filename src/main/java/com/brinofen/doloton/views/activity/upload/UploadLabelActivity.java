/*
 * Collects the labels for a watch, either for a new upload or for an adjustment, and passes them
 * to the next step. setLayout reads the saved comma-separated labels and the adjustment flag from
 * UploadDataSingleBean, so it must run before the other methods, which use those fields. initData
 * turns each saved label into a chip in the flow layout, and the add button appends a chip from
 * the text box. On Next, the adjustment flow stores the labels on the adjustment request and opens
 * the gallery. The upload flow sends the labels to the server only if they differ from the saved
 * ones, then opens the image choose step.
 */
package com.brinofen.doloton.views.activity.upload;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.upload.UploadLabelsReq;
import com.brinofen.doloton.databinding.ActivityUploadLabelBinding;
import com.brinofen.doloton.widget.flowlayout.LabelLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/*
 * 上传标签页
 * */

public class UploadLabelActivity extends BaseActivity {
    private ActivityUploadLabelBinding binding;
    /**
     * The saved labels as one comma-separated string. They are compared with the chips' labels to
     * detect a change.
     */
    private String labels;
    /**
     * Selects the adjustment or upload flow: the toolbar title, the back dialog, the heading and
     * the target of Next.
     */
    private boolean isAdjustment;

    public static void start(Context context) {
        Intent starter = new Intent(context, UploadLabelActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_label);
        labels = UploadDataSingleBean.getGetWatchInfoResp().getLabels();
        isAdjustment = UploadDataSingleBean.isIsAdjustment();
    }

    @Override
    protected void addAction() {
        setListener(binding.uploadLabelBtnNext);
        setListener(binding.uploadLabelBtnPrevious);
        setListener(binding.uploadLabelTvAdd);
        if (isAdjustment) {
            // Pressing back in the toolbar shows the flow's confirmation dialog instead of just
            // closing.
            initToolbar(getString(R.string.adjustment_common_title), v -> {
                UploadDataSingleBean.showBackDialogAdjustment(mActivity);
            });
            binding.uploadTvTitle.setText(R.string.adjustment_labels);
        } else {
            initToolbar(getString(R.string.upload_common_title), v -> {
                UploadDataSingleBean.showBackDialog(mActivity);
            });
            binding.uploadTvTitle.setText(R.string.upload_label);
        }
        // Next starts disabled when no labels are saved. addLabel and the chip delete callback
        // then keep it in step.
        if (TextUtils.isEmpty(labels)) {
            binding.uploadLabelBtnNext.setEnabled(false);
        } else {
            binding.uploadLabelBtnNext.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(labels)) {
            // Empty pieces in the middle, such as the one in "a,,b", reach addLabel and are
            // dropped there. Trailing empty pieces are already removed by split.
            String[] split = labels.split(",");
            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    addLabel(split[i]);
                }
            }
        }
    }

    private void uploadLabels () {
        // The string is compared with the saved labels, so an unchanged set of labels matches only
        // if the flow layout joins them in the same format.
        String s = binding.uploadLabelFlowLayout.getLabels();
        if (TextUtils.isEmpty(s)) {
            showToast("请先添加标签");
        } else {
            if (isAdjustment) {
                UploadDataSingleBean.getCommitWatchAdjustmentReq().setLabels(s);
                // This only marks the data as changed and never clears the flag.
                if (!s.equals(labels)) {
                    UploadDataSingleBean.setAdjustmentDataChange(true);
                }
                AdjustmentImageGalleryActivity.start(mActivity);
            } else {
                // Unchanged labels skip the server call and go straight to the image choose step.
                if (s.equals(labels)) {
                    UploadImageChooseActivity.start(mActivity);
                } else {
                    UploadLabelsReq req = new UploadLabelsReq();
                    req.setLabels(s);
                    req.setUploadNo(UploadDataSingleBean.getUploadNo());
                    showProgress("");
                    getApiService().uploadLabels(new HttpReq<>(req)).compose(respFilter())
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                            .subscribe(response -> {
                                hideProgress();
                                if (response.isSuccess()) {
                                    UploadImageChooseActivity.start(mActivity);
                                } else {
                                    showToast(response.getMsgInfo());
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.upload_label_btn_previous:
                finish();
                break;
            case R.id.upload_label_btn_next:
                uploadLabels();
                break;
            case R.id.upload_label_tv_add:
                // Text that is empty or only whitespace is rejected, and accepted text is trimmed.
                if (TextUtils.isEmpty(binding.uploadLabelEtLabel.getText()) || TextUtils.isEmpty(binding.uploadLabelEtLabel.getText().toString().trim())) {
                    showToast("请填写标签");
                } else {
                    addLabel(binding.uploadLabelEtLabel.getText().toString().trim());
                }
                break;
        }
    }

    private void addLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        // Clears the input box, which also happens for each saved label added from initData.
        binding.uploadLabelEtLabel.setText("");
        LabelLayout labelLayout = new LabelLayout(mActivity);
        labelLayout.setLabel(label);
        // Deleting the last chip disables Next, while adding a chip always enables it.
        labelLayout.setOnLabelDeleteClick(() -> {
            if (TextUtils.isEmpty(binding.uploadLabelFlowLayout.getLabels())) {
                binding.uploadLabelBtnNext.setEnabled(false);
            }
        });
        binding.uploadLabelFlowLayout.addView(labelLayout);
        binding.uploadLabelBtnNext.setEnabled(true);
    }

    @Override
    public void getMsg(Message msg) {
        super.getMsg(msg);
        switch (msg.getMsg_id()) {
            case UPLOAD_FINISH:
                finish();
                break;
        }
    }
}
