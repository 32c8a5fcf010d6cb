/*
 * Shows the image groups held in UploadDataSingleBean as a four-column grid and sends the
 * collected image URLs to the server. Tapping a group opens UploadImageDetailActivity for it. The
 * edit text opens a dialog listing each group with its visibility, and the dialog's
 * REFRESH_IMAGE_GALLERY message writes the choices back to the group beans. Next ranks the URL
 * entries, attaches the upload number and posts the request; on success, UploadDescribeActivity
 * opens.
 */
package com.brinofen.doloton.views.activity.upload;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.databinding.ActivityUploadImageGalleryBinding;
import com.brinofen.doloton.utils.DpUtils;
import com.brinofen.doloton.views.adapter.RecyclerItemDecoration;
import com.brinofen.doloton.views.adapter.upload.UploadImageAdapter;
import com.brinofen.doloton.views.adapter.upload.bean.ItemDialogEditBean;
import com.brinofen.doloton.views.adapter.upload.bean.UploadImageGalleryBean;
import com.brinofen.doloton.views.dialog.UploadEditDialogFragment;
import com.brinofen.doloton.widget.FullyGridLayoutManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

public class UploadImageGalleryActivity extends BaseActivity {

    private ActivityUploadImageGalleryBinding binding;
    private UploadImageAdapter adapter;
    /**
     * One entry per group with its name and visibility, in the same order as
     * UploadDataSingleBean.getList(), so index i in both lists refers to the same group.
     */
    private List<ItemDialogEditBean> editList;

    public static void start(Context context){
        Intent intent = new Intent(context,UploadImageGalleryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_upload_image_gallery);
    }

    @Override
    protected void addAction() {
        setListener(binding.uploadImageGalleryBtnNext);
        setListener(binding.uploadImageGalleryBtnPrevious);
        setListener(binding.uploadImageGalleryTvEdit);
        initToolbar(getString(R.string.upload_common_title));
    }

    @Override
    protected void initData() {
        editList = new ArrayList<>();
        initListData();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        binding.uploadImageGalleryRecyclerView.addItemDecoration(new RecyclerItemDecoration(DpUtils.dp2px(mActivity,2)));
        binding.uploadImageGalleryRecyclerView.setLayoutManager(manager);
        adapter = new UploadImageAdapter(mActivity, UploadDataSingleBean.getList());
        binding.uploadImageGalleryRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position,v) ->{
            for (int i = 0;i<UploadDataSingleBean.getList().size();i++){
                // Clicks are matched against each bean's getPosition value rather than its list
                // index, and the first match opens that group's detail screen.
                if (position==UploadDataSingleBean.getList().get(i).getPosition()){
                    UploadImageDetailActivity.start(mActivity, UploadDataSingleBean.getList().get(i).getImageGroup(),UploadDataSingleBean.getList().get(i).getGroupName());
                    break;
                }
            }

        });
    }

    private void initListData(){
        for (int i = 0;i<UploadDataSingleBean.getList().size();i++){
            ItemDialogEditBean bean = new ItemDialogEditBean();
            bean.setName(UploadDataSingleBean.getList().get(i).getGroupName());
            bean.setChecked(UploadDataSingleBean.getList().get(i).isVisible());
            editList.add(bean);
        }
    }

    /**
     * Numbers each URL entry by its place in the list: the first gets rank 0 and the third gets
     * rank 2, so entries keep the order in which they were added across all groups. It returns
     * without sending a request when the request or its URL list is null.
     */
    private void uploadImages(){
        if (UploadDataSingleBean.getReq() == null || UploadDataSingleBean.getReq().getUrlList()==null)return;
        for (int i = 0;i<UploadDataSingleBean.getReq().getUrlList().size();i++){
            UploadDataSingleBean.getReq().getUrlList().get(i).setRank(i);
        }
        UploadDataSingleBean.getReq().setUploadNo(UploadDataSingleBean.getUploadNo());
        showProgress("");
        getApiService().uploadImages(new HttpReq<>(UploadDataSingleBean.getReq()))
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    hideProgress();
                    // Only a successful response moves on; otherwise the server message is shown
                    // and the screen stays open.
                    if (response.isSuccess()){
                        UploadDescribeActivity.start(mActivity);
                    }else {
                        showToast(response.getMsgInfo());
                    }
                });
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()){
            case R.id.upload_image_gallery_btn_next:
                uploadImages();
                break;
            case R.id.upload_image_gallery_btn_previous:
                finish();
                break;
            case R.id.upload_image_gallery_tv_edit:
                // The dialog gets the current editList, so it opens with the choices from the last
                // REFRESH_IMAGE_GALLERY message.
                UploadEditDialogFragment fragment = new UploadEditDialogFragment(editList,getString(R.string.upload_image_select_config_image),UploadEditDialogFragment.TAG_IMAGE_GALLERY);
                fragment.show(mActivity.getSupportFragmentManager(),"image_gallery");
                break;
        }
    }

    @Override
    public void getMsg(Message message) {
        super.getMsg(message);
        if (message.getMsg_id().equals(Message.MsgId.REFRESH_IMAGE_GALLERY)){
            // The dialog's list replaces editList, and each entry's checked state is copied to the
            // group at the same index.
            editList = (List<ItemDialogEditBean>) message.getData();
            if (editList != null){
                for (int i = 0;i<editList.size();i++){
                    UploadDataSingleBean.getList().get(i).setVisible(editList.get(i).isChecked());
                    adapter.setList(UploadDataSingleBean.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        }else if(message.getMsg_id().equals(Message.MsgId.SAVE_FILES)){
            // SAVE_FILES comes from the detail screen's confirm button, and the refresh shows the
            // group's new files.
            adapter.notifyDataSetChanged();
        }else if (message.getMsg_id().equals(Message.MsgId.UPLOAD_FINISH)){
            // Closes together with the detail screen when the upload finishes.
            finish();
        }
    }
}
