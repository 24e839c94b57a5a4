/*
 * Base for androidx fragments that share helpers for navigation with slide animations, analytics,
 * toasts, prefs-backed uid and token access, POST calls to the forum endpoint, and broadcasts for
 * refresh and exit. The no-data panels and loading bars are looked up in the host activity's
 * layout, not the fragment's own view. The lookup method (showNoData, showNoData2, initLoadingBar
 * or initLoadingBar2) must run before its matching visibility setter, which dereferences the
 * stored view.
 */
package cn.dradaria.bbs.base;

import okhttp3.Call;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Request;
import okhttp3.RequestBody;

import cn.dradaria.accountsdk.aidl.GetAccountInfoListener;
import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;

import com.baidu.mobstat.StatService;

/**
 * showNoData and showNoData2 register this fragment as the reload button's listener, so subclasses
 * override onClick to handle reload taps.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Application context captured in onAttach, so it outlives the host activity. It is null
     * before attach.
     */
    protected Context context;
    private Toast toast;
    private RelativeLayout nodataLayout, nodataLayout2;
    private TextView nodataText, nodataText2;
    private ProgressBar loadingBar, loadingBar2;


    private AccountApi accountApi;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity.getApplicationContext();
    }

    /**
     * Needs an attached host, because both the transition and the intent go through getActivity.
     */
    protected void openActivity(Class<?> pClass) {
        Intent intent = new Intent(getActivity(), pClass);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    /**
     * Like openActivity, but the caller builds the intent, for example to add extras.
     */
    protected void startIntentWithAnim(Intent intent) {
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    /**
     * Passes the host activity as the context, whereas the activity base class passes the
     * application context.
     */
    protected void trackEvent(String id, String label) {
        StatService.onEvent(getActivity(), id, label);
    }

    /**
     * showNoData
     */
    protected void showNoData() {
        // Looks up the shared no-data panel, label and reload button by id in the host activity.
        // It recolours the label with NightModeUtils mode 2 only when AppUtil.getIsnotifynew is
        // true.
        nodataLayout = (RelativeLayout) getActivity().findViewById(R.id.common_rl_nodata);
        nodataText = (TextView) getActivity().findViewById(R.id.common_tv_nodata);
        TextView common_reload = (TextView) getActivity().findViewById(R.id.common_reload);
        if (AppUtil.getIsnotifynew(getActivity())) {
            NightModeUtils.setText1Color(getActivity(), nodataText, 2);

        }
        common_reload.setOnClickListener(this);
    }

    /**
     * showNoData，可以自己设置显示文字
     */
    protected void showNoDataMessage(String message) {
        nodataLayout = (RelativeLayout) getActivity().findViewById(R.id.common_rl_nodata);
        nodataText = (TextView) getActivity().findViewById(R.id.common_tv_nodata);
        TextView common_reload = (TextView) getActivity().findViewById(R.id.common_reload);
        // Differs from showNoData only by replacing the label text before recolouring it.
        nodataText.setText(message);
        if (AppUtil.getIsnotifynew(getActivity())) {
            NightModeUtils.setText1Color(getActivity(), nodataText, 2);
        }
        common_reload.setOnClickListener(this);
    }

    protected void setNoDataVisible(boolean isVisible) {
        // GONE removes the panel from layout rather than just hiding it. A panel that was never
        // looked up throws NullPointerException.
        if (isVisible) {
            nodataLayout.setVisibility(View.VISIBLE);
        } else {
            nodataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * showNoData2
     */
    protected void showNoData2() {
        // Second panel with the "2" ids. Unlike showNoData, this neither recolours nor changes the
        // text.
        nodataLayout2 = (RelativeLayout) getActivity().findViewById(R.id.common_rl_nodata2);
        nodataText2 = (TextView) getActivity().findViewById(R.id.common_tv_nodata2);
        TextView common_reload2 = (TextView) getActivity().findViewById(R.id.common_reload2);
        common_reload2.setOnClickListener(this);
    }

    /**
     * showNoData2，可以自己设置显示文字
     */
    protected void showNoData2Message(String message) {
        nodataLayout2 = (RelativeLayout) getActivity().findViewById(R.id.common_rl_nodata2);
        nodataText2 = (TextView) getActivity().findViewById(R.id.common_tv_nodata2);
        TextView common_reload2 = (TextView) getActivity().findViewById(R.id.common_reload2);
        nodataText2.setText(message);
        common_reload2.setOnClickListener(this);
    }

    protected void setNoData2Visible(boolean isVisible) {
        if (isVisible) {
            nodataLayout2.setVisibility(View.VISIBLE);
        } else {
            nodataLayout2.setVisibility(View.GONE);
        }
    }

    protected void initLoadingBar() {
        // Must run before setLoadingVisible, which dereferences loadingBar.
        loadingBar = (ProgressBar) getActivity().findViewById(R.id.load_pb);
    }

    protected void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.GONE);
        }
    }

    protected void initLoadingBar2() {
        loadingBar2 = (ProgressBar) getActivity().findViewById(R.id.load_pb2);
    }

    protected void setLoading2Visible(boolean isVisible) {
        if (isVisible) {
            loadingBar2.setVisibility(View.VISIBLE);
        } else {
            loadingBar2.setVisibility(View.GONE);
        }
    }

    protected Call requestApi(RequestBody requestBody) {
        // Returns an unexecuted Call on the shared client, so the caller chooses enqueue or
        // execute and parses the response itself.
        Request httpRequest = new Request.Builder()
                .url("https://forum.example/webapp.php")
                .post(requestBody)
                .build();

        return MainApplication.getRequestManager().newCall(httpRequest);
    }

    /**
     * Default does nothing; subclasses override it to react to reload taps.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.toast = null;
    }

    protected String getNubiaToken() {
        // Any exception from the lookup gives the same "" that an absent key gives.
        String re = "";
        try {
            re = PrefsUtil.getString2(getActivity(), "nubia_token", "");
        } catch (Exception e) {
        }
        return re;
    }

    protected String getNubiaUid() {
        String re = "";
        try {
            re = PrefsUtil.getString2(getActivity(), "nubia_uid", "");
        } catch (Exception e) {
        }
        return re;
    }

    protected String getOtherUid() {
        // Shared-pref value under "other_uid", read and written without the try guard the uid
        // getters use.
        return PrefsUtil.getString2(getActivity(), "other_uid", "");
    }

    protected void setOtherUid(String uid) {
        PrefsUtil.setString(getActivity(), "other_uid", uid);
    }


    protected void showToast(String message) {
        try {
            toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
        }
    }


    public void exitLogin() {
        // Sends the "exitLogin" broadcast before finishing the host activity. exitLoginFirst does
        // the same with "exitLoginFirst".
        Intent intent = new Intent();
        intent.setAction("exitLogin");
        getActivity().sendBroadcast(intent);
        super.getActivity().finish();
    }

    /**
     * 发送广播，关闭当前页面
     *
     */
    public void exitLoginFirst() {
        Intent intent = new Intent();
        intent.setAction("exitLoginFirst");
        getActivity().sendBroadcast(intent);
        super.getActivity().finish();
    }

    /**
     * activity跳转
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回的意图
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for request code 10000 and only when accountApi is non-null. A RemoteException
        // is printed and otherwise ignored.
        if (requestCode == 10000 && accountApi != null) {
            try {
                accountApi.setCallback(loginCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    // LOGIN CALLBACK
    private GetAccountInfoListener.Stub loginCallback;

    /**
     * 发送刷新广播
     *
     */
    public void broadcastRefresh() {
        // Same "refresh" broadcast as the activity base, sent through the host activity.
        Intent intent = new Intent();
        intent.setAction("refresh");
        getActivity().sendBroadcast(intent);

    }

    /**
     * Protected so subclasses can send what code 1 from background threads and have the failure
     * toast shown on the looper it was created on. Other codes are ignored.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showToast("登录失败，请重试！");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
