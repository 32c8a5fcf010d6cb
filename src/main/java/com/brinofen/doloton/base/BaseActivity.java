/*
 * Provides the shared base for the app's screens: onCreate adds each activity to the application's
 * task list and registers it on EventBus, styles the status bar, then calls the subclass hooks
 * setLayout, addAction and initData in that order. Calls made through getApiService are meant to
 * be composed with one of the respFilter transformers, which run the request on an io thread and
 * turn stream errors into a local HttpResponse with code "404". Toasts, the loading dialog and
 * keyboard actions are posted to the main thread, so any stream may call them. Camera or album
 * results go to CropImageActivity, and the crop result goes to uploadFiles, which saves the
 * returned avatar URL and posts a refresh message. EXIT messages, RE_LOGIN messages and a double
 * back press on the login or home screen finish the tracked activities.
 */
package com.brinofen.doloton.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinofen.doloton.DolotonApplication;
import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.base.HttpResponse;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.resp.UploadModel;
import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.inter.OnPermissionListener;
import com.brinofen.doloton.matisse.Matisse;
import com.brinofen.doloton.network.ApiService;
import com.brinofen.doloton.network.RetrofitClient;
import com.brinofen.doloton.utils.ConnectionUtil;
import com.brinofen.doloton.utils.DataUtils;
import com.brinofen.doloton.utils.LogUtil;
import com.brinofen.doloton.utils.ServicesUtils;
import com.brinofen.doloton.utils.StatusBarUtil;
import com.brinofen.doloton.views.activity.CropImageActivity;
import com.brinofen.doloton.views.activity.HomeActivity;
import com.brinofen.doloton.views.activity.LoginActivity;
import com.brinofen.doloton.views.dialog.ConfirmDialogFragment;
import com.brinofen.doloton.widget.CommonToolBar;
import com.brinofen.doloton.widget.ProgressNewDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    private Toast toast;

    //权限请求标识
    private static final int CODE_REQUEST_PERMISSION = 1;
    /**
     * Static, so one flag is shared by every activity; onStop sets it to false once the app's
     * process is no longer in the foreground.
     */
    public static boolean isActive = true;
    /**
     * Request codes checked in onActivityResult; the camera and album results both lead to a crop
     * request, whose result leads to an upload.
     */
    public static final int TAKE_IMAGE = 12334;//照相机
    public static final int CROP_REQUEST_CODE = 12335;//裁剪图片
    public static final int ALBUM_REQUEST_CODE = 12336;//图库选择
    private ProgressNewDialog progressNewDialog;
    /**
     * Holds this same instance, so lambdas and event handlers can reach the activity without
     * writing BaseActivity.this.
     */
    protected BaseActivity mActivity;
    protected final static String COMMON_TITLE = "commonTitle";
    private final static String LOCALE_TH = "th";
    @Nullable
    protected CommonToolBar toolBar;
    public boolean isOnResume;

    //权限申请接口
    private OnPermissionListener mOnPermissionListener;

    /**
     * 防止快速点击跳转
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        private long lastClick = 0; //上次点击时间
        private long timeInterval = 1000; //两次点击的间隔

        @Override
        public void onClick(View v) {
            // lastClick starts at 0, so the first click always passes. With clicks at t, t+600 and
            // t+1000 ms, the second is dropped and the third runs, because the difference is
            // compared with >=.
            if (System.currentTimeMillis() - lastClick >= timeInterval) {
                onViewClicked(v);
                // The timestamp is taken after onViewClicked returns, so the next window is
                // counted from the end of a slow handler.
                lastClick = System.currentTimeMillis();
            }
        }
    };

    /**
     * Called only for clicks that get through the debounce in mOnClickListener; subclasses
     * override it to handle the views they passed to setListener.
     */
    public void onViewClicked(View view) {

    }

    public <T> ObservableTransformer<T, T> transformerToMain( ) {
        return  upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Errors become a "404" HttpResponse carrying the default error text, so the filter below
     * always receives a value. The filter then hides the loading dialog and lets only successful
     * responses through.
     */
    public  <T> ObservableTransformer<T, T> respFilter( ) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    LogUtil.d("response error msg", "err : " + throwable);
                    return Observable.just((T) new HttpResponse("404", getString(R.string.error_message_default)));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(data -> {
                    //请求失败自动拦截
                    hideProgress();
                    HttpResponse base = (HttpResponse) data;
                    // isSuccess is tested first, so the "500" branch is reached only when
                    // isSuccess is true. For example, a failed response while offline shows the
                    // no-network text, and a successful response with code "500" shows
                    // net_error_msg. Both are dropped.
                    if (!base.isSuccess()) {
                        //请求失败
                        if (ConnectionUtil.isNetworkConnected(BaseActivity.this)) {
                            showToast(base.getMsgInfo());
                        } else {
                            showToast(R.string.no_network_try_again);
                        }
                        return false;
                    } else if ("500".equals(base.getMsgCd())) {
                        showToast(R.string.net_error_msg);
                        return false;
                    } else {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike respFilter, this transformer does not check isSuccess, and it hides the dialog only
     * when it drops a response. Successful and failed responses both reach the subscriber, which
     * must handle failures itself.
     */
    public  <T extends HttpResponse> ObservableTransformer<T, T> respFilterWithoutTips( ) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    LogUtil.d("response error msg", "err : " + throwable);
                    hideProgress();
                    return Observable.just((T) new HttpResponse("404", getString(R.string.error_message_default)));
                })
                .filter(data -> {
                    // Connectivity is checked when each response arrives, so while the device is
                    // offline every response is dropped, including a successful one.
                    if (!ConnectionUtil.isNetworkConnected(BaseActivity.this)) {
                        hideProgress();
                        showToast(R.string.no_network_try_again);
                        return false;
                    } else if ("500".equals(data.getMsgCd())) {
                        hideProgress();
                        showToast(R.string.net_error_msg);
                        return false;
                    } else {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes every response through unchanged. An error turns into a "404" response carrying the
     * throwable's own message instead of the default text, and the loading dialog is never
     * touched.
     */
    public  <T extends HttpResponse> ObservableTransformer<T, T> respFilterIgnore( ) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext((Throwable throwable) -> Observable.just((T) new HttpResponse("404", throwable.getMessage())))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        DolotonApplication.getActivityTask().add(this);
        // setLayout comes after initToast, so toasts work during layout setup. initTheCommonView
        // must follow setLayout because findViewById needs the content view.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        initToast();
        setLayout();
        initTheCommonView();
        // Registered before addAction and initData, so events posted during those hooks already
        // reach this activity. onDestroy unregisters it before super.onDestroy.
        EventBus.getDefault().register(this);
        addAction();
        initData();
    }

    private void initTheCommonView(){
        toolBar = findViewById(R.id.tool_bar);
    }

    protected abstract void setLayout( );

    protected abstract void initData( );

    protected abstract void addAction( );


    /**
     * 初始化toast
     */
    @SuppressLint("ShowToast")
    private void initToast() {
        if (toast == null) {
            // Built on the application context and reused by every showToast call, so a new
            // message replaces the text of the toast already on screen instead of queuing a new
            // one.
            toast = Toast.makeText(getApplication(), "", Toast.LENGTH_LONG);
        }
    }

    /**
     * 运行时权限处理
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 申请结果数组，里面存放的是PackageManager.PERMISSION_DENIED 或 PackageManager.PERMISSION_GRANTED
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, and an empty result array (which Android delivers when
        // a request is interrupted), produce no listener callback.
        if (requestCode == CODE_REQUEST_PERMISSION && grantResults.length > 0) {

            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                String permission = permissions[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }

            // onGranted(true) means the user granted everything through the system dialog.
            // requestPermissions passes false when every permission was already held, so callers
            // can tell the two cases apart.
            if (deniedPermissions.isEmpty()) {
                //权限允许
                mOnPermissionListener.onGranted(true);
            } else {
                //存在被拒绝权限
                mOnPermissionListener.onDenied(deniedPermissions);
            }
        }
    }

    /*
     * 防止快速点击跳转
     * */
    public void setListener(View view) {
        view.setOnClickListener(mOnClickListener);
    }


    /**
     * 权限申请
     *
     * @param permissions 申请权限数组
     */
    public void requestPermissions(String title, String[] permissions, OnPermissionListener listener) {
        // The listener is stored in a field because the system dialog's outcome arrives later in
        // onRequestPermissionsResult. A second request made before that result replaces the first
        // listener.
        mOnPermissionListener = listener;

        List<String> mPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are requested. For example, if camera is already
            // granted and storage is not, only storage reaches the system dialog.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                //将需要申请的权限集合
                mPermissionList.add(permission);
            }
        }

        if (!mPermissionList.isEmpty()) {
            //权限未获取，去申请权限
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), CODE_REQUEST_PERMISSION);
        } else {
            //已经获取权限，无需申请
            mOnPermissionListener.onGranted(false);
        }
    }

    /**
     * 展示加载框
     */
    public void showProgress(String msg) {
        // Routed through transformerToMain, so it can be called from a background thread.
        // AutoDispose drops the pending show if the activity reaches ON_DESTROY first.
        Observable.just(msg).compose(transformerToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(message -> {
                    if (progressNewDialog == null) {
                        progressNewDialog = new ProgressNewDialog(BaseActivity.this);
                    }

                    // The dialog is created once and reused, and a call while it is already
                    // visible does nothing, so repeated calls never stack dialogs or restart the
                    // timer.
                    if (progressNewDialog.isShowing()) {
                        return;
                    }

                    progressNewDialog.setCancelable(false);
                    progressNewDialog.show();
                    progressNewDialog.startTimer();
                });
    }

    /**
     * 关闭加载框
     */
    public void hideProgress() {
        Observable.just("").compose(transformerToMain())
                .subscribe(message -> {
                    // isFinishing is checked on the main thread when the dismiss actually runs,
                    // because the activity may have started finishing since the call was posted.
                    if (progressNewDialog != null && progressNewDialog.isShowing() && !isFinishing()) {
                        progressNewDialog.dismiss();
                    }
                });
    }

    /**
     * 初始化加载框
     */
    public void initProgress() {
        if (progressNewDialog == null) {
            return;
        }
        // Dismisses the dialog and clears the reference, so the next showProgress builds a new
        // dialog instead of reusing this one.
        Observable.just("").compose(transformerToMain())
                .subscribe(message -> {
                    if (progressNewDialog != null && progressNewDialog.isShowing() && !isFinishing()) {
                        progressNewDialog.dismiss();
                    }
                    progressNewDialog = null;
                });
    }

    /**
     * 显示toast
     */
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = getResources().getString(R.string.error_message_default);
        }

        // Any text containing "401", for example "Error 401: token expired", is replaced with the
        // login prompt.
        if(msg.contains("401")) {
            msg = "Please login again";
        }

        final String finalMsg = msg;
        // observeOn moves only the toast update to the main thread; the text checks above run on
        // the caller's thread.
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    toast.setText(finalMsg);
                    toast.show();
                });
    }

    public void showToast(HttpResponse httpResponse) {
        showToast(httpResponse.getMsgInfo());
    }

    /**
     * 显示toast
     */
    public void showToast(int msg) {
        showToast(getResources().getString(msg));
    }

    /**
     * 设置控件的点击事件为有效点击(防止重复点击)
     */
    protected Observable throttleFirst(View view) {
        // throttleFirst lets through the first click in each 1000 ms window and drops the rest.
        // Callers must subscribe to the returned Observable for the click to do anything.
        return RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 设置控件的点击事件为有效点击(防止重复点击)
     *
     * @param duration 控件设置点击时间间隔
     */
    protected Observable throttleFirst(long duration, View view) {
        return RxView.clicks(view).throttleFirst(duration, TimeUnit.MILLISECONDS);
    }


    /**
     * Every registered BaseActivity receives this. On RE_LOGIN each one finishes itself, and only
     * the most recently opened one shows the prompt and opens the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(Message msg) {
        if (Message.MsgId.EXIT.equals(msg.getMsg_id())) {
            exit();
        } else if (Message.MsgId.RE_LOGIN.equals(msg.getMsg_id())) {
            // isFirstActivity compares class names with the newest entry in the task list, so
            // every open instance of that same class shows the prompt.
            if (isFirstActivity()) {
                showToast("当前登录已失效，请重新登录");
                mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
            }
            // Runs whether or not the prompt was shown, so each registered activity closes and
            // only the newly started LoginActivity remains.
            mActivity.finish();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onDestroy( ) {
        // Removed first, so exit and isFirstActivity no longer see this activity. The dialog is
        // dismissed here so it does not outlive the window.
        DolotonApplication.getActivityTask().remove(this);
        if (progressNewDialog != null && progressNewDialog.isShowing()) {
            progressNewDialog.dismiss();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected void onResume( ) {
        super.onResume();
        isOnResume = true;
    }

    /**
     * Static and iterates over the shared task list, so it finishes every tracked activity,
     * whichever instance calls it.
     */
    public static void exit( ) {
        for (Activity activity : DolotonApplication.getActivityTask()) {
            activity.finish();
        }
    }

    @Override
    protected void onPause( ) {
        isOnResume = false;
        super.onPause();
    }

    @Override
    protected void onStop( ) {
        if (!isAppOnForeground()) {
            isActive = false;
        }
        super.onStop();
    }

    protected void initToolbar(String title) {
        initToolbar(title, null);
    }

    protected void initToolbar(String title, CommonToolBar.ClickBack back) {
        initToolbar(title, back, null, null);
    }

    protected void initToolbar(String title, String endStr, View.OnClickListener listener) {
        initToolbar(title, null, endStr, listener);
    }

    /**
     * A null back callback falls back to finish(). The shorter overloads pass null for the end
     * text and its listener, which are handed to setTvEnd as they are.
     */
    protected void initToolbar(String title, CommonToolBar.ClickBack back, String endStr, View.OnClickListener listener) {
        toolBar.setTvTitle(title);

        if (back != null) {
            toolBar.setBack(back);
        } else {
            toolBar.setBack(view -> finish());
        }

        toolBar.setTvEnd(endStr, listener);
    }

    protected void changeToolbarEndStr(String title) {
        toolBar.setTvEnd(title);
    }

    protected void startActivity(Intent intent, String commonTitle) {
        // Stores the title under COMMON_TITLE so the started screen can read it from its intent.
        intent.putExtra(COMMON_TITLE, commonTitle);
        startActivity(intent);
    }

    public ApiService getApiService( ) {
        return RetrofitClient.getInstance(getApplicationContext()).getApiService();
    }

    public void showConfirmDialog(String desc, String cancel, String confirm, OnCommonClickListener listener, boolean isShowCancel) {
        // -1 is the value passed when no image resource is given.
        showConfirmDialog(desc,cancel,confirm,listener,isShowCancel,-1);
    }
    /**
     * The dialog reads its texts and flags from these argument keys. This family sets show_cancel,
     * while the overloads below set show_tips and a separate cancel listener instead.
     */
    public void showConfirmDialog(String desc, String cancel, String confirm, OnCommonClickListener listener, boolean isShowCancel, int imgContent) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        bundle.putString("confirm", confirm);
        bundle.putString("cancel", cancel);
        bundle.putBoolean("show_cancel", isShowCancel);
        bundle.putInt("img_content", imgContent);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        dialog.show(getSupportFragmentManager(), "confirmDialog");
    }
    public void showConfirmDialog(String desc, String cancel, String confirm, OnCommonClickListener listener) {
        showConfirmDialog(desc,cancel,confirm,listener,false);
    }
    public void showConfirmDialog(String desc, String cancel, String confirm, OnCommonClickListener listener, OnCommonClickListener listener1, String showTips) {
        this.showConfirmDialog(desc, cancel, confirm, listener, listener1, showTips, -1);
    }
    public void showConfirmDialog(String desc, String cancel, String confirm, OnCommonClickListener listener,
                                  OnCommonClickListener listener1, String showTips, int imgContent) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        bundle.putString("confirm", confirm);
        bundle.putString("cancel", cancel);
        bundle.putSerializable("show_tips", showTips);
        bundle.putInt("img_content", imgContent);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        dialog.setCancelListener(listener1);
        dialog.show(getSupportFragmentManager(), "confirmDialog");
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, and the event is still passed to super, so a tap outside
        // the field both hides the keyboard and reaches the view that was tapped.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds come from the field's position in the window plus its size, using strict
            // comparisons. For a field at left 100, top 200, 300 wide and 50 high, a touch at
            // (150, 260) is outside, so the keyboard is hidden; a touch exactly on an edge also
            // counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            ServicesUtils.getInstance().getInputMethodManager().hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isAppOnForeground( ) {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // A null process list is treated as background. Otherwise the app counts as foreground
        // only when a process named after the package has IMPORTANCE_FOREGROUND.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private boolean isFirstActivity( ) {
        if (DolotonApplication.getActivityTask().size() > 0) {
            // The newest entry is the last one in the list, because onCreate appends each activity
            // as it is created.
            Activity firstActivity = DolotonApplication.getActivityTask().get(DolotonApplication.getActivityTask().size() - 1);
            return this.getComponentName().getClassName().equals(firstActivity.getComponentName().getClassName());
        }
        return false;
    }

    protected void showKeyBoard(View v) {
        // Waits 200 ms so the view can be laid out and focused before the keyboard is requested.
        // The wait is skipped if the activity is finishing, and it is disposed at ON_DESTROY.
        Observable.timer(200, TimeUnit.MILLISECONDS).filter(aLong -> !isFinishing())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(aLong -> ServicesUtils.getInstance().getInputMethodManager().showSoftInput(v, 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_IMAGE:
                if(resultCode == RESULT_OK) {
                    // Only a result that carries a content URI in data.getData() moves on to
                    // cropping; otherwise nothing happens.
                    Uri uri = data.getData();
                    if(uri != null) {
                        gotoCropActivity(uri.toString());
                    }
                }
                break;
            case CROP_REQUEST_CODE:
                if(resultCode == RESULT_OK) {
                    // The crop screen returns its output as a URI string under "url". Its path is
                    // turned into a local File, and requireNonNull makes a URI without a path
                    // throw instead of uploading.
                    Uri uri = Uri.parse(data.getStringExtra("url"));
                    File file = new File(Objects.requireNonNull(uri.getPath()));
                    uploadFiles(file);
                }
                break;
            case ALBUM_REQUEST_CODE:

                if(resultCode == RESULT_OK) {
                    // Only the first selected item is cropped, and an empty selection does
                    // nothing.
                    List<Uri> uris = Matisse.obtainResult(data);
                    if(uris.size() > 0) {
                        gotoCropActivity(uris.get(0).toString());
                    }
                }
                break;

            default:
                break;
        }
    }

    private void gotoCropActivity(String uri) {
        Intent intent = new Intent(this, CropImageActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("param_1", true);
        b.putString("url", uri);
        intent.putExtras(b);
        // The result comes back as CROP_REQUEST_CODE in onActivityResult, which uploads the
        // cropped file.
        startActivityForResult(intent, CROP_REQUEST_CODE);

    }

    /**
     * 上传图片
     */
    protected void uploadFiles(File... muiltFiles) {
        Map<String, RequestBody> maps = new HashMap<>();
        // A single null file aborts the whole upload with a toast before any request is sent.
        // Files with the same name share one map key, so only the last of them is kept.
        for (File file : muiltFiles) {
            if (file == null) {
                showToast("Image does not exist");
                return;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg; charset=utf-8"), file);
            // The key closes the part name and adds a filename attribute, so a multipart header
            // built from it names the field uploadfile and carries the file's own name.
            String filename = "uploadfile\"; filename=\"" + file.getName();
            maps.put(filename, requestBody);
        }
        showProgress("");
        // respFilter has already hidden the dialog and dropped failed responses, so this block
        // sees only successful ones. AutoDispose stops the callback when the activity's lifecycle
        // ends.
        getApiService().upload(maps).compose(respFilter()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(baseResponse -> {
            hideProgress();
            UploadModel uploadModel = baseResponse.getBody();
            if(uploadModel.getFiles().getFiles() != null) {
                String string2Bean = new Gson().toJson(uploadModel.getFiles().getFiles());
                // The Gson round trip turns the loosely typed files object into a map from file id
                // to FilesBean. The upload id returned with the response selects this upload's
                // entry.
                Map<String, UploadModel.FilesBean> filesById = new Gson().fromJson(string2Bean, new TypeToken<Map<String, UploadModel.FilesBean>>(){}.getType());
                UploadModel.FilesBean filesBean = filesById.get(uploadModel.getUpload().getId());
                if(filesBean != null) {
                    DataUtils.getLoginInfo().getUserBasicInfo().setAvatarPath(filesBean.getWebUrl());
                    // The avatar path is changed on the shared login info and then saved under
                    // "login_info", so the new avatar survives a restart.
                    Storage.getInstance().putValueAndCommit("login_info", DataUtils.getLoginInfo());
                }
                // Posted whenever a file list is present, even when no entry matched the upload
                // id, so listeners refresh either way.
                EventBus.getDefault().post((new Message<>()).setMsg_id(Message.MsgId.LOGIN_INFO_REFRESH));

            } else {
               showToast(baseResponse.getMsgInfo());
            }

        });
    }
    /**
     * Time of the last back press that showed the exit prompt. It starts at 0, so the first press
     * always shows the prompt.
     */
    long clickTime = 0;
    @Override
    public void onBackPressed() {
        // Only the login and home screens use the double press; other screens go back normally.
        // With presses at 0 ms and 1500 ms the app exits; a second press at 2500 ms would only
        // show the prompt again.
        if(this instanceof LoginActivity || this instanceof HomeActivity) {
            if((System.currentTimeMillis() - clickTime) <= 2000) {
                exit();
            } else {
                showToast("再按一次退出应用");
                clickTime = System.currentTimeMillis();
            }
        } else {
            super.onBackPressed();
        }
    }
}
