/*
 * Base for dialogs shown as fragments. Subclasses build their view in initView, and this class
 * hosts it in a frameless dialog laid out under a transparent status bar. onCreate sets the style,
 * and onCreateView applies status-bar flags to the dialog window before returning the subclass
 * view. onActivityCreated then attaches that view to the dialog by hand. show runs the transaction
 * at once and swallows state errors, and dismiss always uses the state-loss-tolerant path unless
 * the activity is gone or finishing. Wheel settings kept in fields are copied to a wheel widget
 * through initLoopView2.
 */
package com.brinofen.doloton.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brinofen.doloton.R;
import com.brinofen.doloton.widget.wheel.LoopView2;

import java.util.Objects;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Captured in onCreate; dismiss does nothing while it is null or finishing.
     */
    protected FragmentActivity activity;
    /**
     * Defaults handed to each wheel by initLoopView2; a subclass changes them before calling it.
     */
    protected float lineSpaceMultiplier = 3f;
    protected int textSize = 20;
    //是否禁用循环
    protected boolean cycleDisable = true;
    //是否使用权重
    protected boolean useWeight = true;
    protected boolean textSizeAutoFit = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        boolean isShowsDialog = getShowsDialog();
        // Temporarily force getShowsDialog() to return false before calling
        // super in order to prevent performCreateView() from immediately
        // calling mDialog.setContentView() and attaching mView to mDialog.
        setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
        // Restore the original value as soon as we return.
        setShowsDialog(isShowsDialog);
        // Does by hand what the skipped super step would have done: the view from onCreateView
        // becomes the dialog content, and a view that already has a parent cannot be used there.
        View mView = getView();
        if (mView != null) {
            if (mView.getParent() != null) {
                throw new IllegalStateException(
                        "DialogFragment can not be attached to a container view");
            }
            getDialog().setContentView(mView);
        }
        final FragmentActivity mActivity = getActivity();
        if (mActivity != null) {
            getDialog().setOwnerActivity(mActivity);
        }
        getDialog().setCancelable(isCancelable());
        if (savedInstanceState != null) {
            // Restores the dialog's own state from the bundle the fragment framework saved under
            // this key.
            Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
            if (dialogState != null) {
                getDialog().onRestoreInstanceState(dialogState);
            }
        }
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isCancelable()){
                dismiss();
            }
            // Returning false lets the dialog still handle back normally. Dismissing only on
            // ACTION_DOWN keeps one press from dismissing twice; a dialog that is not cancelable
            // stays.
            return false;
        });
    }

    protected abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the subclass view exists and needs getDialog() to be non-null here, since it
        // reads the dialog window.
        setTranslucentStatus();
        return initView(inflater, container, savedInstanceState);
    }
    @Override
    public void show(FragmentManager manager, @Nullable String tag) {
        try {
            if (tag == null) {
                // The default tag is the class name, so two shows of one class without a tag share
                // it.
                tag = getClass().getName();
            }
            super.show(manager, tag);
            // Runs the add at once so the dialog is attached when show returns; an
            // IllegalStateException, such as showing after state is saved, is only printed and the
            // dialog is not shown.
            manager.executePendingTransactions();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        onResumeFragments();
        super.onResume();
    }
    /**
     * Set true in onPause and false again when resuming.
     */
    boolean mIsStateAlreadySaved = false;
    boolean mPendingShowDialog = false;
    public void onResumeFragments() {
        mIsStateAlreadySaved = false;
        if (mPendingShowDialog) {
            mPendingShowDialog = false;
            showSnoozeDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsStateAlreadySaved = true;
    }

    private void showSnoozeDialog() {
        if (mIsStateAlreadySaved) {
            mPendingShowDialog = true;
        }
    }

    /**
     * 状态栏透明处理
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window mWindow = getDialog().getWindow();
            mWindow.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(getDialog().getWindow()).addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_fragment);
        activity = getActivity();
    }

    /**
     * 设置点击事件的监听
     */
    public void setListener(View view) {
        // Every view shares one listener that forwards each click to onViewClicked with no
        // throttling.
        view.setOnClickListener(mOnClickListener);
    }

    public void onViewClicked(View view) {

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onViewClicked(view);
        }
    };

    protected void initLoopView2(LoopView2 loopView2) {
        loopView2.setLineSpaceMultiplier(lineSpaceMultiplier);
        loopView2.setTextSize(textSize);
        loopView2.setCycleDisable(cycleDisable);
        loopView2.setUseWeight(useWeight);
        loopView2.setTextSizeAutoFit(textSizeAutoFit);
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing()) {
            // Allowing state loss keeps a dismiss after onSaveInstanceState from throwing; the
            // back-key listener reaches here too.
            super.dismissAllowingStateLoss();
        }
    }
}
