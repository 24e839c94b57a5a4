/*
 * Runs the settings screen, which covers account and profile entry, the image mode label, a
 * night-mode switch, cache clearing, the version label, update checks, the about page and logout.
 * onCreate styles the status bar, initToolbar binds the views and gathers them into three lists,
 * and loginWithAccount repaints those lists when night mode is stored as on. All clickable rows
 * share this activity as their listener, and onClick dispatches on the view id. Logout goes from
 * showLogoutDialog to showAuthDialog or requestLogout; the OkHttp callback stores the parsed reply
 * in logoutBean and posts message 1 so logoutHandler finishes the work on the handler's thread.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.ui.MeDataActivity;
import cn.dradaria.bbs.bean.LoginOutBean;
import cn.dradaria.bbs.ui.activity.AuthenticationActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.DataCleanManager;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.UserInfoDbHelper;
import cn.dradaria.bbs.utils.baseUtil;
import cn.dradaria.upgrade.api.UpgradeManager;
import cn.dradaria.upgrade.http.UpgradeCallback;
import cn.dradaria.upgrade.model.VersionData;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 设置界面
 */
public class MeSettingActivity extends BaseActivity2 {

    /**
     * Text views that are grouped into textViews in initToolbar and recolored together whenever
     * the palette changes.
     */
    private TextView titleText, userDataText, accountText, cacheText, versionLabelText;
    /**
     * Reacts only to what 100 by calling checkLogin on the thread whose looper the handler was
     * created on; a null message or any other code does nothing.
     */
    public Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 100:
                        checkLogin();
                        break;
                }
            }
        }
    };
    /**
     * Rows, labels and divider views bound in initToolbar; most are also added to the layouts,
     * views and textViews lists for recoloring.
     */
    private TextView updateLabelText, aboutText, logoutText, updateInfoText, gyText;
    private ImageView backIcon, accountArrow, updateArrow, aboutArrow;
    private RelativeLayout accountLayout, cacheLayout, versionLayout, updateLayout, aboutLayout;
    private View titleView, cacheView, versionView, updateView, gyView, userDataView;
    /**
     * Held in a field so the dialog's own click listeners can dismiss it; each showLogoutDialog
     * call replaces it with a new dialog.
     */
    private Dialog logoutDialog;
    private RelativeLayout userDataLayout;
    private RelativeLayout picModeLayout, picLayout;
    private TextView picModeText;
    private TextView tzText, picText, nightText;
    private View nightView, tzView, picView;
    private ImageView notifyIcon;
    private TextView cacheSizeText;
    /**
     * Written on the OkHttp callback thread in requestLogout and read in logoutHandler after
     * message logoutWhat is posted, so the message must be sent only after this is assigned.
     */
    private LoginOutBean logoutBean;
    /**
     * Must stay equal to the case label 1 in logoutHandler, or the logout reply is parsed but
     * never acted on.
     */
    private int logoutWhat = 1;
    /**
     * Fetched again on every checkUpdate call instead of once in onCreate.
     */
    private UpgradeManager upgradeManager;
    private LinearLayout rootView;
    private RelativeLayout titleLayout;
    /**
     * Filled in initToolbar and walked by loginWithAccount and the night-mode toggle; they must
     * exist before either runs, or the loops hit a null list.
     */
    private ArrayList<TextView> textViews;
    private ArrayList<View> views;
    private ArrayList<RelativeLayout> layouts;
    /**
     * Kept as fields so the anonymous listeners inside showUpdateDialog and showAuthDialog can
     * test and dismiss them.
     */
    private Dialog updateDialog, authDialog;
    private TextView versionText;

    @Override
    protected int getLayoutId() {
        // Supplies the screen layout through BaseActivity2's layout hook.
        return R.layout.activity_me_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 调整状态栏颜色适应全面屏
        if (Build.VERSION.SDK_INT == 29) {
            // Android 10 全面屏修改状态栏颜色
            Window window = this.getWindow();
            // Only on API 29 is the translucent flag cleared and a transparent bar colour drawn
            // with layout-fullscreen, so content extends under the status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 浅色状态栏，内容延伸到状态栏下
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop up to 28 and above 29, the translucent status flag is used instead;
            // below Lollipop neither branch runs.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Starts with dark status bar icons for the day palette; loginWithAccount switches this
        // off when night mode is stored as on.
        StatusBarUtil2.setStatusBarLightMode(this, true);

        // initToolbar must run first because refreshVersionInfo writes to versionText and
        // logoutText, which are bound there.
        initToolbar();
        refreshVersionInfo();
    }

    /**
     * Binds every view, makes the activity the click listener for ten controls, shows the cache
     * size, builds the three recolor lists and finally applies the stored day or night palette.
     */
    private void initToolbar() {

        // 配置界面
        accountLayout = (RelativeLayout) findViewById(R.id.set_rl_1);
        accountText = (TextView) findViewById(R.id.set_tv_1);
        accountArrow = (ImageView) findViewById(R.id.set_next_1);
        userDataLayout = (RelativeLayout) findViewById(R.id.set_rl_userdata);
        picLayout = (RelativeLayout) findViewById(R.id.set_rl_iv);
        cacheLayout = (RelativeLayout) findViewById(R.id.set_rl_2);
        cacheSizeText = (TextView) findViewById(R.id.set_tv_2);
        versionLayout = (RelativeLayout) findViewById(R.id.set_rl_3);
        versionText = (TextView) findViewById(R.id.set_tv_3);
        updateLayout = (RelativeLayout) findViewById(R.id.set_rl_4);
        updateLabelText = (TextView) findViewById(R.id.set_tv_4);
        updateArrow = (ImageView) findViewById(R.id.set_next_4);
        aboutLayout = (RelativeLayout) findViewById(R.id.set_rl_5);
        aboutText = (TextView) findViewById(R.id.set_tv_5);
        aboutArrow = (ImageView) findViewById(R.id.set_next_5);
        logoutText = (TextView) findViewById(R.id.set_tv_6);
        picModeLayout = (RelativeLayout) findViewById(R.id.set_rl_model);
        titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
        notifyIcon = (ImageView) findViewById(R.id.setting_iv_nofify);
        picModeText = (TextView) findViewById(R.id.set_tv_pic_model);
        backIcon = (ImageView) findViewById(R.id.title_iv_back);
        titleText = (TextView) findViewById(R.id.title_tv_center);
        rootView = (LinearLayout) findViewById(R.id.mRootView);
        titleView = findViewById(R.id.set_view_title);
        tzView = findViewById(R.id.set_view_tz);
        picView = findViewById(R.id.set_view_iv);
        nightView = findViewById(R.id.set_view_night);
        cacheView = findViewById(R.id.set_view_hc);
        versionView = findViewById(R.id.set_view_verson);
        updateView = findViewById(R.id.set_view_gx);
        gyView = findViewById(R.id.set_view_gy);
        userDataView = findViewById(R.id.set_view_userdata);
        tzText = (TextView) findViewById(R.id.set_tv_tz);
        picText = (TextView) findViewById(R.id.set_tv_iv);
        nightText = (TextView) findViewById(R.id.set_tv_night);
        cacheText = (TextView) findViewById(R.id.set_tv_hc);
        versionLabelText = (TextView) findViewById(R.id.set_tv_verson);
        updateInfoText = (TextView) findViewById(R.id.set_tv_gx);
        gyText = (TextView) findViewById(R.id.set_tv_gy);
        userDataText = (TextView) findViewById(R.id.set_tv_userdata);

        backIcon.setOnClickListener(this);
        notifyIcon.setOnClickListener(this);
        userDataLayout.setOnClickListener(this);
        picLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        // 获取本地缓存数据
        try {
            // If reading the cache size throws, the label keeps its layout text and only a stack
            // trace is printed.
            cacheSizeText.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 初始化数组
        textViews = new ArrayList<TextView>() {
            {
                add(tzText);
                add(picText);
                add(nightText);
                add(cacheText);
                add(versionLabelText);
                add(updateInfoText);
                add(gyText);
                add(userDataText);
                add(titleText);
            }
        };
        // 初始化布局
        views = new ArrayList<View>() {
            {
                add(titleView);
                add(tzView);
                add(picView);
                add(nightView);
                add(cacheView);
                add(versionView);
                add(updateView);
                add(gyView);
                add(userDataView);
            }
        };
        layouts = new ArrayList<RelativeLayout>() {
            {
                add(accountLayout);
                add(cacheLayout);
                add(versionLayout);
                add(updateLayout);
                add(aboutLayout);
                add(picModeLayout);
                add(picLayout);
                add(userDataLayout);
            }
        };

        // loginWithAccount is called last because it iterates the lists built just above.
        titleText.setText(R.string.me_setting_title);
        loginWithAccount();
    }

    /**
     * 设置界面背景颜色，夜间模式，夜间模式全局。
     */
    private void loginWithAccount() {
        // Night mode is read from AppUtil.getIsnotifynew; when on, the nav bar, toggle icon, every
        // listed row, divider and label, the root and the title bar all get palette 2, then the
        // day/night mode is set and status icons turn light. When off, only the switch icon
        // changes and the layout's own colours stay. Any exception is swallowed, which can leave
        // the screen partly repainted.
        try {
            if (AppUtil.getIsnotifynew(MeSettingActivity.this)) {
                // Opaque ARGB value passed as the navigation bar colour for the night palette; the
                // toggle in onClick uses the same value.
                setDefaultNavBarColor(0xFF3C3C3F);
                notifyIcon.setImageResource(R.mipmap.me_but_dakai_default);
                for (int i = 0; i < layouts.size(); i++) {
                    NightModeUtils.setBackGroundColor(MeSettingActivity.this, layouts.get(i), 2);
                }

                for (int i = 0; i < views.size(); i++) {
                    NightModeUtils.setViewGroundColor(MeSettingActivity.this, views.get(i), 2);
                }
                for (int i = 0; i < textViews.size(); i++) {
                    NightModeUtils.setText1Color(MeSettingActivity.this, textViews.get(i), 2);
                }

                NightModeUtils.setBackGroundColor(MeSettingActivity.this, rootView, 2);
                NightModeUtils.setTitleBackGroundColor(MeSettingActivity.this, titleLayout, 2);
                // 设置日间夜间模式
                NightModeUtils.setDayNightMode(this, 2);
                StatusBarUtil2.setStatusBarLightMode(this, false);
            } else {
                notifyIcon.setImageResource(R.mipmap.me_but_guanbi_default);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取版本号和登录状态
     */
    private void refreshVersionInfo() {
        // 获取版本名称
        String versionName = AppUtil.getVersionName(getApplicationContext());
        // The version name is shown with a V prefix, for example 2.3.1 becomes V2.3.1.
        versionText.setText("V" + versionName);
        // 设置退出登录按钮是否可见
        if (!"".equals(getUid()) && !"".equals(getToken())) {
            logoutText.setVisibility(View.VISIBLE);
        } else {
            logoutText.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the stored PIC_MODEL value to a label: 1, or a missing key because of the default,
     * gives the first string, 2 the second and 3 the third; any other value leaves the label
     * unchanged.
     */
    private void refreshPicModeText() {
        String clientModel = PrefsUtil.getString(getApplicationContext(), "PIC_MODEL", "1");
        switch (clientModel) {
            case "1":
                picModeText.setText(R.string.me_setting_zn_ic);
                break;

            case "2":
                picModeText.setText(R.string.me_setting_dt_ic);
                break;

            case "3":
                picModeText.setText(R.string.me_setting_wt_ic);
                break;

        }

    }

    /**
     * 点击事件
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; an id with no case, such as the version row, does
        // nothing.
        switch (v.getId()) {
            // 返回
            case R.id.title_iv_back:
                exitActivity();
                break;
            // 账号管理
            case R.id.set_rl_1:
                // Account management needs the network first and then a non-empty uid and token;
                // without a login it falls back to checkLogin from the base class.
                if (baseUtil.isNetworkAvailable(this)) {
                    if (!"".equals(getUid()) && !"".equals(getToken())) {
                        startActivityWithAnim(MeAccountManagersActivity.class);
                    } else {
                        checkLogin();
                    }
                } else {
                    // Shown for 1000 ms when there is no network.
                    ToastUtil.showToast(MeSettingActivity.this, "请检查网络", 1000);
                }
                break;
            // Same network and login gate as account management, but it opens the profile screen.
            case R.id.set_rl_userdata:// 个人信息
                if (baseUtil.isNetworkAvailable(this)) {
                    if (!"".equals(getUid()) && !"".equals(getToken())) {
                        startActivityWithAnim(MeDataActivity.class);
                    } else {
                        checkLogin();
                    }
                } else {
                    ToastUtil.showToast(MeSettingActivity.this, "请检查网络", 1000);
                }

                break;
            case R.id.set_rl_iv:
                // Opens the image browsing screen; onResume refreshes the mode label when the user
                // returns.
                startActivityWithAnim(PicBrowseActivity.class);
                break;
            // 夜间模式开关
            case R.id.setting_iv_nofify:
                // 模式切换
                try {
                    // Flips the stored flag: when night mode is on, it writes false to both the
                    // boolean key isnotifymodel and the string key ISNOTIFY_MODEL and repaints
                    // with palette 1; otherwise it writes true and repaints with palette 2. Both
                    // keys are always written together, so they stay in step.
                    if (AppUtil.getIsnotifynew(MeSettingActivity.this)) {
                        setNavBarColor(0);
                        PrefsUtil.setBoolean(MeSettingActivity.this, "isnotifymodel", false);
                        PrefsUtil.setString(getApplication(), "ISNOTIFY_MODEL", "false");
                        notifyIcon.setImageResource(R.mipmap.me_but_guanbi_default);
                        // 修改状态栏日间模式
                        StatusBarUtil2.setStatusBarLightMode(this, true);
                        for (int i = 0; i < layouts.size(); i++) {
                            NightModeUtils.setBackGroundColor(MeSettingActivity.this, layouts.get(i), 1);
                        }

                        for (int i = 0; i < views.size(); i++) {
                            NightModeUtils.setViewGroundColor(MeSettingActivity.this, views.get(i), 1);
                        }
                        for (int i = 0; i < textViews.size(); i++) {
                            NightModeUtils.setText1Color(MeSettingActivity.this, textViews.get(i), 1);
                        }
                        NightModeUtils.setBackGroundColor(MeSettingActivity.this, rootView, 1);
                        NightModeUtils.setTitleBackGroundColor(MeSettingActivity.this, titleLayout, 1);

                    } else {
                        setDefaultNavBarColor(0xFF3C3C3F);
                        PrefsUtil.setBoolean(MeSettingActivity.this, "isnotifymodel", true);
                        PrefsUtil.setString(getApplication(), "ISNOTIFY_MODEL", "true");
                        notifyIcon.setImageResource(R.mipmap.me_but_dakai_default);
                        // 修改状态栏夜间模式
                        StatusBarUtil2.setStatusBarLightMode(this, false);
                        for (int i = 0; i < layouts.size(); i++) {
                            NightModeUtils.setBackGroundColor(MeSettingActivity.this, layouts.get(i), 2);
                        }

                        for (int i = 0; i < views.size(); i++) {
                            NightModeUtils.setViewGroundColor(MeSettingActivity.this, views.get(i), 2);
                        }
                        for (int i = 0; i < textViews.size(); i++) {
                            NightModeUtils.setText1Color(MeSettingActivity.this, textViews.get(i), 2);
                        }

                        NightModeUtils.setBackGroundColor(MeSettingActivity.this, rootView, 2);
                        NightModeUtils.setTitleBackGroundColor(MeSettingActivity.this, titleLayout, 2);
                    }
                    // After either branch, seven local broadcasts go out so screens listening for
                    // these actions can repaint; if the painting above threw, the catch skips
                    // them.
                    Intent intent = new Intent("android.intent.action.CART_BROADCAST_MAIN");
                    Intent intent1 = new Intent("android.intent.action.CART_BROADCAST_NAV");
                    Intent intent2 = new Intent("android.intent.action.CART_BROADCAST_FORUM");
                    Intent intent3 = new Intent("android.intent.action.CART_BROADCAST_ME");
                    Intent intent4 = new Intent("android.intent.action.CART_BROADCAST_ME1");
                    Intent intent5 = new Intent("android.intent.action.CART_BROADCAST_ME2");
                    Intent intent6 = new Intent("android.intent.action.CART_BROADCAST_LOVE");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent3);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent4);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent5);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent6);

                } catch (Exception e) {
                }
                break;

            // 清除缓存
            case R.id.set_rl_2:
                try {
                    // Clears first and then reads the size again so the label shows what remains;
                    // if clearing throws, neither the toast nor the new size appears.
                    DataCleanManager.clearAllCache(getApplicationContext());
                    showToast("清除缓存成功！");
                    cacheSizeText.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 检查更新
            case R.id.set_rl_4:
                // The update check runs asynchronously; results arrive in the UpgradeCallback
                // defined in checkUpdate.
                checkUpdate();
                break;
            // 关于界面
            case R.id.set_rl_5:
                startActivityWithAnim(MeSettingaboutActivity.class);
                break;
            //退出登录
            case R.id.set_tv_6:
                try {
                    // Errors while building the dialog are swallowed, so a failed dialog shows
                    // nothing.
                    showLogoutDialog();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * 检查应用更新
     */
    private void checkUpdate() {
        // Gets the upgrade manager with the app key and secret strings, turns debug off and asks
        // for an update. onGetVersion opens the update dialog, onGetNoVersion shows an
        // already-latest toast, and onError only logs the code.
        upgradeManager = UpgradeManager.getInstance(this.getApplicationContext(), "YOUR_APP_KEY", "YOUR_APP_SECRET");
        upgradeManager.setDebug(false);
        upgradeManager.checkUpdate(this.getApplicationContext(), new UpgradeCallback() {
            @Override
            public void onGetVersion(VersionData versionData) {
                // Writes the download address and version name to standard output before the
                // dialog is built.
                System.out.println("versionData：下载地址" + versionData.getDownloadUrl() + "版本号：" + versionData.getVersionName());
                try {
                    //getApkSize()获取apk大小
                    showUpdateDialog(versionData.getDownloadUrl(), versionData.getVersionName(), versionData.getDescription(), versionData.getApkSize(), AppUtil.bytes2kb(versionData.getApkSize()));
                } catch (Exception e) {
                }
            }

            @Override
            public void onGetNoVersion() {
                System.out.println("onGetNoVersion：");
                showToast("已经是最新版了");
            }

            @Override
            public void onError(int i) {
                // The error code is only printed; the user sees nothing.
                System.out.println("onError：" + i);
            }
        });
    }

    /**
     * 显示更新弹出框
     */
    private void showUpdateDialog(final String url, String versionName, String versionDesc, final long apkSize, String bytes2kb) {
        // Builds a centered, titleless dialog that closes on an outside touch, shows it, and only
        // then binds its child views; those views belong to the inflated layout, so listeners set
        // after show still work.
        updateDialog = new Dialog(MeSettingActivity.this, R.style.ActionSheetDialogStyle2);
        // 填充对话框的布局
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow_me_settingupdate, null);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(inflate);
        updateDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = updateDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        updateDialog.show();

        TextView title = (TextView) inflate.findViewById(R.id.pop_tv_title);
        TextView msg = (TextView) inflate.findViewById(R.id.pop_tv_msg);
        ImageView iv = (ImageView) inflate.findViewById(R.id.pop_ll_1);
        TextView qx = (TextView) inflate.findViewById(R.id.pop_tv_gx);

        RelativeLayout jfl = (RelativeLayout) inflate.findViewById(R.id.pop_rl_2);
        LinearLayout bgdd_ll = (LinearLayout) inflate.findViewById(R.id.pop_ll_sj_bg);
        // Only the night palette is applied here; in day mode the layout's own colours stay.
        if (AppUtil.getIsnotifynew(getApplicationContext())) {
            NightModeUtils.setBackGroundColor(getApplicationContext(), bgdd_ll, 2);
        }
        // 弹框标题
        title.setText("发现新版本" + versionName);
        // The button label puts the size already formatted by AppUtil.bytes2kb inside the
        // parentheses, while the raw byte count goes to the download call.
        qx.setText("立即升级（" + bytes2kb + ")");
        // 升级信息
        msg.setText(versionDesc + "");
        // 关闭弹框
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded so a second tap after the dialog is gone does not dismiss it again.
                if (updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
            }
        });
        // 立即升级按钮
        jfl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the download with the URL and raw size; the dialog is left open.
                baseUtil.downLoadApk(MeSettingActivity.this, url, apkSize);
            }
        });

    }

    /**
     * 显示退出登录弹出框
     */
    private void showLogoutDialog() {
        // Same dialog setup as the update dialog, using the logout layout.
        logoutDialog = new Dialog(MeSettingActivity.this, R.style.ActionSheetDialogStyle2);
        //填充对话框的布局
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow_me_settinglogout, null);
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoutDialog.setContentView(inflate);
        logoutDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = logoutDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        logoutDialog.show();

        LinearLayout back_bg = (LinearLayout) inflate.findViewById(R.id.pop_ll_back_bg);
        TextView back_title = (TextView) inflate.findViewById(R.id.pop_tv_back_title);
        TextView back_msg = (TextView) inflate.findViewById(R.id.pop_tv_back_msg);
        TextView back_qx = (TextView) inflate.findViewById(R.id.pop_tv_back_qx);

        LinearLayout ll = (LinearLayout) inflate.findViewById(R.id.pop_ll_1);
        RelativeLayout jfl = (RelativeLayout) inflate.findViewById(R.id.pop_rl_2);

        View pop_view_back_1 = inflate.findViewById(R.id.pop_view_back_1);
        View pop_view_back_2 = inflate.findViewById(R.id.pop_view_back_2);
        View pop_view_back_3 = inflate.findViewById(R.id.pop_view_back_3);
        View pop_view_back_4 = inflate.findViewById(R.id.pop_view_back_4);
        // In night mode the background, both buttons, the three labels and the four dividers get
        // palette 2.
        if (AppUtil.getIsnotifynew(getApplicationContext())) {
            NightModeUtils.setBackGroundColor(getApplicationContext(), back_bg, 2);
            NightModeUtils.setBackGroundColor(getApplicationContext(), ll, 2);
            NightModeUtils.setBackGroundColor(getApplicationContext(), jfl, 2);

            NightModeUtils.setText1Color(getApplicationContext(), back_title, 2);
            NightModeUtils.setText1Color(getApplicationContext(), back_msg, 2);
            NightModeUtils.setText1Color(getApplicationContext(), back_qx, 2);

            NightModeUtils.setViewGroundColor(getApplicationContext(), pop_view_back_1, 2);
            NightModeUtils.setViewGroundColor(getApplicationContext(), pop_view_back_2, 2);
            NightModeUtils.setViewGroundColor(getApplicationContext(), pop_view_back_3, 2);
            NightModeUtils.setViewGroundColor(getApplicationContext(), pop_view_back_4, 2);
        }
        // Cancel only dismisses the dialog.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (logoutDialog.isShowing()) {
                    logoutDialog.dismiss();
                }
            }
        });

        // Online, an Authentication value of -1 routes to the identity dialog and anything else
        // logs out on the server. Offline, logout is local only: every row of the UserInfo table
        // is deleted, uid and token are blanked, and cookies and the chosen background are cleared
        // before the screen closes.
        jfl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (baseUtil.isNetworkAvailable(getApplicationContext())) {
                    // 获取认证状态
                    String aut = PrefsUtil.getString(getApplicationContext(), "Authentication", "");
                    if (aut.equals("-1")) {
                        showAuthDialog();
                    } else {
                        requestLogout();
                    }
                } else {
                    UserInfoDbHelper manager = new UserInfoDbHelper(getApplicationContext(), "UserInfo.db", null, 1);
                    SQLiteDatabase db = manager.getWritableDatabase();
                    db.delete("UserInfo", null, null);
                    PrefsUtil.setString(MeSettingActivity.this, "nubia_uid", "");
                    PrefsUtil.setString(MeSettingActivity.this, "nubia_token", "");
                    clearCookies(getApplicationContext());
                    clearBackgroundSetting();
                    showToast("已经退出当前账号");
                    exitActivity();
                }
                // These two broadcasts go out on every confirm tap, whether offline, before the
                // server replies, or when the identity dialog is shown.
                Intent intent = new Intent("CART_BROADCAST_NavActivity3_Gone");
                Intent intent1 = new Intent("android.intent.action.CART_BROADCAST_Gone");
                LocalBroadcastManager.getInstance(MeSettingActivity.this.getApplicationContext()).sendBroadcast(intent1);
                LocalBroadcastManager.getInstance(MeSettingActivity.this.getApplicationContext()).sendBroadcast(intent);
                // Dismissed on every path, so when the identity dialog opens, this dialog closes
                // beneath it.
                logoutDialog.dismiss();
            }
        });

    }

    /**
     * 执行退出请求
     */
    private void requestLogout() {
        // Posts a form with mod=logout plus the current uid and token through the base class
        // request builder, and enqueues it so the call runs off the main thread.
        executeRequest(new FormBody.Builder()
                .add("mod", "logout")
                .add("uid", getUid())
                .add("token", getToken())
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parses the body into logoutBean and posts message 1 so the UI work runs on the
                // handler's thread; a parse error or a null body is swallowed and no message is
                // sent.
                try {
                    Gson gson = new Gson();
                    logoutBean = gson.fromJson(response.body().string(), LoginOutBean.class);
                    logoutHandler.sendEmptyMessage(logoutWhat);
                } catch (Exception e) {
                }
            }
        });

    }

    @Override
    protected void onResume() {
        // The image mode label is refreshed on every return to this screen, not only when it is
        // first created.
        super.onResume();
        // 获取图片下载模式
        refreshPicModeText();
    }

    /**
     * Created during construction, so it uses that thread's looper. With errCode 0 it blanks uid,
     * token and Authentication, clears cookies and the background, notifies the nav and forum
     * screens, then closes. An errCode of -1 reports that the user is not logged in, and any other
     * code asks the user to retry.
     */
    Handler logoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled, matching logoutWhat.
            switch (msg.what) {
                // 请求成功
                case 1:
                    try {
                        // 退出登录成功
                        if (logoutBean.errCode == 0) {
                            PrefsUtil.setString(MeSettingActivity.this, "nubia_uid", "");
                            PrefsUtil.setString(MeSettingActivity.this, "nubia_token", "");
                            PrefsUtil.setString(getApplicationContext(), "Authentication", "");
                            // 清除cookie
                            clearCookies(getApplicationContext());
                            // 清除背景设置
                            clearBackgroundSetting();
                            showToast("已经退出当前账号");
                            Intent intent = new Intent("android.intent.action.CART_BROADCAST_NavActivity3_Gone");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                            Intent intent1 = new Intent("android.intent.action.CART_BROADCAST_FORUMS");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                            exitActivity();
                        } else if (logoutBean.errCode == -1) {
                            showToast("您还没有登录！");
                        } else {
                            showToast("退出登录失败，请重试！");
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**
     * 显示实名认证对话框
     */
    private void showAuthDialog() {
        // Builds the identity prompt with the same centered, titleless dialog setup, and repaints
        // it for night mode when the stored flag is on.
        authDialog = new Dialog(MeSettingActivity.this, R.style.ActionSheetDialogStyle2);
        View viewContainer = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_auth_me, null);
        authDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        authDialog.setContentView(viewContainer);
        authDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = authDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        authDialog.show();

        LinearLayout authNextLlBg = (LinearLayout) viewContainer.findViewById(R.id.auth_next_ll_bg);
        TextView authNextTvContext = (TextView) viewContainer.findViewById(R.id.auth_next_tv_context);
        View authNextViewBgOne = viewContainer.findViewById(R.id.auth_next_view_bg_one);
        View authNextViewBgTwo = viewContainer.findViewById(R.id.auth_next_view_bg_two);
        TextView tvClose = (TextView) viewContainer.findViewById(R.id.dialog_aut_tv_close);
        TextView tvBd = (TextView) viewContainer.findViewById(R.id.dialog_aut_tv_bd);

        if (AppUtil.getIsnotifynew(getApplicationContext())) {
            NightModeUtils.setPopGroundColor(getApplicationContext(), authNextLlBg, 2);
            NightModeUtils.setText1Color(getApplicationContext(), authNextTvContext, 2);
            NightModeUtils.setText1Color(getApplicationContext(), tvBd, 2);
            NightModeUtils.setViewGroundColor(getApplicationContext(), authNextViewBgOne, 2);
            NightModeUtils.setViewGroundColor(getApplicationContext(), authNextViewBgTwo, 2);
        }


        // Close dismisses the prompt and still logs out on the server.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭对话框，退出登陆
                authDialog.dismiss();
                requestLogout();
            }
        });
        // Opens AuthenticationActivity with page_type 2 and dismisses the prompt; no logout is
        // sent on this path.
        tvBd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 开启实名认证Activity
                Intent intent = new Intent(getApplicationContext(), AuthenticationActivity.class);
                intent.putExtra("page_type", "2");
                startActivity(intent);
                authDialog.dismiss();
            }
        });
    }


    /**
     * createInstance must come before CookieSyncManager.getInstance, which throws if no instance
     * exists. Session cookies are removed, then all cookies, and sync flushes the change to
     * storage.
     */
    private void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Acts only when a background choice is stored: it blanks MSTRING_BG and broadcasts
     * SET_BG_BROADCAST so listeners reset it. An empty value sends no broadcast.
     */
    private void clearBackgroundSetting() {
        String bgchoosen = PrefsUtil.getString(getApplicationContext(), "MSTRING_BG", "");
        if (!bgchoosen.equals("")) {
            PrefsUtil.setString(getApplicationContext(), "MSTRING_BG", "");
            // 发送广播
            Intent intent1 = new Intent("android.intent.action.SET_BG_BROADCAST");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
        }
    }
}
