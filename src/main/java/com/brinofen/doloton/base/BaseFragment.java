/*
 * Base for screen fragments. onCreateView asks the subclass for its layout, registers on the
 * default EventBus, then runs addAction and initData, and onDestroyView drops the registration.
 * Three Rx transformers move calls onto the io scheduler and turn any error into a response item,
 * differing in how much checking and feedback they add on the main thread. The host activity is
 * assumed to be a BaseActivity, reached by casting for progress and toasts.
 */
package com.brinofen.doloton.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinofen.doloton.bean.base.HttpResponse;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.inter.OnPermissionListener;
import com.brinofen.doloton.views.dialog.ConfirmDialogFragment;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected abstract View setLayout(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);
    protected abstract void addAction();
    protected abstract void initData(View view);

    /**
     * Errors never reach the subscriber as onError: each becomes an HttpResponse with code "404"
     * and the error text. Items are dropped once the activity is gone. On the main thread,
     * progress is hidden, and a failed response is shown as a toast of its msgInfo and dropped, so
     * subscribers only see successful ones.
     */
    public <T extends HttpResponse> ObservableTransformer<T, T> respFilter() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .onErrorResumeNext((Throwable e) -> Observable.just((T) new HttpResponse("404", e.getMessage())))
                .filter(response -> {
                    // Checked before the switch to main, and again on main below, since the
                    // fragment can leave its activity in between.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        return true;
                    }
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> {
                    if (getActivity() == null) {
                        return false;
                    }
                    hideProgress();
                    if (!response.isSuccess()) {
                        showToast(response.getMsgInfo());
                        return false;
                    }
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same error mapping and activity check as respFilter, but no progress hiding or toast: failed
     * responses pass through, so the subscriber must test isSuccess itself.
     */
    public <T extends HttpResponse> ObservableTransformer<T, T> respFilterWithoutTips() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .onErrorResumeNext((Throwable e) -> Observable.just((T) new HttpResponse("404", e.getMessage())))
                .filter(response -> {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        return true;
                    }
                    return false;
                })
                .filter(response -> true)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the thread switch and error mapping; items arrive even after the fragment has left its
     * activity.
     */
    public <T extends HttpResponse> ObservableTransformer<T, T> respFilterIgnore() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .onErrorResumeNext((Throwable e) -> Observable.just((T) new HttpResponse("404", e.getMessage())))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        View view = setLayout(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events reach this fragment only while it
        // has a view.
        EventBus.getDefault().register(this);
        addAction();
        initData(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private OnPermissionListener mOnPermissionListener;
    private static final int CODE_REQUEST_PERMISSION = 1;

    /**
     * 触发权限请求
     */
    public void requestPermissions(Fragment fragment, String[] permissions, OnPermissionListener onPermissionListener) {
        // Checks each permission against the given fragment's activity and asks only for the
        // missing ones, with the result sent to that fragment's onRequestPermissionsResult. When
        // nothing is missing, including an empty array, onGranted is called at once with false;
        // the result path passes true. A later call replaces the stored listener.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        this.mOnPermissionListener = onPermissionListener;

        List<String> unauthorized = new ArrayList<>();
        for (String permission : permissions) {
            int check = ContextCompat.checkSelfPermission(activity, permission);
            if (check != PackageManager.PERMISSION_GRANTED) {
                unauthorized.add(permission);
            }
        }
        if (!unauthorized.isEmpty()) {
            fragment.requestPermissions(unauthorized.toArray(new String[unauthorized.size()]), CODE_REQUEST_PERMISSION);
        } else {
            mOnPermissionListener.onGranted(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_REQUEST_PERMISSION) {
            ArrayList<String> unauthorized = new ArrayList<>();
            // An empty grantResults array, as when the request is interrupted, calls neither
            // callback.
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    int result = grantResults[i];
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        // permissions and grantResults line up by index. Example: [A, B] with
                        // [granted, denied] gives onDenied([B]).
                        unauthorized.add(permissions[i]);
                    }
                }
                if (unauthorized.isEmpty()) {
                    mOnPermissionListener.onGranted(true);
                } else {
                    mOnPermissionListener.onDenied(unauthorized);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(Message msg) {

    }

    public void showProgerss(String msg) {
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).showProgress(msg);
        }
    }


    /**
     * Throws if the fragment is detached, and the cast needs a BaseActivity host; respFilter
     * checks the activity first.
     */
    public void hideProgress() {
        ((BaseActivity) Objects.requireNonNull(getActivity())).hideProgress();
    }


    protected void showToast(String msg) {
        ((BaseActivity) Objects.requireNonNull(getActivity())).showToast(msg);
    }

    protected void showToast(int id) {
        ((BaseActivity) Objects.requireNonNull(getActivity())).showToast(getString(id));
    }

    protected Observable throttleFirst(View view) {
        // Emits the first click and drops further clicks for the next 200 ms; clicks at 0, 150 and
        // 250 ms give two events, at 0 and 250.
        return RxView.clicks(view).throttleFirst(200, TimeUnit.MILLISECONDS);
    }

    protected Observable throttleFirst(long timeInterval, View view) {
        return RxView.clicks(view).throttleFirst(timeInterval, TimeUnit.MILLISECONDS);
    }

    private ConfirmDialogFragment fragment;

    protected void showConfirmDialog(String desc, String cancelText, String confirmText, OnCommonClickListener commonClickListener) {
        // Each call makes a new dialog and replaces the one held in the field; its text goes in
        // under the argument keys desc, confirm and cancel.
        fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        bundle.putString("confirm", confirmText);
        bundle.putString("cancel", cancelText);
        fragment.setArguments(bundle);
        fragment.setListener(commonClickListener);
        fragment.show(getChildFragmentManager(), "confirmDialog");
    }

    /**
     * 设置点击事件的监听，同时避免了重复用一次点击事件
     */
    public void setListener(View view) {
        view.setOnClickListener(mOnClickListener);
    }

    public void onViewClicked(View view) {

    }

    /**
     * One listener is shared by every view passed to setListener, so the 1000 ms window is global:
     * a click on one view blocks clicks on any other for that time.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        private long lastClick = 0;
        private long timeInterval = 1000L;

        @Override
        public void onClick(View view) {
            // lastClick starts at 0, so the first click always passes. It is set after
            // onViewClicked returns, so the window counts from the end of the handler. Example:
            // handled at 5000 ms, a click at 5600 is ignored and one at 6000 runs.
            if (System.currentTimeMillis()-lastClick>=timeInterval) {
                onViewClicked(view);
                lastClick = System.currentTimeMillis();
            }
        }
    };
}
