/*
 * Shows a full-screen overlay with four action entries (post, sign-in, LoveShootSendActivity,
 * messages) around a round button that spins and then closes the screen. Each entry checks the
 * network and that a user id and token are stored. Post, LoveShootSendActivity and messages also
 * branch on the "Authentication" preference, which requestAuthStatus refreshes in onResume. The
 * sign-in entry asks the server for the sign status on an OkHttp thread, stores the parsed bean in
 * a field, and posts message 9 so the handler picks the next screen on the main thread. onCreate
 * queues message 101, which recolours the views for night mode after initViews has found them.
 */
package cn.dradaria.bbs.ui.activity;

import okhttp3.Call;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivityColor;
import cn.dradaria.bbs.bean.AuthenticationBean;
import cn.dradaria.bbs.bean.SignStatusBean;
import cn.dradaria.bbs.ui.activity.forum.ForumSendActivity;
import cn.dradaria.bbs.ui.MeMsgChooseActivity;
import cn.dradaria.bbs.ui.activity.sign.SignDetailsActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.ImageHelper;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;

import java.io.IOException;

public class NavGuidepopActivity extends BaseActivityColor {

    /**
     * Spun by animateAndFinish; its background is a bundled image or the image loaded from the
     * "ic" extra.
     */
    private ImageView toggleButton;
    /**
     * Replaced with a new set on every animateAndFinish call; no other method reads it.
     */
    private AnimatorSet animatorSet;
    private TextView postText,signText,authText,sxText;
    private RelativeLayout backgroundLayout,popLayout;
    private LinearLayout postLayout,signLayout,loveShootLayout,messageLayout;
    /**
     * Value of the "ic" intent extra; an empty string selects the bundled button image.
     */
    private String iconUrl;
    /**
     * Created only when iconUrl is non-empty; onDestroy drops the reference.
     */
    private ImageHelper imageHelper;
    private Toolbar toolbar;
    /**
     * Each dialog is built again on every show call. signDialog is cleared only by
     * dismissSignDialog.
     */
    private Dialog signDialog, authDialog;
    /**
     * Written on the OkHttp callback thread in requestSignStatus and read by handler case 9 on the
     * main thread.
     */
    private SignStatusBean signStatus;
    /**
     * Last parsed verified_status response; only its status string is kept, in preferences.
     */
    private AuthenticationBean authentication;

    @Override
    protected int getContentViewId() {
        // Layout id handed to the base activity, which inflates it.
        return R.layout.activity_nav_popwindow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Only delegates; this activity's setup happens in the single-argument onCreate below.
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void ToolBar() {
        // Base-class hook that installs the toolbar with the day status-bar colour.
        initToolbar();
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared before the base teardown runs.
        imageHelper = null;
        super.onDestroy();
    }

    /**
     * Sets the status bar to guide_pop and installs the toolbar with an up arrow; handler case 101
     * repeats these steps with the night colour.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.guide_pop),0);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before message 101 is handled, because case 101 uses the text views and
        // popLayout found here.
        initViews();
        // Posted to the main looper, so the night recolouring runs after onCreate returns rather
        // than inside it.
        handler.sendEmptyMessage(101);
    }

    private void initViews() {
        /*==============文字布局==============*/
        popLayout = findViewById(R.id.main_pop);
        // The four entry rows; their ids are the cases onClick dispatches on.
        postLayout = findViewById(R.id.ru_ll_1);
        signLayout = findViewById(R.id.ru_ll_2);
        loveShootLayout = findViewById(R.id.ru_ll_3);
        messageLayout = findViewById(R.id.ru_ll_4);

        /*===============文字================*/
        postText = findViewById(R.id.ru_tv_ft);
        signText = findViewById(R.id.ru_tv_sign);
        authText = findViewById(R.id.ru_tv_ap);
        sxText = findViewById(R.id.ru_tv_sx);

        /*===============点击================*/
        toggleButton = (ImageView) findViewById(R.id.ru_iv_button);
        // Same view as popLayout; both fields point at main_pop.
        backgroundLayout = findViewById(R.id.main_pop);
        // Entries and the round button share this activity's onClick, which switches on the view
        // id.
        postLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        loveShootLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        // 245 out of 255 keeps the backdrop slightly see-through.
        backgroundLayout.getBackground().setAlpha(245);
        // Any touch on the backdrop starts the closing spin; returning false leaves the event
        // unconsumed.
        backgroundLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                animateAndFinish();
                return false;
            }
        });
        // When the "ic" extra is absent, getStringExtra returns null and equals throws. The catch
        // swallows it, and the button keeps its layout background.
        try {
            iconUrl = getIntent().getStringExtra("ic");
            if (iconUrl.equals("")){
                toggleButton.setBackgroundResource(R.mipmap.tab_but_release_sel);
            }else {
                imageHelper = new ImageHelper(getApplicationContext());
                imageHelper.displayAll(toggleButton, iconUrl);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ru_ll_1:
                /*===============发帖================*/
                stat("49", "号_发帖");
                if (baseUtil.isNetworkAvailable(getApplicationContext())){
                    // Both the user id and the token must be non-empty; otherwise romLogin is
                    // called.
                    if (!TextUtils.isEmpty(getUserId_2()) && !TextUtils.isEmpty(getToken())){
                        // The cached status picks the branch. "0" and "1" open the post editor;
                        // "-1" opens AuthenticationActivity with page_type "2"; "-2" shows the
                        // auth dialog. Any other value does nothing, including the "" default
                        // before requestAuthStatus has stored a status.
                        String s = PrefsUtil.getString2(getApplicationContext(), "Authentication", "");
                        switch (s){
                            case "0":
                                goNextActivity(ForumSendActivity.class);
                                break;
                            case "-1":
                                Intent intent_one = new Intent(getApplicationContext(),AuthenticationActivity.class);
                                intent_one.putExtra("page_type","2");
                                startActivity(intent_one);
                                break;
                            case "-2":
                                showAuthDialog();
                                break;
                            case "1":
                                goNextActivity(ForumSendActivity.class);
                                break;
                            default:
                                break;
                        }
                    }else {
                        romLogin();
                    }
                }else {
                    toast("网络不给力，请稍后重试");
                }
                break;
            case R.id.ru_ll_2:
                /*===============签到================*/
                stat("50", "号_签到");
                if (baseUtil.isNetworkAvailable(getApplicationContext())){
                    if (!TextUtils.isEmpty(getUserId_2()) && !TextUtils.isEmpty(getToken())){
                        requestSignStatus();
                    }else {
                        romLogin();
                    }
                }else {
                    toast("网络不给力，请稍后重试");
                }
                break;
            case R.id.ru_ll_3:
                /*===============爱拍================*/
                stat("51", "号_爱拍");
                if (baseUtil.isNetworkAvailable(getApplicationContext())){
                    if (!TextUtils.isEmpty(getUserId_2()) && !TextUtils.isEmpty(getToken())){
                        // Same status scheme as the post entry, but "0" and "1" open
                        // LoveShootSendActivity. The offline toast text differs from the other
                        // entries.
                        String s = PrefsUtil.getString2(getApplicationContext(), "Authentication", "");
                        switch (s){
                            case "0":
                                goNextActivity(LoveShootSendActivity.class);
                                break;
                            case "-1":
                                Intent intent_one = new Intent(getApplicationContext(),AuthenticationActivity.class);
                                intent_one.putExtra("page_type","2");
                                startActivity(intent_one);
                                break;
                            case "-2":
                                showAuthDialog();
                                break;
                            case "1":
                                goNextActivity(LoveShootSendActivity.class);
                                break;
                            default:
                                break;
                        }

                    }else {
                        romLogin();
                    }
                }else {
                    toast("请检查网络");
                }
                break;
            case R.id.ru_ll_4:
                /*===============私信================*/
                stat("52", "号_私信");
                if (baseUtil.isNetworkAvailable(getApplicationContext())){
                    if (!TextUtils.isEmpty(getUserId_2()) && !TextUtils.isEmpty(getToken())){
                        // Same status scheme again, with MeMsgChooseActivity as the target for "0"
                        // and "1".
                        String s = PrefsUtil.getString2(getApplicationContext(), "Authentication", "");
                        switch (s){
                            case "0":
                                goNextActivity(MeMsgChooseActivity.class);
                                break;
                            case "-1":
                                Intent intent_one = new Intent(getApplicationContext(),AuthenticationActivity.class);
                                intent_one.putExtra("page_type","2");
                                startActivity(intent_one);
                                break;
                            case "-2":
                                showAuthDialog();
                                break;
                            case "1":
                                goNextActivity(MeMsgChooseActivity.class);
                                break;
                            default:
                                break;
                        }
                    }else {
                        romLogin();
                    }
                }else {
                    toast("网络不给力，请稍后重试");
                }
                break;
            /*==============圆形按钮===============*/
            case R.id.ru_iv_button:
                // The round button closes the overlay through the same spin as the back key and a
                // backdrop touch.
                animateAndFinish();
                break;
            /*==============签到弹窗===============*/
            case R.id.sign_ll_1:
                // All ten sign-dialog items do the same thing: close the dialog and open
                // SignDetailsActivity.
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
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key delays the close until the 300 ms spin ends, instead of finishing
        // at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            animateAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a new centred dialog on each call, closable by an outside touch. Its ten items route
     * back into onClick through this activity.
     */
    private void showSignDialog() {
        signDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow_sign, null);
        signDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        signDialog.setContentView(view);
        signDialog.setCanceledOnTouchOutside(true);
        signDialog.getWindow().setGravity(Gravity.CENTER);
        signDialog.show();
        // 布局控件初始化
        LinearLayout ll_dialog_fault = signDialog.findViewById(R.id.sign_ll_1);
        LinearLayout ll_dialog_recommend = signDialog.findViewById(R.id.sign_ll_2);
        LinearLayout ll_dialog_riot = signDialog.findViewById(R.id.sign_ll_3);
        LinearLayout ll_dialog_search = signDialog.findViewById(R.id.sign_ll_4);
        LinearLayout ll_dialog_sex_vulgar = signDialog.findViewById(R.id.sign_ll_5);
        LinearLayout ll_dialog_violence_bloodiness = signDialog.findViewById(R.id.sign_ll_6);
        LinearLayout ll_dialog_other = signDialog.findViewById(R.id.sign_ll_7);
        LinearLayout ll_dialog_more = signDialog.findViewById(R.id.sign_ll_8);
        LinearLayout ll_dialog_a = signDialog.findViewById(R.id.sign_ll_9);
        LinearLayout ll_dialog_b= signDialog.findViewById(R.id.sign_ll_10);
        LinearLayout ll_popup = signDialog.findViewById(R.id.popup_main_ll_bg);
        // 布局点击事件
        ll_dialog_fault.setOnClickListener(this);
        ll_dialog_recommend.setOnClickListener(this);
        ll_dialog_riot.setOnClickListener(this);
        ll_dialog_search.setOnClickListener(this);
        ll_dialog_sex_vulgar.setOnClickListener(this);
        ll_dialog_violence_bloodiness.setOnClickListener(this);
        ll_dialog_other.setOnClickListener(this);
        ll_dialog_more.setOnClickListener(this);
        ll_dialog_a.setOnClickListener(this);
        ll_dialog_b.setOnClickListener(this);

        // The night flag selects colour mode 2, otherwise mode 1, for the popup background.
        boolean isnotifynew = AppUtil.getIsnotifynew(getApplicationContext());
        if (isnotifynew) {
            NightModeUtils.setPopGroundColor(getApplicationContext(), ll_popup, 2);
        } else {
            NightModeUtils.setPopGroundColor(getApplicationContext(), ll_popup, 1);
        }
    }

    /**
     * The reference is cleared only when the dialog was still showing. A dialog already closed by
     * an outside touch keeps its reference until showSignDialog replaces it.
     */
    private void dismissSignDialog() {
        if (signDialog != null) {
            if (signDialog.isShowing()) {
                signDialog.dismiss();
                signDialog = null;
            }
        }
    }

    // 旋转动画，结束后关闭页面
    private void animateAndFinish() {
        // Rotates the button from 360 to 0 degrees.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(toggleButton, "rotation", new float[]{360.0F, 0.0F});
        animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // finish only runs after the spin completes, so the overlay closes about 300 ms
                // after the trigger.
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume while a user id exists. Returning from AuthenticationActivity
        // therefore refreshes the cached status the entries branch on.
        if (!TextUtils.isEmpty(getUserId_2())){
            requestAuthStatus();
        }
    }

    public void requestAuthStatus(){
        // Posts mod=verified_status with the stored uid and token.
        FormBody formBody = new FormBody.Builder()
                .add("mod", "verified_status")
                .add("uid", getUserId_2())
                .add("token", getToken())
                .build();
        Request request = new Request.Builder()
                .url("https://bbs.app.example/webapp.php")
                .post(formBody)
                .build();
        MainApplication.getRequestManager()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) {
                        // Runs on an OkHttp thread. It only writes preferences, so no hop to the
                        // main thread is needed. Parse errors are swallowed.
                        try {
                            Gson gson = new Gson();
                            authentication = gson.fromJson(response.body().string(), AuthenticationBean.class);
                            // The status is cached only when errCode is 0; any other code leaves
                            // the old value.
                            if (authentication.errCode == 0){
                                PrefsUtil.setString(getApplicationContext(), "Authentication", authentication.status);
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    private void requestSignStatus(){
        // Same request shape as requestAuthStatus, with mod=sign_status.
        FormBody formBody = new FormBody.Builder()
                .add("mod", "sign_status")
                .add("uid", getUserId_2())
                .add("token", getToken())
                .build();
        Request request = new Request.Builder()
                .url("https://bbs.app.example/webapp.php")
                .post(formBody)
                .build();
        MainApplication.getRequestManager()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            // The bean is stored in a field, and the decision is made on the main
                            // thread in case 9. That thread is where dialogs and activity starts
                            // belong.
                            signStatus = gson.fromJson(response.body().string(), SignStatusBean.class);
                            handler.sendEmptyMessage(9);
                        }catch (Exception e){
                        }
                    }
                });
    }

    /**
     * Builds a new centred dialog on each call. Night colours are applied only when the flag is
     * on; otherwise the layout's own colours stay.
     */
    private void showAuthDialog() {
        authDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_authentication_next, null);
        authDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        authDialog.setContentView(view);
        authDialog.setCanceledOnTouchOutside(true);
        authDialog.getWindow().setGravity(Gravity.CENTER);
        authDialog.show();

        // 布局控件初始化
        LinearLayout bg = (LinearLayout) view.findViewById(R.id.auth_next_ll_bg);
        TextView tv = (TextView) view.findViewById(R.id.auth_next_tv_context);
        View vo = view.findViewById(R.id.auth_next_view_bg_one);
        View vt = view.findViewById(R.id.auth_next_view_bg_two);
        TextView tvno = (TextView) view.findViewById(R.id.dialog_aut_tv_no_at);
        TextView tvs = (TextView) view.findViewById(R.id.dialog_aut_tv_go_at);

        boolean isnotifynew = AppUtil.getIsnotifynew(getApplicationContext());
        if (isnotifynew) {
            NightModeUtils.setPopGroundColor(getApplicationContext(), bg, 2);
            NightModeUtils.setText1Color(getApplicationContext(), tv, 2);
            NightModeUtils.setText1Color(getApplicationContext(), tvs, 2);
            NightModeUtils.setViewGroundColor(getApplicationContext(), vo, 2);
            NightModeUtils.setViewGroundColor(getApplicationContext(), vt, 2);
        }
        // "No" just closes the dialog.
        tvno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
            }
        });
        tvs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Go" opens AuthenticationActivity with page_type "2", the same target as the
                // "-1" status, then closes the dialog.
                Intent intent = new Intent(getApplicationContext(),AuthenticationActivity.class);
                intent.putExtra("page_type","2");
                startActivity(intent);
                authDialog.dismiss();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9:
                    try {
                        // Status "1" opens SignDetailsActivity, and "0" or "2" show the sign
                        // dialog. A null bean, a null status or any other value does nothing.
                        if (signStatus !=null){
                            if (signStatus.signStatus != null){
                                if (signStatus.signStatus.equals("1")){
                                    goNextActivity(SignDetailsActivity.class);
                                }else if (signStatus.signStatus.equals("2")){
                                    showSignDialog();
                                }else if (signStatus.signStatus.equals("0")){
                                    showSignDialog();
                                }
                            }
                        }
                    }catch (Exception e){

                    }

                    break;
                case 101:
                    // Case 101 changes nothing in day mode and leaves the initToolbar colours in
                    // place.
                    boolean isnotifynew = AppUtil.getIsnotifynew(getApplicationContext());
                    if (isnotifynew) {
                        setNaviColor(-12829633);
                        NightModeUtils.setText1Color(getApplicationContext(), postText, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), sxText, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), signText, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), authText, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), popLayout, 2);
                        // Finds and installs the toolbar again so the status bar takes night_color
                        // in place of the guide_pop colour set in initToolbar.
                        toolbar = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(NavGuidepopActivity.this, getResources().getColor(R.color.night_color),0);
                        setSupportActionBar(toolbar);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void openSignDetails() {
        // The dialog is closed before SignDetailsActivity starts, so it is not left open over this
        // overlay.
        dismissSignDialog();
        goNextActivity(SignDetailsActivity.class);
    }
}
