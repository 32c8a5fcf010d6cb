/*
 * Collects a watch's brand, series, name and model number as the first step of an upload or
 * adjustment flow, then opens the specifications screen. initData seeds default values either from
 * the detail passed in (adjustment) or from getWatchInfo, then chains getAllBrand, setBrandList,
 * getSeries and setSeriesList to preselect the default brand and series while isInit is true. The
 * Next click validates the form, then either moves on directly, stages a CommitWatchAdjustmentReq
 * (adjustment), or runs the duplicate check and the base-info upload (new upload). State shared
 * with later steps lives in UploadDataSingleBean and is cleared in onDestroy.
 */
package com.brinofen.doloton.views.activity.upload;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.CommitWatchAdjustmentReq;
import com.brinofen.doloton.bean.req.upload.GetSeriesByBrandIdReq;
import com.brinofen.doloton.bean.req.upload.IsModelNoRepeatReq;
import com.brinofen.doloton.bean.req.upload.UploadWatchBaseInfoReq;
import com.brinofen.doloton.bean.resp.GetWatchDetailResp;
import com.brinofen.doloton.bean.resp.upload.AllBrandResp;
import com.brinofen.doloton.bean.resp.upload.GetSeriesByBrandIdResp;
import com.brinofen.doloton.bean.resp.upload.GetWatchInfoResp;
import com.brinofen.doloton.databinding.ActivityUploadBaseInfoBinding;
import com.brinofen.doloton.utils.ServicesUtils;
import com.brinofen.doloton.views.dialog.CommonPickDialogFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Four text watchers keep the Next button enabled only while brand, series, name and model number
 * are all non-empty; the maps translate a picked display name back into its server id.
 */
public class UploadBaseInfoActivity extends BaseActivity {

    private ActivityUploadBaseInfoBinding binding;
    /**
     * Brand entries keyed by display name, so two brands with the same name leave only the later
     * one reachable from the picker.
     */
    private Map<String, AllBrandResp> brandMap;
    private Map<String, GetSeriesByBrandIdResp> seriesMap;
    /**
     * Display names handed to the picker dialog, in server order; rebuilt together with brandMap
     * on each brand load.
     */
    private ArrayList<String> brandList;
    private ArrayList<String> seriesList;
    /**
     * Ids the user picked in this session; empty or null means "not picked", and the default ids
     * are used instead.
     */
    private String brandId;
    private String seriesId;
    /**
     * Values loaded from the server or from the passed detail; resetOriginData overwrites them
     * after a save so later change checks compare against what was last sent.
     */
    private String defaultBrandId;
    private String defaultSeriesId;
    private String defaultName;
    private String defaultModelNo;
    /**
     * isInit is true only until the first non-empty series response, and gates auto-selection of
     * the default brand and series; isAdjustment switches between editing an existing watch and a
     * new upload.
     */
    private boolean isInit, isAdjustment;
    private GetWatchDetailResp getWatchDetailResp;


    /**
     * 开启手表基本信息上传页面
     */
    public static void start(Context context, boolean isAdjustment, GetWatchDetailResp getWatchDetailResp) {
        // The extras are read back in setLayout under these same keys; getWatchDetailResp must be
        // Serializable to travel as an extra.
        Intent starter = new Intent(context, UploadBaseInfoActivity.class);
        starter.putExtra("isAdjustment", isAdjustment);
        starter.putExtra("getWatchDetailResp", getWatchDetailResp);
        context.startActivity(starter);
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_base_info);
        // These fields are read later by addAction and initData, so this method has to run before
        // them.
        isAdjustment = getIntent().getBooleanExtra("isAdjustment", false);
        getWatchDetailResp = (GetWatchDetailResp) getIntent().getSerializableExtra("getWatchDetailResp");
        // Later steps read the mode from the shared holder rather than from this activity.
        UploadDataSingleBean.setIsAdjustment(isAdjustment);
        binding.uploadBaseInfoTvBrand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: with series "S", name "N" but an empty model number, choosing a brand
                // still leaves Next disabled; only when all four fields are non-empty does it
                // become enabled.
                if (TextUtils.isEmpty(editable) || TextUtils.isEmpty(binding.uploadBaseInfoTvSeries.getText().toString())
                        || TextUtils.isEmpty(binding.uploadBaseInfoEtName.getText().toString())
                        || TextUtils.isEmpty(binding.uploadBaseInfoEtMobileNumber.getText().toString())) {
                    binding.uploadBaseInfoBtnNext.setEnabled(false);
                } else {
                    binding.uploadBaseInfoBtnNext.setEnabled(true);
                }
            }
        });
        binding.uploadBaseInfoTvSeries.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same four-field check as the brand watcher; clearSeriesInfo empties this field,
                // which disables Next until a series is picked again.
                if (TextUtils.isEmpty(editable) || TextUtils.isEmpty(binding.uploadBaseInfoTvBrand.getText().toString())
                        || TextUtils.isEmpty(binding.uploadBaseInfoEtName.getText().toString())
                        || TextUtils.isEmpty(binding.uploadBaseInfoEtMobileNumber.getText().toString())) {
                    binding.uploadBaseInfoBtnNext.setEnabled(false);
                } else {
                    binding.uploadBaseInfoBtnNext.setEnabled(true);
                }
            }
        });
        binding.uploadBaseInfoEtMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same four-field check, triggered by edits to the model number field.
                if (TextUtils.isEmpty(editable) || TextUtils.isEmpty(binding.uploadBaseInfoTvBrand.getText().toString())
                        || TextUtils.isEmpty(binding.uploadBaseInfoEtName.getText().toString())
                        || TextUtils.isEmpty(binding.uploadBaseInfoTvSeries.getText().toString())) {
                    binding.uploadBaseInfoBtnNext.setEnabled(false);
                } else {
                    binding.uploadBaseInfoBtnNext.setEnabled(true);
                }
            }
        });
        binding.uploadBaseInfoEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same four-field check, triggered by edits to the name field.
                if (TextUtils.isEmpty(editable) || TextUtils.isEmpty(binding.uploadBaseInfoTvBrand.getText().toString())
                        || TextUtils.isEmpty(binding.uploadBaseInfoEtMobileNumber.getText().toString())
                        || TextUtils.isEmpty(binding.uploadBaseInfoTvSeries.getText().toString())) {
                    binding.uploadBaseInfoBtnNext.setEnabled(false);
                } else {
                    binding.uploadBaseInfoBtnNext.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void addAction() {
        // Routes clicks on these three views to onViewClicked.
        setListener(binding.uploadBaseInfoBtnNext);
        setListener(binding.uploadBaseInfoRelBrand);
        setListener(binding.uploadBaseInfoRelSeries);
        if (isAdjustment) {
            initToolbar(getString(R.string.adjustment_common_title));
            binding.uploadTvTitle.setText(R.string.adjustment_base_info);
        } else {
            initToolbar(getString(R.string.upload_common_title));
            binding.uploadTvTitle.setText(R.string.upload_base_info);
        }
        // In adjustment mode brand and series are locked: the rows are disabled and given a
        // different background, so brandId and seriesId normally stay empty and the defaults are
        // kept.
        if (isAdjustment) {
            binding.uploadBaseInfoRelBrand.setEnabled(false);
            binding.uploadBaseInfoRelSeries.setEnabled(false);
            binding.uploadBaseInfoRelBrand.setBackground(getDrawable(R.drawable.share_33_stroke_f3_bg));
            binding.uploadBaseInfoRelSeries.setBackground(getDrawable(R.drawable.share_33_stroke_f3_bg));
        }
        // The keyboard is hidden only when focus leaves this field and the model field doesn't
        // hold it, so moving focus between the two text fields keeps the keyboard up.
        binding.uploadBaseInfoEtName.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ServicesUtils.getInstance().getInputMethodManager().showSoftInput(binding.uploadBaseInfoEtName, 0);
            } else {
                if (!binding.uploadBaseInfoEtMobileNumber.hasFocus()) {
                    ServicesUtils.getInstance().getInputMethodManager().hideSoftInputFromWindow(binding.uploadBaseInfoEtName.getWindowToken(), 0);
                }
            }
        });
        // Mirror of the name field's focus handling.
        binding.uploadBaseInfoEtMobileNumber.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ServicesUtils.getInstance().getInputMethodManager().showSoftInput(binding.uploadBaseInfoEtMobileNumber, 0);
            } else {
                if (!binding.uploadBaseInfoEtName.hasFocus()) {
                    ServicesUtils.getInstance().getInputMethodManager().hideSoftInputFromWindow(binding.uploadBaseInfoEtMobileNumber.getWindowToken(), 0);
                }
            }
        });
        // Tapping the name row toggles focus on the name field, which through its focus listener
        // shows or hides the keyboard.
        binding.uploadBaseInfoLinName.setOnClickListener(view -> {
            if (binding.uploadBaseInfoEtName.hasFocus()) {
                binding.uploadBaseInfoEtName.clearFocus();
            } else {
                binding.uploadBaseInfoEtName.requestFocus();
            }
        });
    }

    @Override
    protected void initData() {
        // Collections are created here and then refilled by the set*List methods; isInit turns on
        // default preselection for the first brand and series loads.
        brandList = new ArrayList<>();
        seriesList = new ArrayList<>();
        brandMap = new HashMap<>();
        seriesMap = new HashMap<>();
        isInit = true;
        // With no detail passed in, even adjustment mode falls back to fetching info from the
        // server.
        if (isAdjustment && getWatchDetailResp != null) {
            // Round-trips through JSON to copy matching fields from the detail object into a
            // GetWatchInfoResp; fields with no counterpart in the target class are dropped.
            String json = new Gson().toJson(getWatchDetailResp);
            GetWatchInfoResp resp = new Gson().fromJson(json, GetWatchInfoResp.class);
            UploadDataSingleBean.setUploadNo(resp.getUploadNo());
            // Storing the response here is required by the adjustment branch of onViewClicked,
            // which reads its details.
            UploadDataSingleBean.setGetWatchInfoResp(resp);
            defaultBrandId = resp.getBrandId();
            defaultSeriesId = resp.getAttrId();
            defaultName = resp.getName();
            defaultModelNo = resp.getModelNo();
            // Empty defaults leave the fields untouched so their hints stay visible.
            if (!TextUtils.isEmpty(defaultName)) {
                binding.uploadBaseInfoEtName.setText(defaultName);
            }
            if (!TextUtils.isEmpty(defaultModelNo)) {
                binding.uploadBaseInfoEtMobileNumber.setText(defaultModelNo);
            }
            getAllBrand();
        } else {
            getWatchInfo();
        }
    }

    /**
     * 获取默认品牌
     */
    private void getWatchInfo() {
        // Fetches the stored info for a new upload, fills the form and upload number from it, then
        // loads brands; on failure only the server message is shown and no brands are loaded.
        showProgress("");
        // AutoDispose ties the subscription to this activity's lifecycle so the callback is
        // dropped once the scope ends instead of touching dead views.
        getApiService().getWatchInfo(new HttpReq<>())
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    hideProgress();
                    if (response.isSuccess() && response.getBody() != null) {
                        UploadDataSingleBean.setUploadNo(response.getBody().getUploadNo());
                        UploadDataSingleBean.setGetWatchInfoResp(response.getBody());
                        defaultBrandId = response.getBody().getBrandId();
                        defaultSeriesId = response.getBody().getAttrId();
                        defaultName = response.getBody().getName();
                        defaultModelNo = response.getBody().getModelNo();
                        if (!TextUtils.isEmpty(defaultName)) {
                            binding.uploadBaseInfoEtName.setText(defaultName);
                        }
                        if (!TextUtils.isEmpty(defaultModelNo)) {
                            binding.uploadBaseInfoEtMobileNumber.setText(defaultModelNo);
                        }
                        getAllBrand();
                    } else {
                        showToast(response.getMsgInfo());
                    }
                });
    }

    /**
     * 获取品牌列表
     */
    private void getAllBrand() {
        // Loads every brand; an empty or null body returns early and leaves the previous list as
        // it was, so the brand row then opens no picker.
        showProgress("");
        getApiService().getAllBrand(new HttpReq<>())
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    hideProgress();
                    if (response.isSuccess()) {
                        if (response.getBody() == null || response.getBody().size() == 0) {
                            return;
                        }
                        setBrandList(response.getBody());
                    } else {
                        showToast(response.getMsgInfo());
                    }
                });
    }

    /**
     * 设置品牌列表
     *
     * @param list 数据源
     */
    private void setBrandList(List<AllBrandResp> list) {
        // Rebuilds the picker names and name-to-brand map; while isInit is true, the brand whose
        // id equals defaultBrandId is shown and its series are requested.
        if (list == null) return;
        brandList.clear();
        brandMap.clear();
        for (int i = 0; i < list.size(); i++) {
            brandList.add(list.get(i).getBrandName());
            brandMap.put(list.get(i).getBrandName(), list.get(i));
            // The isInit guard keeps a later reload from overriding a brand the user has chosen;
            // setting the text here also fires the brand text watcher.
            if (!TextUtils.isEmpty(list.get(i).getBrandId()) && list.get(i).getBrandId().equals(defaultBrandId) && isInit) {
                binding.uploadBaseInfoTvBrand.setText(list.get(i).getBrandName());
                getSeries(defaultBrandId);
            }
        }
    }

    /**
     * 根据品牌获取系列
     */
    private void getSeries(String brandIdValue) {
        // Requests the series for one brand, wrapped in a single-element id list.
        ArrayList<String> list = new ArrayList<>();
        list.add(brandIdValue);
        GetSeriesByBrandIdReq req = new GetSeriesByBrandIdReq();
        req.setBrandIdList(list);
        showProgress("");
        getApiService().getSeriesByBrandId(new HttpReq<>(req))
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    hideProgress();
                    if (response.isSuccess()) {
                        // An empty series response returns before isInit is cleared, so default
                        // preselection stays armed.
                        if (response.getBody() == null || response.getBody().size() == 0) {
                            return;
                        }
                        setSeriesList(response.getBody());
                        // After the first non-empty series load, later brand changes no longer
                        // auto-select defaults.
                        if (isInit) {
                            isInit = false;
                        }
                    } else {
                        showToast(response.getMsgInfo());
                    }
                });
    }

    /**
     * 设置系列列表
     *
     * @param list 数据源
     */
    private void setSeriesList(List<GetSeriesByBrandIdResp> list) {
        // Rebuilds series names and map; while isInit is true, the series whose id equals
        // defaultSeriesId is shown in the series field.
        if (list == null) return;
        seriesList.clear();
        seriesMap.clear();
        for (int i = 0; i < list.size(); i++) {
            seriesList.add(list.get(i).getSeriesName());
            seriesMap.put(list.get(i).getSeriesName(), list.get(i));
            if (!TextUtils.isEmpty(list.get(i).getId()) && list.get(i).getId().equals(defaultSeriesId) && isInit) {
                binding.uploadBaseInfoTvSeries.setText(list.get(i).getSeriesName());
            }
        }
    }

    /**
     * Called when the brand changes; clearing the text also fires the series watcher, which
     * disables Next.
     */
    private void clearSeriesInfo() {
        seriesId = "";
        binding.uploadBaseInfoTvSeries.setText("");
        binding.uploadBaseInfoTvSeries.setHint(getString(R.string.text_select));
    }


    /**
     * 查重
     */
    private void isModelNoRepeat() {
        // Checks whether the entered model number already exists for another upload; a missing
        // upload number is sent as an empty string.
        IsModelNoRepeatReq req = new IsModelNoRepeatReq();
        req.setModelNo(binding.uploadBaseInfoEtMobileNumber.getText().toString());
        req.setUploadNo(TextUtils.isEmpty(UploadDataSingleBean.getUploadNo()) ? "" : UploadDataSingleBean.getUploadNo());
        showProgress("");
        getApiService().isModelNoRepeat(new HttpReq<>(req))
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    hideProgress();
                    // A failed request stays silent here; only a positive match produces a warning
                    // toast.
                    if (response.isSuccess()) {
                        //是否存在（true:存在，false:不存在）
                        if (response.getBody()) {
                            showToast("您输入的型号编号已存在，请确认");
                        }
                    }
                });
    }


    /**
     * 上传手表基本信息
     */
    private void uploadWatchBaseInfo() {
        // An empty brandId or seriesId means the user never picked one, so the defaults are sent
        // instead.
        UploadWatchBaseInfoReq req = new UploadWatchBaseInfoReq();
        req.setBrandId(TextUtils.isEmpty(brandId) ? defaultBrandId : brandId);
        req.setAttrId(TextUtils.isEmpty(seriesId) ? defaultSeriesId : seriesId);
        req.setModelNo(binding.uploadBaseInfoEtMobileNumber.getText().toString());
        req.setName(binding.uploadBaseInfoEtName.getText().toString());
        showProgress("");
        getApiService().uploadWatchBaseInfo(new HttpReq<>(req))
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    hideProgress();
                    if (response.isSuccess()) {
                        if (!TextUtils.isEmpty(response.getBody())) {
                            // The server may return a new upload number; an empty body keeps the
                            // existing one.
                            UploadDataSingleBean.setUploadNo(response.getBody());
                        }
                        // Run before navigating so defaultSeriesId holds the series just saved,
                        // which the next screen receives, and so a later Next with no edits skips
                        // the upload.
                        resetOriginData();
                        UploadSpecificationsActivity.start(mActivity, defaultSeriesId);
                    } else {
                        showToast(response.getMsgInfo());
                    }
                });
    }

    private void resetOriginData(){
        // Example: defaults brand "A", series "1", user picked brand "B" and series "2":
        // afterwards the defaults are "B" and "2", and the name and model fields become the new
        // baseline.
        defaultBrandId = TextUtils.isEmpty(brandId) ? defaultBrandId:brandId;
        defaultSeriesId = TextUtils.isEmpty(seriesId) ? defaultSeriesId:seriesId;
        defaultName = binding.uploadBaseInfoEtName.getText().toString();
        defaultModelNo = binding.uploadBaseInfoEtMobileNumber.getText().toString();
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.upload_base_info_btn_next:
                // A brand counts as chosen if either a picked id or a default id exists; the same
                // holds for the series below.
                if (TextUtils.isEmpty(brandId) && TextUtils.isEmpty(defaultBrandId)) {
                    showToast("请选择品牌");
                    return;
                }
                if (TextUtils.isEmpty(seriesId) && TextUtils.isEmpty(defaultSeriesId)) {
                    showToast("请选择系列");
                    return;
                }

                if (TextUtils.isEmpty(binding.uploadBaseInfoEtName.getText().toString())) {
                    showToast("请输入名称");
                    return;
                }
                if (TextUtils.isEmpty(binding.uploadBaseInfoEtMobileNumber.getText().toString())) {
                    showToast("请输入型号编号");
                    return;
                }
                // Adjustment mode never calls the server here; it stages the edits in the shared
                // CommitWatchAdjustmentReq for later steps.
                if (isAdjustment) {
                    if (UploadDataSingleBean.getCommitWatchAdjustmentReq() == null) {
                        // Created lazily so edits staged by other steps in the holder are not
                        // discarded.
                        UploadDataSingleBean.setCommitWatchAdjustmentReq(new CommitWatchAdjustmentReq());
                    }
                    UploadDataSingleBean.getCommitWatchAdjustmentReq().setUploadNo(UploadDataSingleBean.getUploadNo());
                    UploadDataSingleBean.getCommitWatchAdjustmentReq().setBrandId(defaultBrandId);
                    UploadDataSingleBean.getCommitWatchAdjustmentReq().setAttrId(defaultSeriesId);
                    UploadDataSingleBean.getCommitWatchAdjustmentReq().setBrandName(binding.uploadBaseInfoTvBrand.getText().toString());
                    UploadDataSingleBean.getCommitWatchAdjustmentReq().setSeriesName(binding.uploadBaseInfoTvSeries.getText().toString());
                    UploadDataSingleBean.getCommitWatchAdjustmentReq().setModelNo(binding.uploadBaseInfoEtMobileNumber.getText().toString());
                    UploadDataSingleBean.getCommitWatchAdjustmentReq().setName(binding.uploadBaseInfoEtName.getText().toString());
                    // Relies on the GetWatchInfoResp stored by initData or getWatchInfo being
                    // non-null.
                    UploadDataSingleBean.getCommitWatchAdjustmentReq().setDetails(UploadDataSingleBean.getGetWatchInfoResp().getDetails());
                    // No brand or series picked and name and model unchanged from the defaults:
                    // nothing to stage beyond the defaults, so go straight to the next page.
                    if (TextUtils.isEmpty(brandId) && TextUtils.isEmpty(seriesId) && !TextUtils.isEmpty(defaultName) && defaultName.equals(binding.uploadBaseInfoEtName.getText().toString())
                            && !TextUtils.isEmpty(defaultModelNo) && defaultModelNo.equals(binding.uploadBaseInfoEtMobileNumber.getText().toString())) {
                        UploadSpecificationsActivity.start(mActivity, defaultSeriesId);
                    } else {
                        // Catches a round trip, such as picking another brand and then the
                        // original brand and series again: ids equal the defaults and the texts
                        // are unchanged, so it counts as unchanged.
                        if (!TextUtils.isEmpty(defaultBrandId) && defaultBrandId.equals(brandId) && !TextUtils.isEmpty(defaultName) && defaultName.equals(binding.uploadBaseInfoEtName.getText().toString())
                                && !TextUtils.isEmpty(defaultModelNo) && defaultModelNo.equals(binding.uploadBaseInfoEtMobileNumber.getText().toString()) &&
                                !TextUtils.isEmpty(defaultSeriesId) && defaultSeriesId.equals(seriesId)) { // 没有变化
                            UploadSpecificationsActivity.start(mActivity, defaultSeriesId);
                        } else {
                            // Real edits: picked ids override the defaults, the baseline is moved
                            // forward, and the change flag is raised for later steps.
                            UploadDataSingleBean.getCommitWatchAdjustmentReq().setBrandId(TextUtils.isEmpty(brandId) ? defaultBrandId : brandId);
                            UploadDataSingleBean.getCommitWatchAdjustmentReq().setAttrId(TextUtils.isEmpty(seriesId) ? defaultSeriesId : seriesId);
                            UploadDataSingleBean.getCommitWatchAdjustmentReq().setBrandName(binding.uploadBaseInfoTvBrand.getText().toString());
                            UploadDataSingleBean.getCommitWatchAdjustmentReq().setSeriesName(binding.uploadBaseInfoTvSeries.getText().toString());
                            UploadDataSingleBean.getCommitWatchAdjustmentReq().setModelNo(binding.uploadBaseInfoEtMobileNumber.getText().toString());
                            UploadDataSingleBean.getCommitWatchAdjustmentReq().setName(binding.uploadBaseInfoEtName.getText().toString());
                            UploadDataSingleBean.getCommitWatchAdjustmentReq().setDetails(UploadDataSingleBean.getGetWatchInfoResp().getDetails());
                            resetOriginData();
                            UploadDataSingleBean.setAdjustmentDataChange(true);
                            UploadSpecificationsActivity.start(mActivity, defaultSeriesId);

                        }
                    }

                } else {
                    // 如果相同 则不进行处理
                    if (TextUtils.isEmpty(brandId) && TextUtils.isEmpty(seriesId) && !TextUtils.isEmpty(defaultName) && defaultName.equals(binding.uploadBaseInfoEtName.getText().toString())
                            && !TextUtils.isEmpty(defaultModelNo) && defaultModelNo.equals(binding.uploadBaseInfoEtMobileNumber.getText().toString())) {
                        UploadSpecificationsActivity.start(mActivity, defaultSeriesId);
                    } else {
                        if (!TextUtils.isEmpty(defaultBrandId) && defaultBrandId.equals(brandId) && !TextUtils.isEmpty(defaultName) && defaultName.equals(binding.uploadBaseInfoEtName.getText().toString())
                                && !TextUtils.isEmpty(defaultModelNo) && defaultModelNo.equals(binding.uploadBaseInfoEtMobileNumber.getText().toString()) &&
                                !TextUtils.isEmpty(defaultSeriesId) && defaultSeriesId.equals(seriesId)) {
                            UploadSpecificationsActivity.start(mActivity, defaultSeriesId);
                        } else {
                            // 查重并上传基本信息
                            isModelNoRepeat();
                            // Both requests are issued one after another; the duplicate check can
                            // only show a toast, while the upload's success is what opens the next
                            // page.
                            uploadWatchBaseInfo();
                        }
                    }

                }
                break;
            case R.id.upload_base_info_rel_brand:// 品牌

                // With no brands loaded, tapping the row does nothing.
                if (brandList == null || brandList.size() == 0) {
                    return;
                }
                //----------------------选择品牌----------------------
                CommonPickDialogFragment.getInstance(brandList, "", binding.uploadBaseInfoTvBrand.getText().toString(), (pickView, str) -> {
                    // Picking the brand already shown changes nothing, so the series is kept.
                    if (!TextUtils.isEmpty(str) && str.equals(binding.uploadBaseInfoTvBrand.getText().toString())) {
                        return;
                    }
                    //品牌变化，清空系列
                    clearSeriesInfo();
                    // An empty pick clears the brand id, leaving only the hint.
                    if (TextUtils.isEmpty(str)) {
                        binding.uploadBaseInfoTvBrand.setHint(getString(R.string.text_select));
                        brandId = "";
                    } else {
                        if (str.equals(binding.uploadBaseInfoTvBrand.getText().toString())) {
                            return;
                        }
                        binding.uploadBaseInfoTvBrand.setText(str);
                        // The series request runs only when the picked name maps to a known brand.
                        if (brandMap.get(str) != null) {
                            brandId = Objects.requireNonNull(brandMap.get(str)).getBrandId();
                            getSeries(brandId);
                        }
                    }
                }).show(getSupportFragmentManager(), "brand");
                //----------------------选择品牌----------------------
                break;
            case R.id.upload_base_info_rel_series:// 系列
                // With no series loaded, for example before a brand is chosen, tapping the row
                // does nothing.
                if (seriesList == null || seriesList.size() == 0) {
                    return;
                }

                if (seriesList != null && seriesList.size() > 0) {
                    //----------------------选择系列----------------------
                    CommonPickDialogFragment.getInstance(seriesList, "", binding.uploadBaseInfoTvSeries.getText().toString(), (pickView, str) -> {
                        // An empty pick clears the series id; the text is left as it is.
                        if (TextUtils.isEmpty(str)) {
                            binding.uploadBaseInfoTvSeries.setHint(getString(R.string.text_select));
                            seriesId = "";
                        } else {
                            if (str.equals(binding.uploadBaseInfoTvSeries.getText().toString())) {
                                return;
                            }
                            binding.uploadBaseInfoTvSeries.setText(str);
                            // Names missing from the map leave seriesId unchanged.
                            if (seriesMap.get(str) != null) {
                                seriesId = Objects.requireNonNull(seriesMap.get(str)).getId();
                            }
                        }
                    }).show(getSupportFragmentManager(), "series");
                    //----------------------选择系列----------------------
                } else {
                    showToast("该品牌下无任何系列");
                }
                break;
        }
    }

    @Override
    public void getMsg(Message msg) {
        super.getMsg(msg);
        // A finish message from a later step closes this screen as well.
        if (msg.getMsg_id().equals(Message.MsgId.UPLOAD_FINISH)) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Cleared before the superclass teardown so the next upload or adjustment starts from an
        // empty shared state.
        UploadDataSingleBean.clearAllData();
        super.onDestroy();
    }
}
