/*
 * An Android screen in the watch upload and price-adjustment flow that collects an official price,
 * a second-hand (market) price and a list of price parameter rows. setLayout loads shared state
 * from UploadDataSingleBean and the intent extra. addAction wires clicks and keeps Next enabled
 * only while both prices are filled in and nonzero, and initData builds the rows and saves a
 * baseline snapshot of them. On Next, uploadPrice compares the current rows and prices with that
 * baseline and either fills the shared adjustment request or sends an upload request, then opens
 * UploadLabelActivity. Which rows are shown is driven by an edit dialog that replies through a
 * REFRESH_PRICE message. The code needs setLayout to run before addAction and initData, since both
 * read binding and the fields it loads.
 */
package com.brinofen.doloton.views.activity.upload;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.CommitWatchAdjustmentReq;
import com.brinofen.doloton.bean.req.upload.UploadSpecificationsReq;
import com.brinofen.doloton.bean.resp.GetWatchParamsResp;
import com.brinofen.doloton.bean.resp.upload.GetWatchInfoResp;
import com.brinofen.doloton.databinding.ActivityUploadPriceBinding;
import com.brinofen.doloton.filter.MoneyEditInputFilter;
import com.brinofen.doloton.utils.NumberUtils;
import com.brinofen.doloton.views.adapter.upload.UploadPriceAdapter;
import com.brinofen.doloton.views.adapter.upload.bean.ItemDialogEditBean;
import com.brinofen.doloton.views.adapter.upload.bean.ItemUploadSpecificationsBean;
import com.brinofen.doloton.views.dialog.UploadEditDialogFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadPriceActivity extends BaseActivity {

    private ActivityUploadPriceBinding binding;
    private UploadPriceAdapter adapter;
    /**
     * Rows shown by the adapter, one per entry of paramsPriceList, index-aligned with editList and
     * originPriceList.
     */
    private List<ItemUploadSpecificationsBean> priceList;
    /**
     * Baseline snapshot of each row's visibility, value id and text, rebuilt by resetOriginData
     * and compared with priceList in uploadPrice.
     */
    private List<ItemUploadSpecificationsBean> originPriceList;
    /**
     * 编辑弹窗里使用数据
     */
    private List<ItemDialogEditBean> editList;
    /**
     * 已上传的数据
     */
    private List<GetWatchInfoResp.Param> priceParamList;
    /**
     * Parameter definitions received through the intent extra, copied into a list owned by this
     * screen.
     */
    private List<GetWatchParamsResp.WatchParam> paramsPriceList;

    /**
     * Baseline price texts: first taken from the shared response, then overwritten by
     * resetOriginData with whatever the two fields hold.
     */
    private String price;
    private String marketPrice;

    /**
     * Chooses between the adjustment path, which fills the shared CommitWatchAdjustmentReq, and
     * the upload path, which calls the upload API.
     */
    private boolean isAdjustment;

    /**
     * The list is stored as a Serializable extra, so the cast requires a Serializable
     * implementation such as ArrayList.
     */
    public static void start(Context context, List<GetWatchParamsResp.WatchParam> paramsPriceList) {
        Intent intent = new Intent(context, UploadPriceActivity.class);
        intent.putExtra("paramsPriceList", (Serializable) paramsPriceList);
        context.startActivity(intent);
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_price);
        priceParamList = UploadDataSingleBean.getGetWatchInfoResp().getPriceParamList();
        paramsPriceList = new ArrayList<>();
        // addAll throws if the extra is absent, so this screen has to be opened through start with
        // a non-null list.
        paramsPriceList.addAll((List<GetWatchParamsResp.WatchParam>) getIntent().getSerializableExtra("paramsPriceList"));
        isAdjustment = UploadDataSingleBean.isIsAdjustment();
        price = UploadDataSingleBean.getGetWatchInfoResp().getPrice();
        marketPrice = UploadDataSingleBean.getGetWatchInfoResp().getMarketPrice();
        if (!TextUtils.isEmpty(price)) {
            // Loaded prices are reformatted by NumberUtils before display, so the field text can
            // differ from the stored string.
            binding.uploadPriceEtOfficial.setText(NumberUtils.stringToStringWithPoint2Zero(price));
        }
        if (!TextUtils.isEmpty(marketPrice)) {
            binding.uploadPriceEtSecondHand.setText(NumberUtils.stringToStringWithPoint2Zero(marketPrice));
        }
        // Adjustment mode hides relEdit, so the row-selection dialog can't be reached there.
        if (isAdjustment) {
            binding.relEdit.setVisibility(View.GONE);
        }

    }

    @Override
    protected void addAction() {
        // Clicks on these three views arrive in onViewClicked.
        setListener(binding.uploadPriceTvEdit);
        setListener(binding.uploadPriceBtnNext);
        setListener(binding.uploadPriceBtnPrevious);
        if (isAdjustment) {
            // The toolbar back action shows a different confirmation dialog per mode.
            initToolbar(getString(R.string.adjustment_common_title), v -> UploadDataSingleBean.showBackDialogAdjustment(mActivity));
            binding.uploadTvTitle.setText(R.string.adjustment_price);
        } else {
            initToolbar(getString(R.string.upload_common_title), v -> UploadDataSingleBean.showBackDialog(mActivity));
            binding.uploadTvTitle.setText(R.string.upload_price);
        }
        // A single filter array is shared by both price fields, so both accept the same money
        // format.
        InputFilter[] filters = new InputFilter[]{new MoneyEditInputFilter()};
        binding.uploadPriceEtSecondHand.setFilters(filters);
        binding.uploadPriceEtOfficial.setFilters(filters);

        // Sets Next's starting state from the prefilled prices: disabled when both are empty or
        // either parses to zero, for example official "1200" with second-hand "0".
        if (TextUtils.isEmpty(binding.uploadPriceEtOfficial.getText()) && TextUtils.isEmpty(binding.uploadPriceEtSecondHand.getText())) {
            binding.uploadPriceBtnNext.setEnabled(false);
        } else if (NumberUtils.parseDouble(binding.uploadPriceEtOfficial.getText().toString()) == 0 ||
                NumberUtils.parseDouble(binding.uploadPriceEtSecondHand.getText().toString()) == 0) {
            binding.uploadPriceBtnNext.setEnabled(false);
        } else {
            binding.uploadPriceBtnNext.setEnabled(true);
        }
        binding.uploadPriceEtSecondHand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only if both fields are non-empty and both parse to nonzero
                // values; the twin watcher below applies the same rule, so it holds whichever
                // field changed last.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(binding.uploadPriceEtOfficial.getText().toString())) {
                    if (NumberUtils.parseDouble(s.toString()) == 0 ||
                            NumberUtils.parseDouble(binding.uploadPriceEtOfficial.getText().toString()) == 0) {
                        binding.uploadPriceBtnNext.setEnabled(false);
                    } else {
                        binding.uploadPriceBtnNext.setEnabled(true);
                    }
                } else {
                    binding.uploadPriceBtnNext.setEnabled(false);
                }
            }
        });
        binding.uploadPriceEtOfficial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the second-hand watcher with the fields swapped.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(binding.uploadPriceEtSecondHand.getText().toString())) {
                    if (NumberUtils.parseDouble(s.toString()) == 0 ||
                            NumberUtils.parseDouble(binding.uploadPriceEtSecondHand.getText().toString()) == 0) {
                        binding.uploadPriceBtnNext.setEnabled(false);
                    } else {
                        binding.uploadPriceBtnNext.setEnabled(true);
                    }
                } else {
                    binding.uploadPriceBtnNext.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        priceList = new ArrayList<>();
        editList = new ArrayList<>();
        originPriceList = new ArrayList<>();
        // The adapter is built on priceList before setAdapterList fills it, so that method has to
        // notify the adapter afterward.
        adapter = new UploadPriceAdapter(mActivity, priceList);
        binding.uploadPriceRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.uploadPriceRecyclerView.setAdapter(adapter);
        setAdapterList();
    }

    private void setAdapterList() {
        // Each param adds one row and one dialog entry at the same index; getMsg relies on that
        // alignment when it maps checked entries to visible rows.
        for (int i = 0; i < paramsPriceList.size(); i++) {
            ItemUploadSpecificationsBean priceBean = new ItemUploadSpecificationsBean();
            priceBean.setParamName(paramsPriceList.get(i).getParamsName());
            priceBean.setParamsId(paramsPriceList.get(i).getId());
            // The position is what uploadPrice uses to match adapter rows back to priceList.
            priceBean.setPosition(i);
            priceBean.setVisible(true);
            priceBean.setWatchParamList(paramsPriceList.get(i).getWatchParamsValuesDOS());
            // The default value id is the param's first value, so every param must have at least
            // one value or get(0) throws.
            priceBean.setParamsValuesId(paramsPriceList.get(i).getWatchParamsValuesDOS().get(0).getId());
            priceList.add(priceBean);

            ItemDialogEditBean editBean = new ItemDialogEditBean();
            editBean.setName(paramsPriceList.get(i).getParamsName());
            editBean.setChecked(true);
            editList.add(editBean);
        }
        // With uploaded data, every row starts hidden and unchecked. Only rows whose params id
        // matches an uploaded param become visible again and take its text and value id. Without
        // uploaded data, all rows stay visible. Either way the rows as shown are the baseline.
        if (priceParamList != null && priceParamList.size() > 0) {
            //已经上传检测
            for (int j = 0; j < priceList.size(); j++) {
                priceList.get(j).setVisible(false);
                editList.get(j).setChecked(false);
                for (int i = 0; i < priceParamList.size(); i++) {
                    //通过参数id判断实际存在的参数，取出内容
                    if (priceList.get(j).getParamsId() == priceParamList.get(i).getParamsId()) {
                        String paramValue = priceParamList.get(i).getText();
                        priceList.get(j).setParamNameValue(paramValue);
                        priceList.get(j).setParamsValuesId(priceParamList.get(i).getParamsValuesId());
                        priceList.get(j).setVisible(true);
                        editList.get(j).setChecked(true);
                        break;
                    }
                }
            }
        }
        // The baseline is taken after the rows are settled, and it reads the price fields, so
        // those must already hold the loaded prices; pressing Next without edits then counts as no
        // change.
        resetOriginData();
        adapter.setList(priceList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies into new beans, so later edits to priceList rows leave the baseline untouched; only
     * visibility, value id and text are carried over.
     */
    private void resetOriginData() {
        price = binding.uploadPriceEtOfficial.getText().toString();
        marketPrice = binding.uploadPriceEtSecondHand.getText().toString();
        //重置原字段
        originPriceList.clear();
        for (int i = 0; i < priceList.size(); i++) {
            ItemUploadSpecificationsBean bean = new ItemUploadSpecificationsBean();
            bean.setVisible(priceList.get(i).isVisible());
            bean.setParamsValuesId(priceList.get(i).getParamsValuesId());
            bean.setParamNameValue(priceList.get(i).getParamNameValue());
            originPriceList.add(bean);
        }
    }

    /**
     * Order-sensitive comparison using each element's own equals; lists of different sizes are
     * unequal, and two empty lists are equal.
     */
    public boolean equalList(List listA, List listB) {
        if (listA.size() != listB.size()) {
            return false;
        }
        for (int i = 0; i < listA.size(); i++) {
            if (!listA.get(i).equals(listB.get(i))) {
                return false;
            }
        }
        return true;
    }

    private void uploadPrice() {
        // Pulls each row's text from the adapter row with the same position; a row with no match
        // keeps its current text.
        for (int i = 0; i < priceList.size(); i++) {
            for (int j = 0; j < adapter.getList().size(); j++)
                if (priceList.get(i).getPosition() == adapter.getList().get(j).getPosition()) {
                    priceList.get(i).setParamNameValue(adapter.getList().get(j).getParamNameValue());
                    break;
                }
        }
        //标记：价格和市场价格是否有变化。
        boolean isPriceChange = false;
        // Prices are compared as numbers, so "1200" in the field and a baseline of "1200.00" count
        // as unchanged.
        if (NumberUtils.parseDouble(binding.uploadPriceEtOfficial.getText().toString()) == NumberUtils.parseDouble(price) &&
                NumberUtils.parseDouble(binding.uploadPriceEtSecondHand.getText().toString()) == NumberUtils.parseDouble(marketPrice)) {
            isPriceChange = false;
        } else {
            isPriceChange = true;
        }
        if (isAdjustment) {
            //价格微调页面
            //参数配置没有变化，且价格和市场价格也没有变化
            if (equalList(originPriceList, priceList) && !isPriceChange) {
                // Prices are sent as the string of a double, so a field holding "1200" is sent as
                // "1200.0".
                UploadDataSingleBean.getCommitWatchAdjustmentReq().setPrice("" + NumberUtils.parseDouble(binding.uploadPriceEtOfficial.getText().toString()));
                UploadDataSingleBean.getCommitWatchAdjustmentReq().setMarketPrice("" + NumberUtils.parseDouble(binding.uploadPriceEtSecondHand.getText().toString()));
                List<CommitWatchAdjustmentReq.WatchParams> watchParamsList = new ArrayList<>();
                // A fresh list replaces any earlier one, so pressing Next again does not pile up
                // duplicate entries.
                UploadDataSingleBean.getCommitWatchAdjustmentReq().setPrices(watchParamsList);
                for (int i = 0; i < priceList.size(); i++) {
                    if (priceList.get(i).isVisible()) {
                        CommitWatchAdjustmentReq.WatchParams watchParams = UploadDataSingleBean.getCommitWatchAdjustmentReq().new WatchParams();
                        watchParams.setOrginId("" + priceList.get(i).getParamsValuesId());
                        watchParams.setUploadNo(UploadDataSingleBean.getUploadNo());
                        watchParams.setParamsValuesId(priceList.get(i).getParamsValuesId());
                        watchParams.setText(priceList.get(i).getParamNameValue());
                        UploadDataSingleBean.getCommitWatchAdjustmentReq().getPrices().add(watchParams);
                    }
                }
            } else {
                //参数配置或价格有变化
                UploadDataSingleBean.getCommitWatchAdjustmentReq().setPrice("" + NumberUtils.parseDouble(binding.uploadPriceEtOfficial.getText().toString()));
                UploadDataSingleBean.getCommitWatchAdjustmentReq().setMarketPrice("" + NumberUtils.parseDouble(binding.uploadPriceEtSecondHand.getText().toString()));
                List<CommitWatchAdjustmentReq.WatchParams> watchParamsList = new ArrayList<>();
                UploadDataSingleBean.getCommitWatchAdjustmentReq().setPrices(watchParamsList);
                for (int i = 0; i < priceList.size(); i++) {
                    if (priceList.get(i).isVisible()) {
                        CommitWatchAdjustmentReq.WatchParams watchParams = UploadDataSingleBean.getCommitWatchAdjustmentReq().new WatchParams();
                        // When a row's text differs numerically from its baseline, the origin id
                        // is the baseline value id; for example, a baseline of "100" with id 7
                        // edited to "150" gives origin id "7". The index i is shared with
                        // originPriceList, which resetOriginData sizes to match priceList.
                        if (NumberUtils.parseDouble(priceList.get(i).getParamNameValue()) != NumberUtils.parseDouble(originPriceList.get(i).getParamNameValue())) {
                            watchParams.setOrginId("" + originPriceList.get(i).getParamsValuesId());
                        } else {
                            watchParams.setOrginId("" + priceList.get(i).getParamsValuesId());
                        }
                        watchParams.setUploadNo(UploadDataSingleBean.getUploadNo());
                        watchParams.setParamsValuesId(priceList.get(i).getParamsValuesId());
                        watchParams.setText(priceList.get(i).getParamNameValue());
                        UploadDataSingleBean.getCommitWatchAdjustmentReq().getPrices().add(watchParams);
                    }
                }
                //重置原字段
                resetOriginData();
                //价格字段发生改变
                UploadDataSingleBean.setAdjustmentDataChange(true);
            }
            // Neither adjustment branch makes a network call here; both go straight to the label
            // screen.
            UploadLabelActivity.start(mActivity);
        } else {
            //上传页面
            //参数配置没有变化，且价格和市场价格也没有变化
            if (equalList(originPriceList, priceList) && !isPriceChange) {
                // In upload mode an unchanged page skips the request entirely.
                UploadLabelActivity.start(mActivity);
            } else {
                UploadSpecificationsReq uploadSpecificationsReq = new UploadSpecificationsReq();
                List<UploadSpecificationsReq.UploadSpecifications> specificationsList = new ArrayList<>();
                for (int i = 0; i < priceList.size(); i++) {
                    // Hidden rows and rows with value id 0 are left out, and every row sent
                    // carries type "2".
                    if (priceList.get(i).isVisible() && priceList.get(i).getParamsValuesId() != 0) {
                        UploadSpecificationsReq.UploadSpecifications specifications = uploadSpecificationsReq.new UploadSpecifications();
                        specifications.setParamsValuesId(priceList.get(i).getParamsValuesId());
                        specifications.setText(priceList.get(i).getParamNameValue());
                        specifications.setType("2");
                        specificationsList.add(specifications);
                    }
                }

                uploadSpecificationsReq.setUploadNo(UploadDataSingleBean.getUploadNo());
                // Unlike the adjustment path, the raw field text is sent here without numeric
                // conversion.
                uploadSpecificationsReq.setPrice(binding.uploadPriceEtOfficial.getText().toString());
                uploadSpecificationsReq.setMarketPrice(binding.uploadPriceEtSecondHand.getText().toString());
                uploadSpecificationsReq.setParamList(specificationsList);
                // The progress indicator is hidden inside the result callback.
                showProgress("");
                getApiService().uploadPrice(new HttpReq<>(uploadSpecificationsReq))
                        .compose(respFilter())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe(data -> {
                            hideProgress();
                            if (data.isSuccess()) {
                                // The baseline is reset only on success, so after a failure the
                                // next press still sees a change and sends the request again.
                                resetOriginData();
                                UploadLabelActivity.start(mActivity);
                            } else {
                                showToast(data.getMsgInfo());
                            }
                        });
            }
        }

    }


    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            // The dialog edits editList and returns the result through getMsg with REFRESH_PRICE.
            case R.id.upload_price_tv_edit:
                //编辑，选择价格配置列表
                new UploadEditDialogFragment(editList, getString(R.string.upload_specifications_select_config_params),
                        UploadEditDialogFragment.TAG_PRICE).show(mActivity.getSupportFragmentManager(), "price");
                break;
            case R.id.upload_price_btn_previous:
                // Going back only closes this screen; nothing is saved or sent.
                finish();
                break;
            case R.id.upload_price_btn_next:
                uploadPrice();
                break;
        }
    }

    @Override
    public void getMsg(Message msg) {
        super.getMsg(msg);
        // Replaces editList with the dialog's list and sets each row's visibility from the entry
        // at the same index, so that list must be no longer than priceList.
        if (msg.getMsg_id().equals(Message.MsgId.REFRESH_PRICE)) {
            editList = (List) msg.getData();
            if (editList != null) {
                for (int i = 0; i < editList.size(); i++) {
                    priceList.get(i).setVisible(editList.get(i).isChecked());
                    adapter.setList(priceList);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (msg.getMsg_id().equals(Message.MsgId.UPLOAD_FINISH)) {
            // Ends this screen when the whole upload flow reports it has finished.
            finish();
        }
    }
}
