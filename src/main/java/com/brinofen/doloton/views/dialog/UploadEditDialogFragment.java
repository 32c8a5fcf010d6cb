/*
 * Shows a titled two-column grid of editable items in a dialog and, when it closes, broadcasts the
 * adapter's current list over EventBus so another screen can pick up the edits. The constructor
 * packs the list, title and tag into the arguments, initView unpacks them and builds the grid, and
 * the confirm button only dismisses. The tag decides which refresh message dismiss posts, so it
 * has to be one of the three TAG constants for anything to be sent.
 */
package com.brinofen.doloton.views.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseDialogFragment;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.views.adapter.upload.UploadEditAdapter;
import com.brinofen.doloton.views.adapter.upload.bean.ItemDialogEditBean;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadEditDialogFragment extends BaseDialogFragment {

    private RecyclerView dialog_edit_recyclerView;
    private UploadEditAdapter adapter;
    private List<ItemDialogEditBean> list;
    private String title;
    private int tag;

    /**
     * Passed in as the tag argument; dismiss maps each of these to its own refresh message id.
     */
    public final static int TAG_SPECIFICATIONS = 512;
    public final static int TAG_PRICE = 513;
    public final static int TAG_IMAGE_GALLERY = 514;

    /**
     * The list, title and tag are kept in the arguments, so the no-argument constructor the system
     * uses to recreate the dialog finds them there.
     */
    @SuppressLint("ValidFragment")
    public UploadEditDialogFragment(List<ItemDialogEditBean> list, String title, int tag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_1", (Serializable) list);
        bundle.putString("param_2", title);
        bundle.putInt("param_3", tag);
        setArguments(bundle);
    }

    public UploadEditDialogFragment() {
    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upload_edit, container);
        // The keys read here must match the ones written in the constructor; without arguments the
        // fields stay null and 0, so nothing is posted on dismiss.
        if (getArguments() != null) {
            list = (List<ItemDialogEditBean>) getArguments().getSerializable("param_1");
            title = getArguments().getString("param_2");
            tag = getArguments().getInt("param_3");
        }
        TextView tvTitle = view.findViewById(R.id.dialog_edit_tv_title);
        dialog_edit_recyclerView = view.findViewById(R.id.dialog_edit_recyclerView);
        Button dialog_edit_btn_confirm = view.findViewById(R.id.dialog_edit_btn_confirm);

        tvTitle.setText(title);

        // Confirming goes through dismiss, which is where the edited list is sent out.
        dialog_edit_btn_confirm.setOnClickListener(v -> dismiss());

        //设置recycleView
        initRecycleView();

        return view;
    }

    private void initRecycleView() {
        // The adapter gets the list taken from the arguments, and dismiss later reads the edited
        // data back through adapter.getList().
        adapter = new UploadEditAdapter(activity, list);

        dialog_edit_recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        dialog_edit_recyclerView.setAdapter(adapter);
    }


    @Override
    public void dismiss() {
        // Each branch posts the same data under a different id; for example tag 513 posts
        // REFRESH_PRICE. The post happens before super.dismiss closes the dialog.
        if (TAG_SPECIFICATIONS == tag) {
            EventBus.getDefault().post(new Message()
                    .setMsg_id(Message.MsgId.REFRESH_SPECIFICATIONS)
                    .setData(adapter.getList()));
        } else if (TAG_PRICE == tag) {
            EventBus.getDefault().post(new Message()
                    .setMsg_id(Message.MsgId.REFRESH_PRICE)
                    .setData(adapter.getList()));
        } else if (TAG_IMAGE_GALLERY == tag) {
            EventBus.getDefault().post(new Message()
                    .setMsg_id(Message.MsgId.REFRESH_IMAGE_GALLERY)
                    .setData(adapter.getList()));
        }
        super.dismiss();
    }
}
