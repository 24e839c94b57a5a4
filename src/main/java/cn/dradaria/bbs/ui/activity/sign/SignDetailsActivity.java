/*
 * Shows the user's sign-in result for today. onCreate looks up views in initAccountListeners and
 * then calls loadData. Given a network and a non-empty uid and token, loadData posts a misign/sign
 * request and queues the 101 restyle; without credentials it listens for a local SET_SIGN_QX
 * broadcast that closes the screen, and calls checkLoginAndSignIn. The OkHttp callback parses the
 * reply with Gson into signBean and signedBean, then hands off with code 1 to the main-thread
 * handler, which fills the views and caches rewards in PrefsUtil. On later resumes, onResume
 * retries the request after a delay, gated by the inherited autoSignIn flag.
 */
package cn.dradaria.bbs.ui.activity.sign;

import okhttp3.Call;
import okhttp3.Callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseSignActivity;
import cn.dradaria.bbs.bean.SignBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.baseUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.PrefsUtil;

import com.baidu.mobstat.StatService;

import java.io.IOException;

public class SignDetailsActivity extends BaseSignActivity {

    private RelativeLayout titleLayout;
    private ImageView backView;
    private TextView titleView;
    private TextView lastedView, daysView, mdaysView, rewardView, userNameView, levelView, randomRewardView, lastedRewardView, timeView, gradeView, signView;

    private TextView torankView, todescribleView;
    private View bgView;
    private LinearLayout bgLayout;


    private SignBean.SignedBean signedBean;
    private SignBean signBean;


    /**
     * Message code that handler case 1 treats as "data ready"; the callback sends it only after
     * signedBean is set.
     */
    private int dataWhat = 1;

    private Toolbar toolbar4;
    /**
     * False until the first onResume. The first resume after onCreate only flips it, so the retry
     * logic runs from the next resume on.
     */
    private Boolean resumeSkipped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.log("oncreate detail");
        super.onCreate(savedInstanceState);
        initAccountListeners();
        loadData();
    }
    @Override
    protected int getLayoutId() {
        LogUtil.log( "getContentViewId");
        return R.layout.activity_sign_details;
    }

    /**
     * With no network nothing is requested and no restyle message is sent, so the screen keeps its
     * layout defaults.
     */
    private void loadData() {

        if (baseUtil.isNetworkAvailable(this)) {
            // Both credentials must be non-empty; if either is empty the flow takes the login path
            // instead.
            if (!"".equals(getNubiaUid()) && !"".equals(getNubiaToken())) {
                requestSignInfo();
                handler.sendEmptyMessage(101);
            } else {
                registerSignReceiver();//收到通知是签到不可用时，退出此activity
                checkLoginAndSignIn();
            }
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                finishWithAnimation();
                break;

            case R.id.detail_tv_torank://排行榜
                // Each shortcut checks the network first. Without it, only a no_internet toast is
                // shown and no statistics event is recorded.
                if (baseUtil.isNetworkAvailable(getApplicationContext())) {
                    StatService.onEvent(getApplicationContext(), "44", "签到排行榜");
                    startActivityWithAnimation(SignRankingActivity.class);
                } else {
                    showToast(String.valueOf(getResources().getText(R.string.no_internet)));
                }
                break;
            case R.id.detail_tv_todescrible://签到说明
                if (baseUtil.isNetworkAvailable(getApplicationContext())) {
                    StatService.onEvent(getApplicationContext(), "45", "签到说明");
                    startActivityWithAnimation(SignDescribleActivity.class);
                } else {
                    showToast(String.valueOf(getResources().getText(R.string.no_internet)));
                }
                break;

        }
    }


    /**
     * Must run before loadData, since both handler cases use the views found here.
     */
    private void initAccountListeners() {
        torankView = (TextView) findViewById(R.id.detail_tv_torank);
        todescribleView = (TextView) findViewById(R.id.detail_tv_todescrible);
        timeView = (TextView) findViewById(R.id.detail_tv_time);
        lastedView = (TextView) findViewById(R.id.details_tv_1);
        daysView = (TextView) findViewById(R.id.details_tv_2);
        mdaysView = (TextView) findViewById(R.id.details_tv_3);
        rewardView = (TextView) findViewById(R.id.details_tv_4);
        userNameView = (TextView) findViewById(R.id.details_tv_5);
        gradeView = (TextView) findViewById(R.id.details_tv_dj);
        levelView = (TextView) findViewById(R.id.details_tv_6);
        randomRewardView = (TextView) findViewById(R.id.details_tv_7);
        lastedRewardView = (TextView) findViewById(R.id.details_tv_8);
        backView =  (ImageView)findViewById(R.id.title_iv_back);
        titleView = (TextView) findViewById(R.id.title_tv_center);
        signView = (TextView) findViewById(R.id.details_tv_sign);
        titleLayout = (RelativeLayout)findViewById(R.id.base_rl_title);
        bgLayout = (LinearLayout)findViewById(R.id.details_ll_bg);
        bgView = findViewById(R.id.detail_view_bg);
        titleView.setText(R.string.sign_title);
        backView.setOnClickListener(this);
        torankView.setOnClickListener(this);
        todescribleView.setOnClickListener(this);
    }

    /**
     * Bound to the main looper at construction, so the network callback and the resume thread can
     * both post here while all view work runs on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtil.log( "case 1");
                        signView.setVisibility(View.VISIBLE);
                        userNameView.setText(signedBean.userName);
                        gradeView.setText(R.string.sign_today_grade);
                        levelView.setText("LV" + signedBean.level);
                        // A reward of "0" counts as none today, so the last stored value is shown
                        // instead, defaulting to "1" if nothing was ever stored. Any other value
                        // is shown and saved. For example, randomReward "5" is shown and saved as
                        // 5; a later "0" then shows that saved 5.
                        if(signedBean.randomReward.equals("0")){
                            randomRewardView.setText(getResources().getText(R.string.get_nvli1) + PrefsUtil.getString2(SignDetailsActivity.this,"randomReward","1") + getResources().getText(R.string.get_nvli2));
                        }else{
                            randomRewardView.setText(getResources().getText(R.string.get_nvli1) + signedBean.randomReward + getResources().getText(R.string.get_nvli2));
                            PrefsUtil.setString(SignDetailsActivity.this, "randomReward", "" + signedBean.randomReward);
                        }
                        // Same caching for the continuous reward, except that with no stored value
                        // the line is hidden rather than given a default.
                        if(signedBean.lastedReward.equals("0")){
                            if(!"".equals(PrefsUtil.getString2(SignDetailsActivity.this,"lastedReward",""))){
                                lastedRewardView.setText(getResources().getText(R.string.get_lx_nvli) + PrefsUtil.getString2(SignDetailsActivity.this,"lastedReward","") + getResources().getText(R.string.get_nvli2));
                            }else{
                                lastedRewardView.setVisibility(View.GONE);
                            }
                        }else{
                            lastedRewardView.setText(getResources().getText(R.string.get_lx_nvli) + signedBean.lastedReward + getResources().getText(R.string.get_nvli2));
                            PrefsUtil.setString(SignDetailsActivity.this, "lastedReward", "" + signedBean.lastedReward);
                        }
                        lastedView.setText(signedBean.lasted);

                        daysView.setText(signedBean.days);
                        mdaysView.setText(signedBean.mdays);
                        rewardView.setText(signedBean.reward);
                        timeView.setText(getResources().getText(R.string.get_sc_sign) + signedBean.time);

                        // Only lasted is stored here; days, mdays, reward and time are shown but
                        // not saved.
                        PrefsUtil.setString(SignDetailsActivity.this, "lasted", "" + signedBean.lasted);
                    } catch (Exception e) {
                    }

                    break;
                case 101:
                    // Dark styling applies only while AppUtil.getIsnotifynew is true. It also
                    // looks up the toolbar here and installs it as the action bar with an up
                    // arrow.
                    if(AppUtil.getIsnotifynew(getApplicationContext())) {
                        setNavigationBarColor4(0xFF3C3C3F);//底栏
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, (byte) 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), bgLayout, (byte) 2);
                        NightModeUtils.setText1Color(getApplicationContext(), userNameView, (byte) 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), bgView, (byte) 2);
                        NightModeUtils.setText1Color(getApplicationContext(), gradeView, (byte) 2);
                        NightModeUtils.setText1Color(getApplicationContext(), titleView, (byte) 2);
                        toolbar4 = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(SignDetailsActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar4);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        StatusBarUtil2.setStatusBarMode(SignDetailsActivity.this, false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void requestSignInfo() {
        // The form carries mod, act, uid and token. The uid and token come from getNubiaUid and
        // getNubiaToken, which both callers check for non-empty values first.
        FormBody request2 = new FormBody.Builder().add("mod", "misign").add("act", "sign").add("uid", getNubiaUid()).add("token", getNubiaToken()).build();
        Request request = new Request.Builder()
                .url("https://bbs.forum.example/webapp.php")
                .post(request2)
                .build();
        // enqueue runs the call on OkHttp's worker threads, so onResponse runs off the main thread
        // and passes results on through handler.
        Call call = MainApplication.getRequestManager().newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // signBean and signedBean are assigned before the message is sent, so case 1
                    // reads this reply's data.
                    signBean = gson.fromJson(response.body().string(), SignBean.class);
                    signedBean = signBean.result;
                    // A reply without a result, or one Gson cannot parse (caught below), shows a
                    // toast instead of updating the views.
                    if (signedBean != null) {
                        handler.sendEmptyMessage(dataWhat);
                    } else {
                        showToast("获取数据失败，请稍后再试！");
                    }

                } catch (Exception e) {
                    showToast("获取数据失败，请稍后再试！");
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: after onCreate, the first resume sets resumeSkipped to true and does nothing
        // else. On the next resume, with autoSignIn true, the retry thread starts and
        // resumeSkipped resets to false, so the following resume is skipped again. If autoSignIn
        // is false on that resume, it only sets autoSignIn to true, and the resume after that
        // starts the thread.
        if (resumeSkipped) {
            if (autoSignIn) {
                // Waiting happens on a plain thread so the main thread isn't blocked. It waits
                // 1200 ms, checks, then checks once more after another 1000 ms; if the credentials
                // are still empty after about 2.2 s, the activity closes.
                new Thread() {
                    public void run() {
                        super.run();
                        try {
                            sleep(1200);
                            if (!"".equals(getNubiaUid()) && !"".equals(getNubiaToken())) {
                                requestSignInfo();
                                // Posting 101 through handler keeps the restyle on the main thread
                                // even though this code runs on the worker.
                                handler.sendEmptyMessage(101);
                            } else {
                                sleep(1000);

                                if (!"".equals(getNubiaUid()) && !"".equals(getNubiaToken())) {
                                    requestSignInfo();
                                    handler.sendEmptyMessage(101);
                                } else {
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }.start();
                resumeSkipped = false;
            } else {
                autoSignIn = true;
            }
        } else {
            resumeSkipped = true;
        }
    }

    /**
     * Registered through LocalBroadcastManager on the application context, so only in-process
     * broadcasts with action SET_SIGN_QX reach this receiver.
     */
    private void registerSignReceiver(){
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SET_SIGN_QX");
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                finish();
            }
        };
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }
}
