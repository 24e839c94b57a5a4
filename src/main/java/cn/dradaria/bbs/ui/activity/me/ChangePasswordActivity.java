/*
 * Lets the signed-in user change their password. onCreate binds the views and builds the result
 * callback, then posts message 101 so the handler can apply night colours when
 * AppUtil.getIsnotifynew is true. Tapping the commit view checks that all three fields are filled
 * and that the two new-password entries match. It then hands the old and new passwords, with
 * getToken, to AccountApi.changePassword. The callback turns the returned error code into a toast.
 * On code 0 it also empties the stored session values and WebView cookies, sends local broadcasts
 * and closes the activity.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.accountsdk.task.ResultCallback;
import cn.dradaria.accountsdk.task.result.JsonResult;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarModeUtil;
import cn.dradaria.bbs.utils.StatusBarUtil;

/*
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity2 {
    /**
     * Only the night-mode branch of the handler assigns this toolbar, so it stays null otherwise.
     */
    private Toolbar actionToolbar;
    /**
     * The views below are looked up in initToolbar, which onCreate runs before posting message
     * 101, so the handler and onClick see them set.
     */
    private RelativeLayout titleLayout;
    private LinearLayout bgLayout;
    private RelativeLayout outtimePwdLayout;
    private RelativeLayout newPwdLayout;
    private RelativeLayout commitPwdLayout;
    private TextView outtimePwdLabel;
    private TextView newPwdLabel;
    private TextView commitPwdLabel;
    private EditText outtimePwdEdit;
    private EditText newPwdEdit;
    private EditText commitPwdEdit;
    private TextView commitButton;


    /**
     * Separator views; they are recoloured only in the night-mode branch.
     */
    private View topView;
    private View outPwdView;
    private View newPwdView;
    private View commitPwdView;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initToolbar binds the views and creates accountApi and resultCallback, so
        // it must run before the posted message and before any click reaches onClick.
        initToolbar();
        initData();
        // sendEmptyMessage queues the message on the main looper, so the styling runs after
        // onCreate returns, not inside it.
        handler.sendEmptyMessage(101);
    }

    /**
     * 赋值初始化控件
     */
    private void initToolbar() {
        /**
         * 赋值初始化控件
         */
        accountApi = MainApplication.getAccountClient();
        // accountApi, set just above from MainApplication, is the client that onClick later uses
        // for the request.
        setTitleText(getResources().getString(R.string.me_setting_updata_pwd));
        titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
        bgLayout = (LinearLayout) findViewById(R.id.change_ll_bg);
        outtimePwdLabel = (TextView) findViewById(R.id.change_tv_outtime_pwd);
        newPwdLabel = (TextView) findViewById(R.id.change_tv_new_pwd);
        commitPwdLabel = (TextView) findViewById(R.id.change_tv_commit_new_pwd);

        outtimePwdEdit = (EditText) findViewById(R.id.change_et_outtime_pwd);
        newPwdEdit = (EditText) findViewById(R.id.change_et_new_pwd);
        commitPwdEdit = (EditText) findViewById(R.id.change_et_commit_new_pwd);
        outtimePwdLayout = (RelativeLayout) findViewById(R.id.change_rl_outtime_pwd);
        newPwdLayout = (RelativeLayout) findViewById(R.id.change_rl_new_pwd);
        commitPwdLayout = (RelativeLayout) findViewById(R.id.change_rl_commit_new_pwd);


        topView = findViewById(R.id.change_view_top);
        outPwdView = findViewById(R.id.change_view_out_pwd);
        newPwdView = findViewById(R.id.change_view_new_pwd);
        commitPwdView = findViewById(R.id.change_view_commit_new_pwd);


        commitButton = (TextView) findViewById(R.id.change_tv_commit);
        // The activity itself is the click listener; onClick dispatches on the view id.
        commitButton.setOnClickListener(this);

        // One callback object is reused for every changePassword call. It casts the result to
        // JsonResult without a check, so any other result type would throw ClassCastException
        // here.
        resultCallback = new ResultCallback() {
            @Override
            public void onResult(Object result) {

                System.out.println( "修改密码返回：" + ((JsonResult) result).getErrorCode());
                switch (((JsonResult) result).getErrorCode()) {
                    // On success the stored nubia_uid, nubia_token and Authentication values are
                    // overwritten with empty strings and the WebView cookies are cleared, so no
                    // session values remain in preferences.
                    case 0:
                        showToast("密码修改成功");
                        PrefsUtil.setString(ChangePasswordActivity.this, "nubia_uid", "");
                        PrefsUtil.setString(ChangePasswordActivity.this, "nubia_token", "");
                        PrefsUtil.setString(getApplicationContext(), "Authentication", "");
                        clearCookies(getApplicationContext());
                        // Despite its name, loginWithAccount performs no login here; it only
                        // resets the stored background value.
                        loginWithAccount();
                        
                        // This broadcast reaches only receivers registered through
                        // LocalBroadcastManager in this process; finish then closes the screen.
                        Intent mIntent = new Intent("android.intent.action.CART_BROADCAST_FORUMS");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mIntent);
                        finish();
                        break;
                    // Each remaining known code only shows its message and leaves the fields as
                    // typed; any other code falls to default and shows nothing.
                    case 2100:
                        showToast("旧密码和新密码不能相同");
                        break;
                    case 2102:
                        showToast("会话信息已经过期");
                        break;
                    case 2001:
                        showToast("当前密码错误");
                        break;
                    case 2101:
                        showToast("连接应用业务服务器失败");
                        break;
                    case 1500:
                        showToast("提交的参数有误");
                        break;
                    default:break;

                }
            }




        };
    }

    /**
     * CookieSyncManager.createInstance must be called before getInstance; sync then flushes the
     * removals made on CookieManager, which drops session cookies first and then all cookies.
     */
    private void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

    }
    /**
     * When the MSTRING_BG preference is non-empty, it is cleared and a SET_BG_BROADCAST local
     * broadcast is sent; an empty value sends nothing.
     */
    private void loginWithAccount() {

        String token = PrefsUtil.getString(getApplicationContext(), "MSTRING_BG", "");
        if (!token.equals("")) {
            PrefsUtil.setString(getApplicationContext(), "MSTRING_BG", "");
            Intent mIntent = new Intent("android.intent.action.SET_BG_BROADCAST");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mIntent);
        }
    }

    /**
     * This handler is created on the main thread and is bound to its looper. It handles only
     * message 101, and an exception thrown during styling is swallowed so the screen keeps its
     * default colours.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 101:
                    try {
                        if (AppUtil.getIsnotifynew(getApplicationContext())) {
                            setDefaultNavBarColor(0xFF3C3C3F);
                            NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), bgLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), outtimePwdLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), newPwdLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), commitPwdLayout, 2);
                            NightModeUtils.setViewGroundColor(getApplicationContext(), topView, 2);
                            NightModeUtils.setViewGroundColor(getApplicationContext(), outPwdView, 2);
                            NightModeUtils.setViewGroundColor(getApplicationContext(), newPwdView, 2);
                            NightModeUtils.setViewGroundColor(getApplicationContext(), commitPwdView, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), outtimePwdEdit, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), newPwdEdit, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), commitPwdEdit, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), outtimePwdLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), newPwdLabel, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), commitPwdLabel, 2);
                            // In this branch the toolbar becomes the support action bar with an up
                            // arrow; getSupportActionBar may return null, hence the check.
                            actionToolbar = (Toolbar) findViewById(R.id.toolbar);
                            StatusBarUtil.setColor(ChangePasswordActivity.this, getResources().getColor(R.color.night_title_color), 0);
                            setSupportActionBar(actionToolbar);
                            if (getSupportActionBar() != null) {
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            }
                            StatusBarModeUtil.setStatusBarMode(ChangePasswordActivity.this, false);
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**
     * 初始化数据
     */
    private void initData() {
    }


    /**
     * Set in initToolbar and used only by onClick.
     */
    private AccountApi accountApi;

    /**
     * Built once in initToolbar and passed to every changePassword call.
     */
    private ResultCallback resultCallback;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                // The back view leaves through exitActivity.
                exitActivity();
                break;
            case R.id.change_tv_commit:
                // Validation runs in order. Any empty field gives 请填写完整, and unequal new entries
                // give 新密码两次输入不一致. Only then is the request sent: old "a", new "b", confirm "b"
                // calls changePassword with "a" and "b", and the confirm text is never sent. Old
                // equal to new is left to the server, which answers 2100. Any exception is
                // swallowed.
                try {
                    if (outtimePwdEdit.getText().toString().equals("") || newPwdEdit.getText().toString().equals("") || commitPwdEdit.getText().toString().equals("")) {
                        showToast("请填写完整");
                    } else {
                        if (newPwdEdit.getText().toString().equals(commitPwdEdit.getText().toString())) {
                            accountApi.changePassword(getToken(),String.valueOf(outtimePwdEdit.getText()), String.valueOf(newPwdEdit.getText()), resultCallback);
                        } else
                            showToast("新密码两次输入不一致");
                    }

                } catch (Exception e) {
                }
                break;
        }
    }



}
