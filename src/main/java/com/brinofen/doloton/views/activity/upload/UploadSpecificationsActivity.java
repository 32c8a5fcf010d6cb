/*
 * Screen in a multi-step upload or adjustment flow where the user sets a watch's specification
 * values. It fetches the parameters for a series and splits them into specification rows, which it
 * shows, and price parameters, which it passes on to UploadPriceActivity. Saved values from the
 * shared UploadDataSingleBean state are applied to the rows, and then a snapshot is taken in
 * originSpecificationsList. Values are picked through a pick dialog, and the edit dialog chooses
 * which rows are visible, with its result arriving through getMsg. On Next, adjustment mode fills
 * the shared adjustment request, while upload mode sends the chosen values only if they differ
 * from the snapshot.
 */
package com.brinofen.doloton.views.activity.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.HttpResponse;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.CommitWatchAdjustmentReq;
import com.brinofen.doloton.bean.req.GetWatchParamsReq;
import com.brinofen.doloton.bean.req.upload.UploadSpecificationsReq;
import com.brinofen.doloton.bean.resp.GetWatchParamsResp;
import com.brinofen.doloton.bean.resp.upload.GetWatchInfoResp;
import com.brinofen.doloton.databinding.ActivityUploadSpecificationsBinding;
import com.brinofen.doloton.views.adapter.upload.UploadSpecificationsAdapter;
import com.brinofen.doloton.views.adapter.upload.bean.ItemDialogEditBean;
import com.brinofen.doloton.views.adapter.upload.bean.ItemUploadSpecificationsBean;
import com.brinofen.doloton.views.dialog.CommonPickDialogFragment;
import com.brinofen.doloton.views.dialog.UploadEditDialogFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UploadSpecificationsActivity extends BaseActivity {
    private ActivityUploadSpecificationsBinding binding;
    private String seriesId;
    /**
     * Specification parameters that have at least one value. Index i here matches row i in
     * specificationsList and entry i in editList, because all three are filled in the same loop.
     */
    private List<GetWatchParamsResp.WatchParam> paramsSpecificationsList;
    private List<GetWatchParamsResp.WatchParam> paramsPriceList;
    private List<ItemUploadSpecificationsBean> specificationsList;
    /**
     * Copy of the rows' visibility, value id and value name, taken after loading and after each
     * commit. Next compares against it to detect changes.
     */
    private List<ItemUploadSpecificationsBean> originSpecificationsList;
    private List<GetWatchInfoResp.Param> specificationParamList;
    private ArrayList<String> itemList;
    /**
     * Checkbox entries for the edit dialog, one per row and in row order. A checked entry means
     * the row is visible.
     */
    private List<ItemDialogEditBean> editList;
    private UploadSpecificationsAdapter adapter;
    /**
     * setKey values collected from pick dialog choices. In adjustment mode they are used as
     * indexes when origin ids are written, and then the set is cleared.
     */
    private Set<Integer> set;
    /**
     * Read once from shared upload state. It selects the titles, the back dialog, whether the edit
     * link is shown and how Next commits.
     */
    private boolean isAdjustment;


    public static void start(Context context, String seriesId) {
        Intent intent = new Intent(context, UploadSpecificationsActivity.class);
        intent.putExtra("seriesId", seriesId);
        context.startActivity(intent);
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_specifications);
        seriesId = getIntent().getStringExtra("seriesId");
        // Values already saved for this watch. setAdapterList uses them to pre-fill the rows and
        // to replace the default visibility.
        specificationParamList = UploadDataSingleBean.getGetWatchInfoResp().getParamList();
        isAdjustment = UploadDataSingleBean.isIsAdjustment();
        if (isAdjustment) {
            // In adjustment mode the edit dialog cannot be opened, so the set of visible rows
            // stays as loaded.
            binding.uploadSpecificationsTvEdit.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void addAction() {
        setListener(binding.uploadSpecificationsBtnNext);
        setListener(binding.uploadSpecificationsBtnPrevious);
        setListener(binding.uploadSpecificationsTvEdit);
        if (isAdjustment) {
            initToolbar(getString(R.string.adjustment_common_title), view -> UploadDataSingleBean.showBackDialogAdjustment(mActivity));
            binding.uploadTvTitle.setText(R.string.adjustment_specification);
        } else {
            initToolbar(getString(R.string.upload_common_title), view -> UploadDataSingleBean.showBackDialog(mActivity));
            binding.uploadTvTitle.setText(R.string.upload_specifications);
        }
        if (isAdjustment) {
            // In adjustment mode Next starts enabled even before any value is chosen, so the user
            // can move on without changes.
            binding.uploadSpecificationsBtnNext.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        paramsSpecificationsList = new ArrayList<>();
        paramsPriceList = new ArrayList<>();
        specificationsList = new ArrayList<>();
        originSpecificationsList = new ArrayList<>();
        itemList = new ArrayList<>();
        editList = new ArrayList<>();
        set = new HashSet<>();
        adapter = new UploadSpecificationsAdapter(mActivity, specificationsList);
        binding.uploadSpecificationsRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.uploadSpecificationsRecyclerView.setAdapter(adapter);
        // Row clicks open a picker filled with the names of that parameter's values. The row
        // position also serves as the dialog tag.
        adapter.setOnItemClickListener((position, v, paramNameValue, setKey) -> {
            // Clicks that arrive before the list is loaded, or for a stale position, are ignored.
            if (position < 0 || position >= paramsSpecificationsList.size())
                return;
            if (paramsSpecificationsList.get(position).getWatchParamsValuesDOS() == null) {
                return;
            }
            // itemList is reused for every click, so it is cleared before the current row's names
            // are added.
            itemList.clear();
            for (int i = 0; i < paramsSpecificationsList.get(position).getWatchParamsValuesDOS().size(); i++) {
                itemList.add(paramsSpecificationsList.get(position).getWatchParamsValuesDOS().get(i).getName());
            }
            showPickDialog(position, itemList, paramNameValue, "" + position, setKey);
        });
        getSpecifications();
    }

    private void getSpecifications() {
        GetWatchParamsReq getWatchParamsReq = new GetWatchParamsReq();
        getWatchParamsReq.setAttrId(seriesId);
        // Only one request is made, with page size 30, so the screen shows only the parameters
        // that single response returns.
        getWatchParamsReq.setPageSize(30);
        showProgress("");
        getApiService().getWatchParams(new HttpReq<>(getWatchParamsReq))
                .compose(respFilter()).as(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this))
        ).subscribe((HttpResponse<GetWatchParamsResp> getWatchParamsRespHttpResponse) -> {
            hideProgress();
            if (getWatchParamsRespHttpResponse.isSuccess() && getWatchParamsRespHttpResponse.getBody() != null &&
                    getWatchParamsRespHttpResponse.getBody().getList() != null) {
                setAdapterList(getWatchParamsRespHttpResponse.getBody().getList());
            } else {
                // On failure, or when the body or its list is null, the message is shown and the
                // rows stay empty.
                showToast(getWatchParamsRespHttpResponse.getMsgInfo());
            }
        });
    }

    private void setAdapterList(List<GetWatchParamsResp.WatchParam> watchParamsList) {
        // Parameters with a null or empty value list are dropped. Parameters that are neither
        // specification nor price type are ignored.
        for (int i = 0; i < watchParamsList.size(); i++) {
            if (watchParamsList.get(i).isSpecificationsType()) {
                if (watchParamsList.get(i).getWatchParamsValuesDOS() != null && watchParamsList.get(i).getWatchParamsValuesDOS().size() > 0) {
                    paramsSpecificationsList.add(watchParamsList.get(i));
                }
            } else if (watchParamsList.get(i).isPriceType()) {
                if (watchParamsList.get(i).getWatchParamsValuesDOS() != null && watchParamsList.get(i).getWatchParamsValuesDOS().size() > 0) {
                    paramsPriceList.add(watchParamsList.get(i));
                }
            }
        }

        for (int i = 0; i < paramsSpecificationsList.size(); i++) {
            ItemUploadSpecificationsBean bean = new ItemUploadSpecificationsBean();
            bean.setParamName(paramsSpecificationsList.get(i).getParamsName());
            bean.setParamsId(paramsSpecificationsList.get(i).getId());
            // The row remembers its own index, which is the same index used in
            // paramsSpecificationsList and editList.
            bean.setPosition(i);
            if ("all".equals(paramsSpecificationsList.get(i).getAttrId())) {    //默认系列必填
                bean.setVisible(true);
            } else {                                                            //其他父系列默认不显示
                bean.setVisible(false);
            }
            bean.setWatchParamList(paramsSpecificationsList.get(i).getWatchParamsValuesDOS());
            specificationsList.add(bean);

            ItemDialogEditBean editBean = new ItemDialogEditBean();
            editBean.setName(paramsSpecificationsList.get(i).getParamsName());
            if ("all".equals(paramsSpecificationsList.get(i).getAttrId())) {
                editBean.setChecked(true);
            } else {
                editBean.setChecked(false);
            }
            editList.add(editBean);
        }

        //回显数据
        if (specificationParamList != null && specificationParamList.size() > 0) {
            // When saved values exist, they fully replace the defaults. Each row is hidden and
            // unchecked unless its paramsId matches a saved entry, and the first match supplies
            // its name and value id.
            for (int i = 0; i < specificationsList.size(); i++) {
                specificationsList.get(i).setVisible(false);
                editList.get(i).setChecked(false);
                for (int j = 0; j < specificationParamList.size(); j++) {
                    if (specificationsList.get(i).getParamsId() == specificationParamList.get(j).getParamsId()) {
                        specificationsList.get(i).setParamNameValue(specificationParamList.get(j).getName());
                        specificationsList.get(i).setParamsValuesId(specificationParamList.get(j).getParamsValuesId());
                        specificationsList.get(i).setVisible(true);
                        editList.get(i).setChecked(true);
                        break;
                    }
                }
            }
        }
        // Take the snapshot after any saved values are applied, so pressing Next without
        // changes compares equal and sends no upload.
        resetOriginData();

        // A paramsValuesId of 0 counts as no value chosen. Next is enabled once any visible row
        // has a non-zero id. For example, a visible row with id 0 and a hidden row with id 7 leave
        // Next as it was.
        boolean flag = false;
        for (int i = 0; i < specificationsList.size(); i++) {
            if (specificationsList.get(i).isVisible() && specificationsList.get(i).getParamsValuesId() != 0) {
                flag = true;
                break;
            }
        }
        if (flag) {
            binding.uploadSpecificationsBtnNext.setEnabled(true);
        }

        adapter.setList(specificationsList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Compares element by element using the bean's own equals. A size mismatch returns false at
     * once.
     */
    public boolean equalList(List<ItemUploadSpecificationsBean> originSpecificationsList, List<ItemUploadSpecificationsBean> specificationsList) {
        if (originSpecificationsList.size() != specificationsList.size()) {
            return false;
        }
        for (int i = 0; i < originSpecificationsList.size(); i++) {
            if (!originSpecificationsList.get(i).equals(specificationsList.get(i))) {
                return false;
            }
        }
        return true;
    }

    private void uploadSpecifications() {
        // Adjustment mode makes no network call here. It rebuilds the params list of the shared
        // adjustment request from the visible rows, in row order, and then opens the price screen.
        if (isAdjustment) {
            if (equalList(originSpecificationsList, specificationsList)) {
                ArrayList<CommitWatchAdjustmentReq.WatchParams> watchParams = new ArrayList<>();
                UploadDataSingleBean.getCommitWatchAdjustmentReq().setParams(watchParams);
                for (int i = 0; i < specificationsList.size(); i++) {
                    if (specificationsList.get(i).isVisible()) {
                        CommitWatchAdjustmentReq.WatchParams watchParam = UploadDataSingleBean.getCommitWatchAdjustmentReq().new WatchParams();
                        // TextUtils.isEmpty covers both null and "", so either one makes the
                        // upload number come from the watch info response instead.
                        watchParam.setUploadNo(TextUtils.isEmpty(UploadDataSingleBean.getUploadNo()) ? UploadDataSingleBean.getGetWatchInfoResp().getUploadNo() : UploadDataSingleBean.getUploadNo());
                        watchParam.setParamsValuesId(specificationsList.get(i).getParamsValuesId());
                        watchParam.setOrginId("" + specificationsList.get(i).getParamsValuesId());
                        watchParam.setText("000");
                        UploadDataSingleBean.getCommitWatchAdjustmentReq().getParams().add(watchParam);
                    }
                }
            } else {
                //给list赋值
                ArrayList<CommitWatchAdjustmentReq.WatchParams> watchParams = new ArrayList<>();
                UploadDataSingleBean.getCommitWatchAdjustmentReq().setParams(watchParams);
                for (int i = 0; i < specificationsList.size(); i++) {
                    if (specificationsList.get(i).isVisible()) {
                        CommitWatchAdjustmentReq.WatchParams watchParam = UploadDataSingleBean.getCommitWatchAdjustmentReq().new WatchParams();
                        watchParam.setUploadNo(TextUtils.isEmpty(UploadDataSingleBean.getUploadNo()) ? UploadDataSingleBean.getGetWatchInfoResp().getUploadNo() : UploadDataSingleBean.getUploadNo());
                        watchParam.setOrginId("" + specificationsList.get(i).getParamsValuesId());
                        watchParam.setParamsValuesId(specificationsList.get(i).getParamsValuesId());
                        watchParam.setText("000");
                        UploadDataSingleBean.getCommitWatchAdjustmentReq().getParams().add(watchParam);
                    }
                }
                //将没有被选中的移除
                for (int i = 0; i < originSpecificationsList.size(); i++) {
                    if (!originSpecificationsList.get(i).isVisible()) {
                        originSpecificationsList.remove(i);
                        i--;
                    }
                }
                //记录修正过的字段
                for (Integer i : set
                ) {
                    UploadDataSingleBean.getCommitWatchAdjustmentReq().getParams().get(i).setOrginId("" + originSpecificationsList.get(i).getParamsValuesId());
                }
                // The set is cleared and a new snapshot is taken, so the next Next press compares
                // against what was just committed. The flag marks the shared adjustment data as
                // changed.
                set.clear();
                resetOriginData();
                UploadDataSingleBean.setAdjustmentDataChange(true);
            }
            UploadPriceActivity.start(mActivity, paramsPriceList);
        } else {
            // Upload mode sends a request only when the rows differ from the snapshot. With no
            // changes it goes straight to the price screen.
            if (equalList(originSpecificationsList, specificationsList)) {
                UploadPriceActivity.start(mActivity, paramsPriceList);
            } else {
                UploadSpecificationsReq uploadSpecificationsReq = new UploadSpecificationsReq();
                List<UploadSpecificationsReq.UploadSpecifications> list = new ArrayList<>();
                for (int i = 0; i < specificationsList.size(); i++) {
                    // Only rows that are visible and have a chosen value, meaning a non-zero id,
                    // are sent.
                    if (specificationsList.get(i).isVisible() && specificationsList.get(i).getParamsValuesId() != 0) {
                        UploadSpecificationsReq.UploadSpecifications uploadSpecifications = uploadSpecificationsReq.new UploadSpecifications();
                        uploadSpecifications.setParamsValuesId(specificationsList.get(i).getParamsValuesId());
                        uploadSpecifications.setText("000");
                        uploadSpecifications.setType("1");
                        list.add(uploadSpecifications);
                    }
                }
                uploadSpecificationsReq.setUploadNo(TextUtils.isEmpty(UploadDataSingleBean.getUploadNo()) ? UploadDataSingleBean.getGetWatchInfoResp().getUploadNo() : UploadDataSingleBean.getUploadNo());
                uploadSpecificationsReq.setParamList(list);
                showProgress("");
                getApiService().uploadSpecifications(new HttpReq<>(uploadSpecificationsReq))
                        .compose(respFilter())
                        .as(AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(this))
                        ).subscribe(uploadSpecificationsRespHttpResponse -> {
                            hideProgress();
                            if (uploadSpecificationsRespHttpResponse.isSuccess()) {
                                // After a successful upload the snapshot is retaken, so coming
                                // back and pressing Next without edits skips the request. On
                                // failure the user stays here and sees the message.
                                resetOriginData();
                                UploadPriceActivity.start(mActivity, paramsPriceList);
                            } else {
                                showToast(uploadSpecificationsRespHttpResponse.getMsgInfo());
                            }
                        });
            }
        }
    }

    /**
     * New beans are created instead of reusing the row objects, so later edits to
     * specificationsList do not also change the snapshot.
     */
    private void resetOriginData() {
        originSpecificationsList.clear();
        for (int i = 0; i < specificationsList.size(); i++) {
            ItemUploadSpecificationsBean bean = new ItemUploadSpecificationsBean();
            bean.setVisible(specificationsList.get(i).isVisible());
            bean.setParamsValuesId(specificationsList.get(i).getParamsValuesId());
            bean.setParamNameValue(specificationsList.get(i).getParamNameValue());
            originSpecificationsList.add(bean);
        }
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.upload_specifications_btn_next:
                uploadSpecifications();
                break;
            case R.id.upload_specifications_btn_previous:
                finish();
                break;
            // The dialog gets editList, and its result comes back through getMsg as
            // REFRESH_SPECIFICATIONS.
            case R.id.upload_specifications_tv_edit:
                UploadEditDialogFragment uploadEditDialogFragment = new UploadEditDialogFragment(editList, getString(R.string.upload_specifications_select_config_params), UploadEditDialogFragment.TAG_SPECIFICATIONS);
                uploadEditDialogFragment.show(mActivity.getSupportFragmentManager(), "specifications");
                break;
            default:
                break;
        }
    }


    /**
     * mark is the fragment tag. setKey is recorded only when the choice actually changes.
     */
    private void showPickDialog(int position, ArrayList<String> valueList, String selectedValue, String mark, int setKey) {
        CommonPickDialogFragment.getInstance(valueList, "", selectedValue, (view, data) -> {
            // Picking the value that is already selected does nothing, so Next, the key set and
            // the row stay as they were.
            if (data.equals(selectedValue)) {
                return;
            }
            binding.uploadSpecificationsBtnNext.setEnabled(true);
            set.add(setKey);
            specificationsList.get(position).setParamNameValue(data);
            adapter.setList(specificationsList);
            adapter.notifyDataSetChanged();
            // The value id is found by matching the picked name against the row's value list, and
            // the first match wins. If no name matches, the row keeps its previous id while
            // showing the new name.
            for (int i = 0; i < specificationsList.get(position).getWatchParamList().size(); i++) {
                if (data.equals(specificationsList.get(position).getWatchParamList().get(i).getName())) {
                    specificationsList.get(position).setParamsValuesId(specificationsList.get(position).getWatchParamList().get(i).getId());
                    break;
                }
            }
        }).show(getSupportFragmentManager(), mark);
    }

    @Override
    public void getMsg(Message msg) {
        super.getMsg(msg);
        if (msg.getMsg_id().equals(Message.MsgId.REFRESH_SPECIFICATIONS)) {
            // The dialog's list replaces editList. Entry i sets the visibility of row i, so the
            // list must be in row order and no longer than specificationsList.
            editList = (List<ItemDialogEditBean>) msg.getData();
            if (editList != null) {
                for (int i = 0; i < editList.size(); i++) {
                    specificationsList.get(i).setVisible(editList.get(i).isChecked());
                    adapter.setList(specificationsList);
                    adapter.notifyDataSetChanged();
                }
                boolean flag = false;
                // Next is first disabled and then re-enabled only if some visible row has a
                // non-zero value id. Hiding the only filled row therefore disables it, even in
                // adjustment mode.
                binding.uploadSpecificationsBtnNext.setEnabled(false);
                for (int i = 0; i < specificationsList.size(); i++) {
                    if (specificationsList.get(i).isVisible() && specificationsList.get(i).getParamsValuesId() != 0) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    binding.uploadSpecificationsBtnNext.setEnabled(true);
                }
            }

        } else if (msg.getMsg_id().equals(Message.MsgId.UPLOAD_FINISH)) {
            // Sent when the whole upload finishes, so this screen closes together with the rest of
            // the flow.
            finish();
        }
    }
}
