/*
 * Shows a title-less dialog with a vertical list of entries supplied by PermissionListAdapter and
 * one button. The button first tells an optional listener and then dismisses the dialog, while a
 * background view swallows taps. The listener is set from outside after construction and dropped
 * when the view is destroyed.
 */
package com.brinofen.doloton.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseDialogFragment;
import com.brinofen.doloton.inter.OnDialogClickListener;
import com.brinofen.doloton.utils.DialogUtils;
import com.brinofen.doloton.views.adapter.PermissionListAdapter;

public class TouristGuideDialogFragment extends BaseDialogFragment {

    /**
     * Assigned in initView before initPermissionList runs, which reads it.
     */
    private RecyclerView recyclerView;

    private OnDialogClickListener onDialogClickListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Told when the button is tapped. It is cleared again in onDestroyView.
     */
    public void setOnDialogClickListenter(OnDialogClickListener onDialogClickListener){
        this.onDialogClickListener = onDialogClickListener;
    }


    @Override
    protected View initView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogUtils.requestWindowFeatureNoTitle(getDialog());

        View rootView = inflater.inflate(R.layout.dialog_tourist_guide,container);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        rootView.findViewById(R.id.btn_acknowledged).setOnClickListener(view->{
            Log.d("Parent Clicked", "Button clicked"); // 点击event，执行此部分
            // The listener is told before dismiss, with "acknowledged" as the action. A recreated
            // dialog has no listener until one is set again; it only closes.
            if (onDialogClickListener != null) {
                onDialogClickListener.onClick(view,"acknowledged");
            }
            dismiss();
        });
        // Any click listener, even an empty one, makes the view clickable, so taps on it are
        // consumed here and go no further.
        rootView.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件， 不进行操作
            }
        });
        // Must come after recyclerView is assigned above.
        initPermissionList();
        return rootView;
    }

    private void initPermissionList(){
        // A vertical list, not reversed, taking its context from the fragment.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        PermissionListAdapter permissionListAdapter = new PermissionListAdapter(getContext());
        recyclerView.setAdapter(permissionListAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is gone, so a later view from this same instance only closes
        // until setOnDialogClickListenter is called again.
        onDialogClickListener = null;

    }
}
