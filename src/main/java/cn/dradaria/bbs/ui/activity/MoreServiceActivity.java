/*
 * Shows a grid of service menu items loaded from the server and sends each tap to a web or service
 * screen, or to the sign-in flow. onCreate binds the views and the grid click listener, starts the
 * menu request when the network is up, and queues message 101 to apply dark styling. Both network
 * callbacks parse JSON with Gson into fields, then post a message to handler3, which does the UI
 * work: message 1 builds the grid adapter, and message 3 either opens the sign-in details or shows
 * the sign-in dialog. The dialog's ten items and the back icon all route through onClick.
 */
package cn.dradaria.bbs.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.ServiceMenuAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.SectionMenuBean;
import cn.dradaria.bbs.bean.SignStatusBean;
import cn.dradaria.bbs.ui.activity.common.CommonOtherWebActivity;
import cn.dradaria.bbs.ui.CommonWebActivity2;
import cn.dradaria.bbs.ui.activity.common.CommonOtherServceActivity;
import cn.dradaria.bbs.ui.activity.sign.SignDetailsActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.OkHttpUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class MoreServiceActivity extends BaseActivity2 {

    /**
     * Null until a section_menu response is parsed; the click listener indexes it by grid
     * position, and message 1 hands it to the adapter.
     */
    private List<SectionMenuBean.MenuBean> menuList;
    private ServiceMenuAdapter menuAdapter;
    /**
     * Holds the whole parsed menu response; menuList is its result field.
     */
    private SectionMenuBean sectionMenu;
    private GridView menuGrid;
    /**
     * Replaced by each parsed sign_status response; message 3 reads its signStatus string to
     * choose between details and dialog.
     */
    private SignStatusBean signStatus;
    /**
     * Null when no dialog has been built, and set back to null by dismissSignDialog after it
     * closes a showing dialog.
     */
    private Dialog signDialog;
    /**
     * Set to false by handleSignEntry before the status request, and back to true when message 3
     * runs or the response fails to parse.
     */
    private boolean signCheckPending = true; // true:刚进入,false:签到情况检测中
    private RelativeLayout titleLayout;
    private LinearLayout menuBgLayout;
    private Toolbar toolbar2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound here before initToolbar, because message 1 uses menuGrid and message
        // 101 uses titleLayout and menuBgLayout.
        super.onCreate(savedInstanceState);
        loginWithAccount();
        initToolbar();
        // The styling is queued on handler3 rather than run inline, so it runs after onCreate
        // returns.
        handler3.sendEmptyMessage(101);

    }



    /**
     * Only starts the menu request; when offline it shows a toast and the grid stays empty.
     */
    private void initToolbar() {
        if (baseUtil.isNetworkAvailable(getApplicationContext())) {
            requestMenuData();
        } else {
            showToast("网络不可用!");
        }
    }

    // Sets up the title, views and menu item clicks
    private void loginWithAccount() {
        setTitleText(getResources().getText(R.string.more) + "");
        menuGrid = castView(GridView.class, R.id.more_service_gv);
        titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
        menuBgLayout = castView(LinearLayout.class, R.id.more_service_ll_bg);


        // Network availability is checked on every tap; an offline tap only shows a toast, with no
        // navigation and no event recorded.
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (baseUtil.isNetworkAvailable(getApplicationContext())) {
                    // An item whose href is the string "1" is the sign-in entry rather than a
                    // link.
                    if (menuList.get(position).href.equals("1")) {
                        // 签到
                        handleSignEntry();
                    } else {
                        // These two titles need a non-empty uid and token4 before
                        // CommonWebActivity2 opens; otherwise checkLogin is called instead.
                        if (menuList.get(position).title.equals("积分商城") || menuList.get(position).title.equals("幸运抽奖")) {
                            // 积分商城
                            if (!TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getToken4())) {
                                Intent intent = new Intent(getApplicationContext(), CommonWebActivity2.class);
                                intent.putExtra("toptitle", menuList.get(position).title);
                                intent.putExtra("link", menuList.get(position).href);
                                startActivityWithAnim(intent);
                            } else {
                                checkLogin();
                            }
                        } else {
                            // This title also opens CommonWebActivity2, but without the login
                            // check.
                            if (menuList.get(position).title.equals("应用下载")) {
                                Intent intent = new Intent(getApplicationContext(), CommonWebActivity2.class);
                                intent.putExtra("link", menuList.get(position).href);
                                intent.putExtra("toptitle", menuList.get(position).title);
                                startActivityWithAnim(intent);
                            } else {
                                // These three titles open CommonOtherWebActivity; every other
                                // title falls through to CommonOtherServceActivity.
                                if (menuList.get(position).title.equals("我要求助") || menuList.get(position).title.equals("努比亚官网") || menuList.get(position).title.equals("天猫旗舰店")) {
                                    Intent intent = new Intent(getApplicationContext(), CommonOtherWebActivity.class);
                                    intent.putExtra("link", menuList.get(position).href);
                                    intent.putExtra("toptitle", menuList.get(position).title);
                                    startActivityWithAnim(intent);
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), CommonOtherServceActivity.class);
                                    intent.putExtra("link", menuList.get(position).href);
                                    intent.putExtra("toptitle", menuList.get(position).title);
                                    startActivityWithAnim(intent);
                                }
                            }

                        }
                    }

                    // Runs after navigation for every online tap and maps newid to an event label,
                    // for example "9999" records 推荐位1, "9988" records 推荐位11 and "9989" records
                    // 推荐位12. Any other id records nothing. The catch also absorbs the
                    // NullPointerException that a switch on a null String throws.
                    try {
                        switch (menuList.get(position).newid) {
                            case "9999":
                                recordEvent("9999", "推荐位1");
                                break;
                            case "9998":
                                recordEvent("9998", "推荐位2");
                                break;
                            case "9997":
                                recordEvent("9997", "推荐位3");
                                break;
                            case "9996":
                                recordEvent("9996", "推荐位4");
                                break;
                            case "9995":
                                recordEvent("9995", "推荐位5");
                                break;
                            case "9994":
                                recordEvent("9994", "推荐位6");
                                break;
                            case "9993":
                                recordEvent("9993", "推荐位7");
                                break;
                            case "9992":
                                recordEvent("9992", "推荐位8");
                                break;
                            case "9991":
                                recordEvent("9991", "推荐位9");
                                break;
                            case "9990":
                                recordEvent("9990", "推荐位10");
                                break;
                            case "9988":
                                recordEvent("9988", "推荐位11");
                                break;
                            case "9989":
                                recordEvent("9989", "推荐位12");
                                break;
                            case "9987":
                                recordEvent("9987", "推荐位13");
                                break;
                            case "9986":
                                recordEvent("9986", "推荐位14");
                                break;
                            case "9983":
                                recordEvent("9983", "nubiaUI社区");
                                break;
                            case "9982":
                                recordEvent("9982", "ROM下载");
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                    }
                } else {
                    showToast("网络不可用!");
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_ll_1:
                openSignDetails();
                break;
            case R.id.sign_ll_2:
                openSignDetails();
                break;
            case R.id.sign_ll_3:
                openSignDetails();
                break;
            case R.id.sign_ll_4:
                openSignDetails();
                break;
            case R.id.sign_ll_5:
                openSignDetails();
                break;
            case R.id.sign_ll_6:
                openSignDetails();
                break;
            case R.id.sign_ll_7:
                openSignDetails();
                break;
            case R.id.sign_ll_8:
                openSignDetails();
                break;
            case R.id.sign_ll_9:
                openSignDetails();
                break;
            case R.id.sign_ll_10:
                openSignDetails();
                break;
            case R.id.title_iv_back:
                exitActivity();
                break;
            default:
                break;
        }

    }

    /**
     * Posts a form with mod set to section_menu. A parse failure is swallowed and onError does
     * nothing, so on either failure menuList keeps its old value and no adapter is built.
     */
    private void requestMenuData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mod", "section_menu");
        OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    sectionMenu = gson.fromJson(response, SectionMenuBean.class);
                    menuList = sectionMenu.result;
                    // The grid is updated through handler3 message 1 rather than inside the
                    // callback.
                    handler3.sendEmptyMessage(1);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Created with the no-argument constructor during activity construction, so it uses that
     * thread's looper, and every case here runs on it.
     */
    Handler handler3 = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A new adapter is created each time message 1 arrives, replacing the previous
                    // one on the grid.
                    menuAdapter = new ServiceMenuAdapter(getApplicationContext(), menuList);
                    menuGrid.setAdapter(menuAdapter);
                    break;
                case 3: // 检查签到完成后
                {
                    try {
                        // Marks the sign-in check as finished before the result is inspected.
                        signCheckPending = true;

                        if (signStatus != null) {
                            // "1" opens the details screen, "0" or "2" shows the sign-in dialog,
                            // and any other value does nothing; a null status string throws and is
                            // swallowed here.
                            if (signStatus.signStatus.equals("1")) {
                                // 已经签过
                                openSignDetails();
                            } else {
                                if (signStatus.signStatus.equals("2") || signStatus.signStatus.equals("0")) {
                                    // 显示签到弹框
                                    showSignDialog();
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;
                }
                case 101:
                    // Only when AppUtil.getIsnotifynew returns true, the dark mode per
                    // showSignDialog's own comment, does this apply the dark title, background and
                    // status bar colours and install the toolbar as the action bar with an up
                    // arrow; otherwise the layout's own colours stay.
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        setDefaultNavBarColor(0xFF3C3C3F);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), menuBgLayout, 2);
                        toolbar2 = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(MoreServiceActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar2);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        StatusBarUtil2.setStatusBarStyle(MoreServiceActivity.this, false);
                    }
                    break;
            }

        }



    };

    /**
     * Sign-in needs both a non-empty uid and token4; without them checkLogin is called and no
     * request is sent.
     */
    private void handleSignEntry() {
        if (!TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getToken4())) {
            signCheckPending = false;
            requestSignStatus();
        } else {
            checkLogin();
        }
    }

    /**
     * Sends uid and token with mod set to sign_status. Only a parse failure resets
     * signCheckPending; onError leaves it false.
     */
    private void requestSignStatus() {


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mod", "sign_status");
        params.put("uid", getUid());
        params.put("token", getToken4());
        OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    signStatus = gson.fromJson(response, SignStatusBean.class);
                    handler3.sendEmptyMessage(3);
                } catch (Exception ex) {

                    signCheckPending = true;
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Closes any showing dialog first so it is not left over the current screen when the details
     * activity starts.
     */
    private void openSignDetails() {
        dismissSignDialog();
        startActivityWithAnim(SignDetailsActivity.class);
    }

    /**
     * Only a dialog that is still showing gets dismissed and cleared; one closed by an outside
     * touch keeps its reference until showSignDialog replaces it.
     */
    private void dismissSignDialog() {
        if (null != signDialog && signDialog.isShowing()) {
            signDialog.dismiss();
            signDialog = null;
        }
    }

    /**
     * Builds a new dialog on every call and overwrites signDialog. The ten sign items are found in
     * the dialog's content view and use this activity's onClick, and the popup background takes
     * mode 2 in dark mode and 1 otherwise.
     */
    private void showSignDialog() {
        signDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_sign, null);
        signDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //无title
        signDialog.setContentView(view);
        // Tapping outside closes the dialog without leaving the activity.
        signDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = signDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        signDialog.show();
        LinearLayout signItem1 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_1);
        LinearLayout signItem2 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_2);
        LinearLayout signItem3 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_3);
        LinearLayout signItem4 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_4);
        LinearLayout signItem5 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_5);
        LinearLayout signItem6 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_6);
        LinearLayout signItem7 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_7);
        LinearLayout signItem8 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_8);
        LinearLayout signItem9 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_9);
        LinearLayout signItem10 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_10);
        LinearLayout popupMainLayout = (LinearLayout) signDialog.findViewById(R.id.popup_main_ll_bg);
        signItem1.setOnClickListener(this);
        signItem2.setOnClickListener(this);
        signItem3.setOnClickListener(this);
        signItem4.setOnClickListener(this);
        signItem5.setOnClickListener(this);
        signItem6.setOnClickListener(this);
        signItem7.setOnClickListener(this);
        signItem8.setOnClickListener(this);
        signItem9.setOnClickListener(this);
        signItem10.setOnClickListener(this);
        if (AppUtil.getIsnotifynew(getApplicationContext())) {
            //深色模式
            NightModeUtils.setPopGroundColor(getApplicationContext(), popupMainLayout, 2);
        } else {
            //浅色模式
            NightModeUtils.setPopGroundColor(getApplicationContext(), popupMainLayout, 1);
        }

    }



}
