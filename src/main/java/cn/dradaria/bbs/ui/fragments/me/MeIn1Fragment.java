/*
 * Builds the menu half of the user's profile screen: a column of rows that each open a user page,
 * a sign-in status label and a task red dot. Work reaches the views through messageHandler:
 * onActivityCreated queues a sign-status fetch and a colour pass, four local broadcast receivers
 * turn broadcasts into handler messages, and the network callback posts the parsed sign status
 * back as message 1. Row clicks need a network connection plus a stored user id and token; without
 * the id or token, a login request goes to the hosting activity's tab handler instead. Every
 * receiver is kept in receivers so onDestroyView can unregister them together.
 */
package cn.dradaria.bbs.ui.fragments.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import com.google.gson.Gson;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.SignStatusBean;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.ui.activity.common.CommonWebActivity;
import cn.dradaria.bbs.ui.activity.common.CommonWebDraftActivity;
import cn.dradaria.bbs.ui.activity.me.MeAliasActivity;
import cn.dradaria.bbs.ui.activity.me.MeCollectActivity;
import cn.dradaria.bbs.ui.activity.me.MeForumActivity;
import cn.dradaria.bbs.ui.activity.me.MeLevelActivity;
import cn.dradaria.bbs.ui.activity.me.MeMedalActivity;
import cn.dradaria.bbs.ui.activity.me.MeMsgActivity;
import cn.dradaria.bbs.ui.activity.me.MeTaskActivity;
import cn.dradaria.bbs.ui.activity.sign.SignDetailsActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.baseUtil;

import java.io.IOException;
import java.util.ArrayList;

public class MeIn1Fragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout signRow;
    private RelativeLayout forumRow;
    private RelativeLayout messageRow;
    private RelativeLayout levelRow;
    private RelativeLayout medalRow;
    private RelativeLayout vipRow;
    private RelativeLayout draftRow;
    private RelativeLayout aliasRow;
    private RelativeLayout collectRow;
    private RelativeLayout taskRow;
    private LinearLayout rootLayout;
    private View taskRedDot;
    private TextView signText;
    /**
     * Assigned only by the constructor and by onClick, which sets it to true after asking the host
     * activity for a login.
     */
    private boolean loginPending;
    /**
     * The hosting NavActivity's tabHandler, captured in onActivityCreated; onClick sends it
     * message 100 when the user id or token is empty.
     */
    private Handler navHandler;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private TextView tv10;

    /**
     * Rows, labels and divider views are grouped in initViews so the colour pass in message 101
     * can recolour each group in one loop.
     */
    private ArrayList<RelativeLayout> rowLayouts;
    private ArrayList<TextView> textViews;
    /**
     * Last sign status parsed from the server; written in the OkHttp callback and read by message
     * 1 on the handler's looper.
     */
    private SignStatusBean signStatus;
    private ArrayList<View> views;
    /**
     * Every receiver this fragment registers with LocalBroadcastManager, so onDestroyView can
     * unregister all of them and then empty the list.
     */
    private final ArrayList<BroadcastReceiver> receivers = new ArrayList<>();

    public MeIn1Fragment() {
        loginPending = false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_in1, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is NavActivity; any other host throws ClassCastException here.
        navHandler = ((NavActivity) getActivity()).tabHandler;
        // Views are looked up first; the two queued messages run later on the handler's looper and
        // use the fields and lists that initViews fills.
        initViews();
        // 66 starts the sign-status request and 101 applies the colour style chosen by the AppUtil
        // flag.
        messageHandler.sendEmptyMessage(66);
        messageHandler.sendEmptyMessage(101);
        registerThemeReceiver();//监听夜间模式变更
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unregisters each receiver added by the register methods; clearing afterwards leaves the
        // list empty for the receivers the next view registers.
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getActivity());
        for (BroadcastReceiver receiver : receivers) {
            bManager.unregisterReceiver(receiver);
        }
        receivers.clear();
        super.onDestroyView();
    }

    /**
     * Used by message 66; message 8 calls fetchSignStatus directly, so both paths send the same
     * request.
     */
    private void refreshSignStatus() {
        fetchSignStatus();
    }

    /**
     * Looks views up through the activity rather than the fragment's root; this works because the
     * fragment layout is already attached when onActivityCreated calls this.
     */
    private void initViews() {
        signRow = (RelativeLayout) getActivity().findViewById(R.id.me_rl_0);
        // signText and tv8 both resolve to me_tv_7, so the sign-status label is also recoloured
        // along with the other labels.
        signText = (TextView) getActivity().findViewById(R.id.me_tv_7);
        forumRow = (RelativeLayout) getActivity().findViewById(R.id.me_rl_1);
        messageRow = (RelativeLayout) getActivity().findViewById(R.id.me_rl_2);
        levelRow = (RelativeLayout) getActivity().findViewById(R.id.me_rl_3);
        medalRow = (RelativeLayout) getActivity().findViewById(R.id.me_rl_4);
        vipRow = (RelativeLayout) getActivity().findViewById(R.id.me_rl_5);
        collectRow = (RelativeLayout) getActivity().findViewById(R.id.me_rl_sc);
        taskRow = (RelativeLayout) getActivity().findViewById(R.id.me_rl_task);
        draftRow = (RelativeLayout) getActivity().findViewById(R.id.me_rl_6);
        aliasRow = (RelativeLayout) getActivity().findViewById(R.id.me_rl_7);
        rootLayout = (LinearLayout) getActivity().findViewById(R.id.me_ll_me1);
        taskRedDot = getActivity().findViewById(R.id.me_rl_view);

        view0 = getActivity().findViewById(R.id.me_view_0);
        view1 = getActivity().findViewById(R.id.me_view_1);
        view2 = getActivity().findViewById(R.id.me_view_2);
        view3 = getActivity().findViewById(R.id.me_view_3);
        view4 = getActivity().findViewById(R.id.me_view_4);
        view5 = getActivity().findViewById(R.id.me_view_5);
        view6 = getActivity().findViewById(R.id.me_view_6);
        view7 = getActivity().findViewById(R.id.me_view_7);
        view8 = getActivity().findViewById(R.id.me_view_8);
        view9 = getActivity().findViewById(R.id.me_view_9);
        view10 = getActivity().findViewById(R.id.me_rl_d);

        tv1 = (TextView) getActivity().findViewById(R.id.me_tv_tz);
        tv2 = (TextView) getActivity().findViewById(R.id.me_tv_xx);
        tv3 = (TextView) getActivity().findViewById(R.id.me_tv_dj);
        tv4 = (TextView) getActivity().findViewById(R.id.me_tv_rw);
        tv5 = (TextView) getActivity().findViewById(R.id.me_tv_xz);
        tv6 = (TextView) getActivity().findViewById(R.id.me_tv_vip);
        tv7 = (TextView) getActivity().findViewById(R.id.me_tv_cg);
        tv8 = (TextView) getActivity().findViewById(R.id.me_tv_7);
        tv9 = (TextView) getActivity().findViewById(R.id.me_tv_sc);
        tv10 = (TextView) getActivity().findViewById(R.id.me_tv_wb);
        // All ten rows share this fragment as their listener; onClick tells them apart by view id.
        signRow.setOnClickListener(this);
        forumRow.setOnClickListener(this);
        messageRow.setOnClickListener(this);
        levelRow.setOnClickListener(this);
        medalRow.setOnClickListener(this);
        vipRow.setOnClickListener(this);
        draftRow.setOnClickListener(this);
        aliasRow.setOnClickListener(this);
        taskRow.setOnClickListener(this);
        collectRow.setOnClickListener(this);
        // Double-brace initialisation makes an anonymous ArrayList subclass for each list; the
        // three lists only feed the loops in message 101.
        textViews = new ArrayList<TextView>() {
            {
                add(tv1);
                add(tv2);
                add(tv3);
                add(tv5);
                add(tv4);
                add(tv6);
                add(tv7);
                add(tv8);
                add(tv9);
                add(tv10);
            }
        };
        views = new ArrayList<View>() {
            {
                add(view0);
                add(view1);
                add(view2);
                add(view3);
                add(view4);
                add(view5);
                add(view6);
                add(view7);
                add(view8);
                add(view9);
                add(view10);
            }
        };
        rowLayouts = new ArrayList<RelativeLayout>() {
            {
                add(signRow);
                add(forumRow);
                add(messageRow);
                add(levelRow);
                add(medalRow);
                add(vipRow);
                add(draftRow);
                add(aliasRow);
                add(collectRow);
                add(taskRow);
            }
        };
        // Three receivers are registered here and the colour receiver afterwards in
        // onActivityCreated; each one adds itself to receivers.
        registerTaskDotReceiver();
        registerTaskDotHideReceiver();
        registerSignReceiver();

    }

    @Override
    public void onClick(View view) {
        // Checks run in order: no network shows a toast and nothing else; with network but an
        // empty user id or token, a login is requested; only with both does the row's page open.
        if (baseUtil.isNetworkAvailable(getActivity())) {
            if (!TextUtils.isEmpty(getNubiaUid()) && !TextUtils.isEmpty(getNubiaToken())) {
                switch (view.getId()) {
                    case R.id.me_rl_0:
                        trackEvent("35","我的_签到");
                        openActivity(SignDetailsActivity.class);
                        break;
                    case R.id.me_rl_1:
                        trackEvent("36","我的帖子");
                        openActivity(MeForumActivity.class);
                        break;
                    case R.id.me_rl_2:
                        trackEvent("37","我的消息");
                        openActivity(MeMsgActivity.class);
                        break;
                    case R.id.me_rl_task:
                        trackEvent("38","我的任务");
                        // The red dot is hidden locally as soon as the row is clicked, without
                        // waiting for the hide broadcast.
                        taskRedDot.setVisibility(View.GONE);
                        openActivity(MeTaskActivity.class);
                        break;
                    case R.id.me_rl_3:
                        trackEvent("39","我的等级");
                        openActivity(MeLevelActivity.class);
                        break;
                    case R.id.me_rl_4:
                        trackEvent("40","我的勋章");
                        openActivity(MeMedalActivity.class);
                        break;
                    case R.id.me_rl_5:
                        trackEvent("41","我的VIP");
                        // VIP and draft open web pages: the activity gets a relative forum path in
                        // the link extra instead of a native screen.
                        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                        intent.putExtra("link", "forum.php?mod=app_vip");
                        startIntentWithAnim(intent);
                        break;

                    case R.id.me_rl_sc:
                        trackEvent("101","我的收藏");
                        openActivity(MeCollectActivity.class);
                        break;

                    case R.id.me_rl_6:
                        trackEvent("42","我的草稿");
                        Intent intent1 = new Intent(getActivity(), CommonWebDraftActivity.class);
                        intent1.putExtra("link", "forum.php?mod=app_draft");
                        startIntentWithAnim(intent1);
                        break;
                    case R.id.me_rl_7:
                        trackEvent("43","自定义小尾巴");
                        openActivity(MeAliasActivity.class);
                        break;
                    default:
                        break;
                }
            } else {
                // Message 100 is handled by the host's tab handler; loginPending records that the
                // request was sent.
                navHandler.sendEmptyMessage(100);
                loginPending = true;
            }
        } else {
            showToast("网络不可用!");
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment; network and broadcast code posts here so view updates happen on
     * that thread. Codes: 1 shows the sign status, 6 and 7 show and hide the task dot, 8 and 66
     * fetch the sign status, 101 recolours.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// sign
                    try {
                        // A null signStatus leaves the label untouched.
                        if (signStatus != null) {
                            // Status 1 builds the text from two string resources around
                            // signLasted, so signLasted 5 gives me_qd1 + 5 + me_qd2; status 0 or
                            // 2, or errCode 1001 with any other status, shows me_wqd; anything
                            // else keeps the current text.
                            if (signStatus.signStatus.equals("1")) {
                                signText.setText(getResources().getText(R.string
                                        .me_qd1) + signStatus.signLasted + getResources().getText(R.string.me_qd2));
                            } else if (signStatus.signStatus.equals("2") ||
                                    signStatus.signStatus.equals("0")) {
                                signText.setText(getResources().getText(R.string
                                        .me_wqd));
                            } else if (signStatus.errCode == 1001) {
                                signText.setText(getResources().getText(R.string
                                        .me_wqd));
                            }
                        }
                    } catch (Exception e) {
                        // Reached when, for example, signStatus.signStatus is null and equals
                        // throws; the label then falls back to me_wqd, and a second failure is
                        // ignored.
                        try {
                            signText.setText(getResources().getText(R.string.me_wqd) + "");
                        } catch (Exception et) {
                        }
                    }
                    break;
                case 6:
                    taskRedDot.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    taskRedDot.setVisibility(View.GONE);
                    break;
                case 8:
                    fetchSignStatus();
                    break;
                case 66:
                    refreshSignStatus();
                    break;
                case 101:
                    try {
                        // The flag selects style 2 when true and style 1 when false, and the root,
                        // rows, dividers and labels all get the same style; any exception stops
                        // the pass partway without being rethrown.
                        if (AppUtil.getIsnotifynew(getContext())) {
                            NightModeUtils.setBackGroundColor(getActivity(), rootLayout, 2);
                            for (int i = 0; i < rowLayouts.size(); i++) {
                                NightModeUtils.setBackGroundColor(getActivity(), rowLayouts.get(i), 2);
                            }
                            for (int i = 0; i < views.size(); i++) {
                                NightModeUtils.setViewGroundColor(getActivity(), views.get(i), 2);
                            }
                            for (int i = 0; i < textViews.size(); i++) {
                                NightModeUtils.setText1Color(getActivity(), textViews.get(i), 2);
                            }
                        } else {
                            NightModeUtils.setBackGroundColor(getActivity(), rootLayout, 1);
                            for (int i = 0; i < rowLayouts.size(); i++) {
                                NightModeUtils.setBackGroundColor(getActivity(), rowLayouts.get(i), 1);
                            }
                            for (int i = 0; i < views.size(); i++) {
                                NightModeUtils.setViewGroundColor(getActivity(), views.get(i), 1);
                            }
                            for (int i = 0; i < textViews.size(); i++) {
                                NightModeUtils.setText1Color(getActivity(), textViews.get(i), 1);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Divider views used only by the colour pass; view10 is the me_rl_d view and the others are
     * me_view_0 to me_view_9.
     */
    private View view10;
    private View view9;
    private View view8;
    private View view7;
    private View view6;
    private View view5;
    private View view4;
    private View view3;
    private View view2;
    private View view1;
    private View view0;

    /**
     * Posts mod=sign_status with the user id and token as form fields; appending "" turns a null
     * id or token into the text null instead of throwing. The call is enqueued on the shared
     * client from MainApplication, and its callback runs on an OkHttp worker thread, so it only
     * stores the bean and posts message 1.
     */
    private void fetchSignStatus() {
        FormBody request = new FormBody.Builder()
                .add("mod", "sign_status")
                .add("uid", getNubiaUid() + "")
                .add("token", getNubiaToken() + "")
                .build();
        Request.Builder builder1 = new Request.Builder();
        builder1.url("https://bbs.example/webapp.php");
        builder1.post(request);
        Request request1 = builder1.build();
        MainApplication.getRequestManager().newCall(request1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    // string() reads the whole body; a missing body, non-JSON text or parse error
                    // ends in the empty catch and message 1 is not sent.
                    signStatus = gson.fromJson(response.body().string(), SignStatusBean.class);
                    messageHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The four receivers only forward to messageHandler, which does the view work; CART_BROADCAST
     * shows the task dot through message 6.
     */
    private void registerTaskDotReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentF = new IntentFilter();
        intentF.addAction("android.intent.action.CART_BROADCAST");
        BroadcastReceiver monitor = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messageHandler.sendEmptyMessage(6);
            }
        };
        bManager.registerReceiver(monitor, intentF);
        receivers.add(monitor);
    }

    /**
     * CART_BROADCAST_Gone hides the task dot through message 7.
     */
    private void registerTaskDotHideReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentF = new IntentFilter();
        intentF.addAction("android.intent.action.CART_BROADCAST_Gone");
        BroadcastReceiver monitor = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messageHandler.sendEmptyMessage(7);
            }
        };
        bManager.registerReceiver(monitor, intentF);
        receivers.add(monitor);
    }

    /**
     * CART_BROADCAST_ME1 reruns the colour pass through message 101; this one is registered from
     * onActivityCreated rather than initViews but is tracked in the same list.
     */
    private void registerThemeReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentF = new IntentFilter();
        intentF.addAction("android.intent.action.CART_BROADCAST_ME1");
        BroadcastReceiver monitor = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messageHandler.sendEmptyMessage(101);
            }
        };
        bManager.registerReceiver(monitor, intentF);
        receivers.add(monitor);
    }

    /**
     * CART_BROADCAST_SIGIN refetches the sign status through message 8, so any sender of that
     * action makes this label refresh.
     */
    private void registerSignReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentF = new IntentFilter();
        intentF.addAction("android.intent.action.CART_BROADCAST_SIGIN");
        BroadcastReceiver monitor = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messageHandler.sendEmptyMessage(8);
            }
        };
        bManager.registerReceiver(monitor, intentF);
        receivers.add(monitor);
    }
}
