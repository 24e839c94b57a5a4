/*
 * Base fragment that loads data when its page becomes visible and gives subclasses helpers for
 * shared error, progress and footer views, POST calls, stored credentials, toasts and broadcasts.
 * Visibility arrives in two ways: from a pager through setUserVisibleHint, and through
 * onViewStateRestored once the view exists. Either path calls onUserVisible, which by default
 * calls the subclass's loadData. The view helpers look up widgets in the host activity's layout,
 * so each init method must run before its matching show or hide method, and every helper needs the
 * fragment attached to an activity. Reload buttons in the error layouts send their clicks to
 * onClick, which subclasses override.
 */
package cn.dradaria.bbs.base;

import okhttp3.Call;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;

import okhttp3.Request;
import okhttp3.RequestBody;

import cn.dradaria.accountsdk.aidl.GetAccountInfoListener;
import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;

import com.baidu.mobstat.StatService;

/**
 * Subclasses must implement loadData. It can run more than once: once after the view is restored,
 * and again each time a pager makes the page visible.
 */
public abstract class NewBaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the application context, not the activity, set in onAttach, so it stays valid after
     * the activity is destroyed.
     */
    protected Context context;

    /**
     * 当前Fragment是否处于可见状态标志
     */
    protected boolean visibleToUser;

    /**
     * The last toast made by showToast; each call replaces it and onDestroy clears it.
     */
    private Toast toast;

    /**
     * Callback handed to accountManager.getAccountInfo when request code 10000 comes back in
     * onActivityResult.
     */
    private GetAccountInfoListener.Stub accountCallback;

    /**
     * onActivityResult asks for account info only while this is non-null; when it is null that
     * result is ignored.
     */
    private AccountApi accountManager;

    // 消息1：登录失败提示
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, by showing a short toast with the fixed text; every
            // message then goes on to the base handleMessage. The handler is built with no Looper
            // argument, so it runs on the Looper of the thread that constructs the fragment.
            switch (msg.what) {
                case 1:
                    showToast("\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Takes the application context so the field does not keep the activity alive after it is
        // destroyed.
        context = activity.getApplicationContext();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager may call this before onAttach: loading then waits for onViewStateRestored.
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from super instead of using the argument, and sets visibleToUser
        // before calling the hooks so they see the new value. onUserVisible runs here only when
        // getView() is non-null, so loading never reaches widgets that are not built yet.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            if (getView() != null) {
                onUserVisible();
            }
        } else {
            visibleToUser = false;
            // onUserHidden runs whether or not the view exists, so overrides must handle a null
            // view.
            onUserHidden();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after the view is created and its state restored. If the hint is already true, for
        // example the first page of a pager or a fragment with no pager (the hint defaults to
        // true), data loads here.
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    /**
     * 当Fragment对用户可见时的操作
     */
    protected void onUserVisible() {
        // The default only loads data; an override that skips super never triggers loadData.
        loadData();
    }

    /**
     * 当Fragment对用户隐藏时的操作
     */
    protected void onUserHidden() {

    }

    protected abstract void loadData();


    /**
     * getActivity() is used for the transition, so a call while detached throws
     * NullPointerException. The right-in and left-out animations apply to this start only.
     */
    protected void openActivity(Class<?> pClass) {
        startActivity(new Intent(getActivity(), pClass));
        getActivity().overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
    }

    /**
     * Same as openActivity, but takes an intent the caller builds, so its extras and flags are
     * kept.
     */
    protected void openIntent(Intent intent) {
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
    }

    /**
     * Passes an event id and label to StatService, using the host activity as the context.
     */
    protected void onStatEvent(String id,String text){
        StatService.onEvent(getActivity(), id,text);
    }


    //=============================Error Layout======================================

    //数据加载失败
    private RelativeLayout nodataLayout;
    private TextView nodataText;

    /**
     * Finds the shared no-data views in the activity layout, not in the fragment view; if the
     * reload view is missing, setOnClickListener throws NullPointerException. When
     * AppUtil.getIsnotifynew returns true, the text color is set through NightModeUtils with the
     * argument 2.
     */
    protected void initNodataView() {
        nodataLayout = getActivity().findViewById(R.id.common_rl_nodata);
        nodataText = getActivity().findViewById(R.id.common_tv_nodata);
        TextView mReload = getActivity().findViewById(R.id.common_reload);
        if (AppUtil.getIsnotifynew(getActivity())) {
            NightModeUtils.setText1Color(getActivity(), nodataText,2);
        }
        mReload.setOnClickListener(this);
    }
    private RelativeLayout nodataLayout2;
    private TextView nodataText2;
    /**
     * Sets the message at once. Call this before setNodataView2Visible, which uses nodataLayout2
     * without a null check.
     */
    protected void initNodataView2(String msg) {
        nodataLayout2 = getActivity().findViewById(R.id.common_rl_nodata2);
        nodataText2 = getActivity().findViewById(R.id.common_tv_nodata2);
        TextView mReload = getActivity().findViewById(R.id.common_reload2);
        nodataText2.setText(msg);
        mReload.setOnClickListener(this);
    }
    /**
     * Uses GONE rather than INVISIBLE, so the hidden layout takes up no space.
     */
    protected void setNodataView2Visible(boolean visbility){
        if (visbility){
            nodataLayout2.setVisibility(View.VISIBLE);
        }else{
            nodataLayout2.setVisibility(View.GONE);
        }
    }

    private RelativeLayout nodataLayout3;
    private TextView nodataText3;

    /**
     * Any exception here, such as a missing view or a detached fragment, is caught and dropped,
     * and the fields keep their old values. setNodataView3Visible then needs nodataLayout3 to have
     * been found. The color check uses getContext() rather than the activity.
     */
    protected void initNodataView3(String message) {
        try {
            nodataLayout3 = getActivity().findViewById(R.id.common_rl_nodata3);
            nodataText3 = getActivity().findViewById(R.id.common_tv_nodata3);
            TextView mReload = getActivity().findViewById(R.id.common_reload3);
            nodataText3.setText(message);
            if (AppUtil.getIsnotifynew(getContext())){
                NightModeUtils.setText1Color(getContext(),nodataText3,2);
            }
            mReload.setOnClickListener(this);
        }catch (Exception e){

        }
    }
    protected void setNodataView3Visible(boolean visbility){
        if (visbility){
            nodataLayout3.setVisibility(View.VISIBLE);
        }else{
            nodataLayout3.setVisibility(View.GONE);
        }
    }

    //数据加载中
    private ProgressBar loadProgress;

    /**
     * Must run before setLoadProgressVisible, which uses the field without a null check.
     */
    protected void initLoadProgress() {
        loadProgress = getActivity().findViewById(R.id.load_pb);
    }
    protected void setLoadProgressVisible(boolean visbility){
        if (visbility){
            loadProgress.setVisibility(View.VISIBLE);
        }else{
            loadProgress.setVisibility(View.GONE);
        }
    }
    private ProgressBar loadProgress2;

    /**
     * A second progress bar with its own id; call this before setLoadProgress2Visible.
     */
    protected void initLoadProgress2() {
        loadProgress2 = getActivity().findViewById(R.id.load_pb2);
    }
    protected void setLoadProgress2Visible(boolean visbility){
        if (visbility){
            loadProgress2.setVisibility(View.VISIBLE);
        }else{
            loadProgress2.setVisibility(View.GONE);
        }
    }
    private TextView footerLoading, footerNodata;

    /**
     * Finds the footer's two text views; toLoading and toNodata then show exactly one of them.
     */
    public void initFooter() {
        footerLoading = getActivity().findViewById(R.id.quick_tv_footLoading);
        footerNodata = getActivity().findViewById(R.id.quick_tv_footNodata);
    }

    /**
     * Shows the loading text and hides the no-data text. toNodata does the reverse, so the footer
     * never shows both.
     */
    public void toLoading() {
        footerLoading.setVisibility(View.VISIBLE);
        footerNodata.setVisibility(View.GONE);
    }

    public void toNodata() {
        footerLoading.setVisibility(View.GONE);
        footerNodata.setVisibility(View.VISIBLE);
    }

    private TextView footerLoading2, footerNodata2;

    /**
     * A second footer pair with its own ids, switched by toLoading2 and toNodata2 the same way.
     */
    public void initFooter2() {
        footerLoading2 = getActivity().findViewById(R.id.quick_tv_footLoading2);
        footerNodata2 = getActivity().findViewById(R.id.quick_tv_footNodata2);
    }

    public void toLoading2() {
        footerLoading2.setVisibility(View.VISIBLE);
        footerNodata2.setVisibility(View.GONE);
    }

    public void toNodata2() {
        footerLoading2.setVisibility(View.GONE);
        footerNodata2.setVisibility(View.VISIBLE);
    }


    //================================POST请求============================
    protected Call postRequest(RequestBody body) {
        // Builds a POST of the given body to the fixed forum endpoint and returns the shared
        // client's call without running it. The caller must execute or enqueue it and handle any
        // failure.
        Request request = new Request.Builder().url("https://bbs.example/webapp.php").post(body)
                .build();
        return MainApplication.getRequestManager().newCall(request);
    }


    //===========================Token获取========================
    protected String getToken() {
        // Returns the stored token, or "" when none is saved or the read throws, for example when
        // the activity is null while detached. Callers must treat "" as no token.
        String token = "";
        try {
            token = PrefsUtil.getString(getActivity(), "nubia_token", "");

        } catch (Exception e) {

        }
        return token;
    }

    protected String getUid() {
        // Same rule as getToken: "" for a missing key or any exception.
        String uid = "";
        try {
            uid = PrefsUtil.getString(getActivity(), "nubia_uid", "");
        } catch (Exception e) {

        }
        return uid;
    }

    /**
     * Empty, so the reload buttons wired in the initNodataView methods do nothing unless a
     * subclass overrides this.
     */
    @Override
    public void onClick(View v) {

    }

    protected void showToast(String text) {
        try {
            // Makes a new toast on each call, so quick repeated calls show separate toasts.
            // Failures, such as a null activity, are ignored.
            toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {

        }
    }

    //===========================退出登录 H5===============================
    public void closeLogin() {
        // Broadcasts the exitLogin action, then finishes the host activity. Both steps need the
        // fragment to be attached.
        Intent mIntent = new Intent();
        mIntent.setAction("exitLogin");
        getActivity().sendBroadcast(mIntent);
        super.getActivity().finish();
    }

    public void closeLoginFirst() {
        // Same as closeLogin, but with the exitLoginFirst action.
        Intent mIntent = new Intent();
        mIntent.setAction("exitLoginFirst");
        getActivity().sendBroadcast(mIntent);
        super.getActivity().finish();
    }

    //================================Account相关====================================
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A fresh account-info query runs only for request code 10000 with a non-null
        // accountManager. resultCode is not checked, so any result with that code triggers the
        // query. A RemoteException is printed and swallowed.
        if (requestCode == 10000 && accountManager != null) {
            try {
                accountManager.getAccountInfo(accountCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }
    //===============================Refresh H5 Page==============================

    public void refreshLogin() {
        // Logs, then broadcasts the refreshLogin action; the activity is not finished.
        LogUtil.log("refreshLogin");
        Intent mIntent = new Intent();
        mIntent.setAction("refreshLogin");
        getActivity().sendBroadcast(mIntent);
    }

    public void toH5Refresh() {
        // Broadcasts the plain refresh action.
        Intent mIntent = new Intent();
        mIntent.setAction("refresh");
        getActivity().sendBroadcast(mIntent);
    }

    //=========================Navi Color=========================

    public void setNaviColor(int color) {
        // Looks up a Window method by reflection that takes one int, and calls it with a fixed
        // tint. On windows without that method, getMethod throws and the catch turns the call into
        // a no-op.
        try {
            Window window = getActivity().getWindow();

            int tintColor = -13882321;
            Method method = window.getClass().getMethod(
                    "setNavigationBarColorOfNubia", new Class[]{int.class});
            method.invoke(window, tintColor);

        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        // Drops the toast reference when the fragment is destroyed; a toast already on screen is
        // not cancelled.
        super.onDestroy();
        toast = null;
    }
}
