/*
 * Shows the signed-in user's profile page: a header with avatar, name, group title, counts and
 * credits, plus three child pages in a ViewPager. On each resume it checks the stored uid and
 * token. If both are present it posts two form requests whose OkHttp callbacks parse the JSON with
 * Gson into fields, then send message codes to messageHandler, which updates the views on the main
 * thread. Local broadcasts from elsewhere in the app trigger partial reloads (avatar, background,
 * following count, night-mode title), and clicks that need a login go to the host activity's
 * handler. Views are looked up in onActivityCreated, so every handler case that touches them
 * depends on that having run first.
 */
package cn.dradaria.bbs.ui.fragments;


import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.PersonalCenterBean;
import cn.dradaria.bbs.bean.UserInfoBean;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.ui.MeDataActivity;
import cn.dradaria.bbs.ui.activity.me.MeFans2Activity;
import cn.dradaria.bbs.ui.activity.me.MeFansActivity;
import cn.dradaria.bbs.ui.MeRebackgroundActivity;
import cn.dradaria.bbs.ui.activity.me.MeSettingActivity;
import cn.dradaria.bbs.ui.fragments.me.MeIn1Fragment;
import cn.dradaria.bbs.ui.fragments.me.MeIn2Fragment;
import cn.dradaria.bbs.ui.fragments.me.MeIn3Fragment;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.ImageLoader;
import cn.dradaria.bbs.utils.AppLog;
import cn.dradaria.bbs.utils.UserInfoDbHelper;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtils;
import cn.dradaria.bbs.utils.NetworkUtils;

import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for pager page changes, header clicks and the background long press, so
 * onClick and onLongClick switch on the view id.
 */
public class MeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnLongClickListener {
    private RoundImageView avatarView;
    private ImageView vipIcon;
    private TextView nameText;
    private TextView groupTitleText;
    private TextView followerText;
    private TextView followingText;
    private TextView credits2Text;
    private TextView credits1Text;
    private TextView extraStatsText;
    private TextView extraStatsText2;
    private ImageView settingButton;
    private Dialog dialog = null;
    private LinearLayout fansLayout;
    private LinearLayout fans2Layout;
    private RelativeLayout tab1Layout;
    private RelativeLayout tab2Layout;
    private RelativeLayout tab3Layout;
    private RelativeLayout titleBg;
    private View indicator1;
    private View indicator2;
    private View indicator3;
    private final int requestCodeFirst = 20;
    private final int requestCodeSecond = 21;
    int currentIndex = 0;
    protected ViewPager childPager;
    private PersonalCenterBean personalCenter;
    /**
     * Kept apart from personalCenter so a following-count refresh never replaces centerInfo or the
     * rest of the header data.
     */
    private PersonalCenterBean personalCenterRefresh;
    private PersonalCenterBean.CenterBean centerInfo;
    private UserInfoBean userInfoBean;
    private UserInfoBean.InfoBean userInfo;
    private boolean loginPending = false;
    /**
     * Starts at -2 and stays there unless the host intent carries a "tab" extra; initViews copies
     * it into lastTab.
     */
    protected int selectedTab = -2;
    protected int lastTab = -1;
    protected MePagerAdapter pagerAdapter = null;
    /**
     * Picks the avatar loader in message 2: false uses Picasso with a placeholder, true uses
     * ImageLoader. It becomes true on the first SET_BG_IC broadcast and is never reset.
     */
    private boolean avatarRefreshed = false;
    private ImageView backgroundView;
    private String bgUrl;
    private Handler activityHandler;
    /**
     * Every local receiver registered through trackLocal, so onDestroyView can unregister all of
     * them in one loop.
     */
    private final List<BroadcastReceiver> localReceivers = new ArrayList<BroadcastReceiver>();

    /**
     * Returns the same receiver it stores, which lets the register methods wrap the new receiver
     * inline inside registerReceiver.
     */
    private BroadcastReceiver trackLocal(BroadcastReceiver receiver) {
        localReceivers.add(receiver);
        return receiver;
    }

    /**
     * Picks the broadcast pair by the unread count: unread_num 3 sends the two show actions, 0 or
     * less sends the two "_Gone" actions. Any exception, including a null centerInfo, ends it
     * silently.
     */
    private void sendTabBroadcasts() {
        try {
            if(centerInfo.unread_num > 0) {
                Intent intent = new Intent("android.intent.action.CART_BROADCAST_NavActivity3");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                Intent intent2 = new Intent("android.intent.action.CART_BROADCAST");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent2);
            }else {
                Intent intent = new Intent("android.intent.action.CART_BROADCAST_NavActivity3_Gone");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                Intent intent2 = new Intent("android.intent.action.CART_BROADCAST_Gone");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent2);
            }
        }catch (Exception e){}
    }
    /**
     * Created with no Looper argument, so it runs on the thread that builds the fragment. Network
     * callbacks run on OkHttp threads and only post codes here, which keeps every view change on
     * the UI thread. Codes: 1 and 2 fill the header, 66 rechecks login, 67 and 9 refresh the
     * following count, 6 reloads the background, 7 and 8 clear state, and 101 colours the title.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // set personal center info
                case 1:
                    // The count layouts are shown even when centerInfo is null. The broadcasts
                    // after the null check then fail inside sendTabBroadcasts' own catch.
                    try {
                        fansLayout.setVisibility(View.VISIBLE);
                        fans2Layout.setVisibility(View.VISIBLE);
                        if (centerInfo != null) {
                            // Size 14 for a real name, against 16 that clearUserViews sets for the
                            // login prompt.
                            nameText.setTextSize(14);
                            groupTitleText.setText(centerInfo.grouptitle);
                            followerText.setText(centerInfo.follower);// 粉丝
                            followingText.setText(centerInfo.following);// 关注
                            credits1Text.setText(centerInfo.extcredits1);
                            credits2Text.setText(centerInfo.extcredits2);
                            credits2Text.setVisibility(View.VISIBLE);
                            credits1Text.setVisibility(View.VISIBLE);
                            extraStatsText.setVisibility(View.VISIBLE);
                            extraStatsText2.setVisibility(View.VISIBLE);
                            // This only ever shows the VIP icon; hiding it again is left to
                            // clearUserViews.
                            if (centerInfo.vip == 1) {
                                vipIcon.setVisibility(View.VISIBLE);
                            }
                        }
                        sendTabBroadcasts();
                    } catch (Exception e) {
                    }
                    break;
                // set user info
                case 2:
                    try {
                        if (userInfo != null) {
                            // A fresh avatar after a SET_BG_IC broadcast goes through ImageLoader;
                            // otherwise Picasso loads it with the default avatar as placeholder.
                            if(avatarRefreshed){
                                new ImageLoader(getContext()).display(avatarView,userInfo.avatar.middle);
                            }else {
                                Picasso.get().load(userInfo.avatar.middle).placeholder(R.mipmap.base_ls_m).into(avatarView);
                            }
                            nameText.setText(userInfo.username);
                        }
                    } catch (Exception e) {
                    }
                    break;
                //refresh login info
                case 66:
                    refreshLoginState();
                    break;
                // 刷新关注数
                case 67:
                    refreshFollowing();
                    break;
                // reload background
                case 6:
                    loadBackground();
                    break;
                //clear data
                case 7:
                    try {
                        pagerAdapter.notifyDataSetChanged();
                        pagerAdapter = null;
                        childPager = null;
                    } catch (Exception e) {
                    }
                    break;
                // clear data
                case 8:
                    // Reached when personal_center answers errCode 1001. It deletes every row of
                    // the UserInfo table, then resets the header to the logged-out look.
                    try {
                        SQLiteDatabase db2 = new UserInfoDbHelper(getContext(), "UserInfo.db", null, 1).getWritableDatabase();
                        db2.delete("UserInfo", null, null);
                        db2.close();
                        clearUserViews();
                    }catch (Exception e){}
                    break;
                case 9:
                    try{
                        // Touches only the following count, reading the separate refresh result so
                        // the other header values stay as they were.
                        followingText.setText(personalCenterRefresh.result.following);
                    }catch (Exception e){}
                    break;
                // apply the title background for night or day mode
                case 101:
                    // Night theme passes 2 to the title colour helper; any other mode passes 1.
                    if (NightModeUtils.getDayNightMode(getContext()) == NightModeUtils.THEME_NIGHT) {
                        NightModeUtils.setTitleBackGroundColor(getContext(), titleBg, 2);
                    } else {
                        NightModeUtils.setTitleBackGroundColor(getContext(), titleBg, 1);
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.log("3  onCreateView");
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLog.log("3  onActivityCreated");
        // The host must be NavActivity, or this cast throws. Its uiHandler receives message 100
        // from requestLogin.
        activityHandler = ((NavActivity)getActivity()).uiHandler;
        initViews();
        loadBackground();
        registerBackgroundReceiver();
        messageHandler.sendEmptyMessage(101);
        registerNightModeReceiver();// nightMode
        registerFollowReceiver();
        registerAvatarReceiver();
    }

    /**
     * An empty "MSTRING_BG" preference means no custom background was saved, so the bundled image
     * is shown; otherwise Picasso loads the stored URL. A bad URL or a detached context is
     * swallowed.
     */
    private void loadBackground(){
        try {
            bgUrl = PrefsUtils.getString(getContext(), "MSTRING_BG", "");
            if(!bgUrl.equals("")){
                Picasso.get().load(bgUrl).into(backgroundView);
            }else{
                Picasso.get().load(R.mipmap.content_me_background).into(backgroundView);
            }
        }catch (Exception e){}
    }

    /**
     * Looks up every header view through the activity's whole view tree, builds the pager and
     * wires all listeners. Called once per onActivityCreated.
     */
    private void initViews() {
        initLoadingBar();
        Intent intent = getActivity().getIntent();
        if(intent != null) {
            selectedTab = intent.getIntExtra("tab", selectedTab);
        }
        settingButton = (ImageView) getActivity().findViewById(R.id.me_iv_setting);
        vipIcon = (ImageView) getActivity().findViewById(R.id.me_iv_vip);
        avatarView = (RoundImageView) getActivity().findViewById(R.id.me_rv_icon);
        nameText = (TextView) getActivity().findViewById(R.id.me_tv_1);
        groupTitleText = (TextView) getActivity().findViewById(R.id.me_tv_2);
        followerText = (TextView) getActivity().findViewById(R.id.me_tv_3);
        followingText = (TextView) getActivity().findViewById(R.id.me_tv_4);
        credits2Text = (TextView) getActivity().findViewById(R.id.me_tv_5);
        credits1Text = (TextView) getActivity().findViewById(R.id.me_tv_6);
        extraStatsText = (TextView) getActivity().findViewById(R.id.me_tv_8);
        extraStatsText2 = (TextView) getActivity().findViewById(R.id.me_tv_9);
        backgroundView = (ImageView) getActivity().findViewById(R.id.center_iv_background);
        fansLayout = (LinearLayout) getActivity().findViewById(R.id.me_ll_fans);
        fans2Layout = (LinearLayout) getActivity().findViewById(R.id.me_ll_fans2);
        tab1Layout = (RelativeLayout) getActivity().findViewById(R.id.me_ll_in1);
        indicator1 = getActivity().findViewById(R.id.me_v_in1);
        tab2Layout = (RelativeLayout) getActivity().findViewById(R.id.me_ll_in2);
        indicator2 = getActivity().findViewById(R.id.me_v_in2);
        tab3Layout = (RelativeLayout) getActivity().findViewById(R.id.me_ll_in3);
        indicator3 = getActivity().findViewById(R.id.me_v_in3);
        childPager = (ViewPager) getActivity().findViewById(R.id.childpager);
        titleBg = (RelativeLayout)getActivity().findViewById(R.id.me_rl_title_bg);
        // The child fragment manager nests the three pages inside this fragment, so their
        // lifecycle follows this fragment's.
        pagerAdapter = new MePagerAdapter(getActivity(), getChildFragmentManager());
        childPager.setAdapter(pagerAdapter);
        childPager.setOnPageChangeListener(this);
        // Opens the tab from the intent extra, or -2 when none was given.
        childPager.setCurrentItem(selectedTab);
        lastTab = selectedTab;

        avatarView.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        fans2Layout.setOnClickListener(this);
        nameText.setOnClickListener(this);
        backgroundView.setOnLongClickListener(this);
    }

    /**
     * Online, a missing token or uid clears the header; both present fires both requests. Offline,
     * the header is cleared only when both are empty, so a half-present pair keeps whatever is
     * shown. Example: token set, uid empty: online clears, offline keeps the old views.
     */
    private void refreshLoginState() {
        // Every refresh, from resume or the refreshLogin broadcast, returns the pager to the first
        // page.
        selectTab(0);// 每次初始化是到第一个页面的
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if ("".equals(getNubiaToken())
                    || "".equals(getNubiaUid())) {
                clearUserViews();
            } else {
                loadPersonalCenter();
                loadUserInfo();
            }
        } else {
            if ("".equals(getNubiaToken())
                    && "".equals(getNubiaUid())) {
                clearUserViews();
            }
        }
    }

    /**
     * Empties every header text, hides the counts and credits, resets the avatar and hides the VIP
     * icon. It then puts the login prompt into the name field, which onClick turns into a login
     * request.
     */
    private void clearUserViews() {
        //clear data
        nameText.setText("");
        groupTitleText.setText("");
        followerText.setText("");
        followingText.setText("");
        credits2Text.setText("");
        credits1Text.setText("");
        credits2Text.setVisibility(View.GONE);
        credits1Text.setVisibility(View.GONE);
        extraStatsText.setVisibility(View.GONE);
        extraStatsText2.setVisibility(View.GONE);
        fansLayout.setVisibility(View.GONE);
        fans2Layout.setVisibility(View.GONE);
        avatarView.setImageResource(R.mipmap.base_ls_m);
        vipIcon.setVisibility(View.INVISIBLE);
        //未登录
        nameText.setText("登录/注册");//未登录时点击跳入登录
        // Larger text marks the prompt; message 1 shrinks it back to 14 once real data arrives.
        nameText.setTextSize(16);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //头像跳转资料修改
            case R.id.me_rv_icon:
                trackEvent("28", "个人资料修改");
                if (isNotLoggedIn()){
                    requestLogin();
                }else {
                    openActivity(MeDataActivity.class);
                }
                break;
            //昵称在未登录状态下点击可跳转登录页面
            case R.id.me_tv_1:
                // When logged in, a tap on the name does nothing.
                if (isNotLoggedIn()) {
                    requestLogin();
                }
                break;
            //tab选择
            case R.id.me_ll_in1:
                selectTab(0);
                break;
            case R.id.me_ll_in2:
                if (isNotLoggedIn()) {
                    requestLogin();
                } else {
                    selectTab(1);
                }
                break;
            case R.id.me_ll_in3:
                if (isNotLoggedIn()) {
                    requestLogin();
                } else {
                    selectTab(2);
                }
                break;
            //设置跳转
            case R.id.me_iv_setting:
                trackEvent("27", "设置");
                openActivity(MeSettingActivity.class);
                break;
            //查看粉丝
            case R.id.me_ll_fans:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    trackEvent("30", "我的_粉丝");
                    openActivity(MeFansActivity.class);
                } else {
                    showToast("网络不可用!");
                }
                break;
            //查看关注
            case R.id.me_ll_fans2:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    trackEvent("31", "我的_关注");
                    openActivity(MeFans2Activity.class);
                } else {
                    showToast("网络不可用!");
                }
                break;
        }
    }

    /**
     * True when either the uid or the token is empty, so both must be present to count as logged
     * in.
     */
    private boolean isNotLoggedIn(){
        return "".equals(getNubiaUid())
                || "".equals(getNubiaToken());
    }

    /**
     * Leaves the login flow to the host: message 100 goes to NavActivity's uiHandler. The flag
     * records that a login was asked for.
     */
    private void requestLogin(){
        activityHandler.sendEmptyMessage(100);
        loginPending = true;
    }

    // 加载用户信息
    private void loadPersonalCenter() {
        // Passes the form to requestApi and enqueues the call. In onResponse, errCode 0 stores
        // result as centerInfo and posts 1, and 1001 posts 8. Any other code, a network failure or
        // a parse error changes nothing.
        AppLog.log("personalCenter");
        FormBody formBody = new FormBody.Builder()
                .add("mod", "personal_center")
                .add("uid", getNubiaUid())
                .add("token", getNubiaToken())
                .build();
        Call call = requestApi(formBody);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call e, IOException ex) {
            }

            @Override
            public void onResponse(Call e, Response r) throws IOException {
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    String json = r.body().string();
                    // Kept in a field so message 1 and sendTabBroadcasts can read centerInfo later
                    // on the main thread.
                    personalCenter = gson.fromJson(json, PersonalCenterBean.class);
                    switch (personalCenter.errCode) {
                        case 0:
                            centerInfo = personalCenter.result;
                            messageHandler.sendEmptyMessage(1);
                            break;
                        case 1001:
                            messageHandler.sendEmptyMessage(8);
                            break;
                    }
                } catch (Exception e2) {
                }
            }
        });
    }

    /**
     * Sends the same personal_center form but writes into personalCenterRefresh. Only errCode 0
     * posts message 9; every other outcome is ignored.
     */
    private void refreshFollowing(){
        AppLog.log("personalCenter");
        FormBody formBody = new FormBody.Builder()
                .add("mod", "personal_center")
                .add("uid", getNubiaUid())
                .add("token", getNubiaToken())
                .build();
        Call call = requestApi(formBody);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    String json = response.body().string();
                    personalCenterRefresh = gson.fromJson(json, PersonalCenterBean.class);
                    switch (personalCenterRefresh.errCode) {
                        case 0:
                            messageHandler.sendEmptyMessage(9);
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    // 获取用户信息
    private void loadUserInfo() {
        // Posts user_info straight to a fixed URL with the application's shared client. The result
        // is not checked for an error code: any response that parses posts 2, and message 2 then
        // skips the update when userInfo is null.
        FormBody formBody = new FormBody.Builder()
                .add("mod", "user_info")
                .add("uid", getNubiaUid())
                .add("token", getNubiaToken())
                .build();
        // This request is built here with its own endpoint instead of going through requestApi.
        Request request = new Request.Builder()
                .url("https://forum.example/webapp.php")
                .post(formBody)
                .build();
        MainApplication.getHttpClient().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            String json = response.body().string();
                            userInfoBean = gson.fromJson(json, UserInfoBean.class);
                            // Assigned before posting 2 because the handler reads this field, not
                            // the message.
                            userInfo = userInfoBean.userInfo;
                            messageHandler.sendEmptyMessage(2);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        selectedTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // lastTab catches up only once the pager comes to rest, so during a drag it still holds
        // the page the drag started from.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            lastTab = selectedTab;
        }
    }

    /**
     * Hides all three indicators and then shows the one for the position, moving the pager too. A
     * position outside 0 to 2, such as the -2 default, leaves every indicator hidden and logs no
     * event.
     */
    private void selectTab(int position) {
        hideIndicators();
        childPager.setCurrentItem(position);
        switch (position) {
            case 0:
                trackEvent("32", "我的_我的");
                indicator1.setVisibility(View.VISIBLE);
                break;
            case 1:
                trackEvent("33", "我的_爱拍");
                indicator2.setVisibility(View.VISIBLE);
                break;

            case 2:
                trackEvent("34", "我的_访客");
                indicator3.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void hideIndicators() {
        indicator1.setVisibility(View.GONE);
        indicator2.setVisibility(View.GONE);
        indicator3.setVisibility(View.GONE);
    }

    @Override
    public boolean onLongClick(View v) {
        if(isNotLoggedIn()){
            requestLogin();
        }else{
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                trackEvent("29","更换主页背景");
                openActivity(MeRebackgroundActivity.class);
            } else {
                showToast("网络不可用!");
            }
        }
        return true;
    }

    /**
     * Builds the three page fragments once in the constructor. getItem hands back those same
     * instances rather than new ones, and the count is fixed at 3.
     */
    public class MePagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<Fragment>();
        Context context = null;

        public MePagerAdapter(Context c, FragmentManager fm) {
            super(fm);
            context = c;
            fragments.add(new MeIn1Fragment());
            fragments.add(new MeIn2Fragment());
            fragments.add(new MeIn3Fragment());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            messageHandler.sendEmptyMessage(7);
            getActivity().unregisterReceiver(loginReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log("3 onresume");
        System.out.println("-----me  onresume");
        messageHandler.sendEmptyMessage(66);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshLogin");
        getActivity().registerReceiver(loginReceiver, intentFilter);

        // Captured here on the main thread so the background thread never calls getActivity, which
        // returns null once the fragment is detached.
        final Context appContext = getActivity().getApplicationContext();
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    // Waits half a second before sending the two local broadcasts, giving the rest
                    // of resume time to run first.
                    Thread.sleep(500);
                    Intent intent = new Intent("android.intent.action.CART_BROADCAST_ME2_ISUSER");
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);

                    Intent intent2 = new Intent("android.intent.action.CART_BROADCAST_SIGIN");
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    // 收到刷新登录状态的广播
    protected BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Arrives on the main thread, so it can call refreshLoginState directly without going
            // through messageHandler.
            AppLog.log("onReceive refreshLogin");
            refreshLoginState();
        }
    };

    /**
     * On SET_BG_IC it sets avatarRefreshed and fetches the user info again, so the new avatar is
     * drawn through ImageLoader.
     */
    private void registerAvatarReceiver(){
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SET_BG_IC");
        localBroadcastManager.registerReceiver(trackLocal(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("-------meFragmen头像收到广播");
                avatarRefreshed = true;
                loadUserInfo();
            }
        }), intentFilter);
    }

    /**
     * On SET_BG_BROADCAST it posts 6, which reads the background URL from preferences again.
     */
    private void registerBackgroundReceiver(){
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SET_BG_BROADCAST");
        localBroadcastManager.registerReceiver(trackLocal(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("-------meFragmen背景收到广播");
                messageHandler.sendEmptyMessage(6);
            }
        }), intentFilter);
    }

    /**
     * On CART_BROADCAST_GUAN it re-requests personal_center, and only the following count is
     * updated.
     */
    private void registerFollowReceiver(){
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST_GUAN");
        localBroadcastManager.registerReceiver(trackLocal(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("-------meFragment关注收到广播");
                refreshFollowing();
            }
        }), intentFilter);
    }

    /**
     * On CART_BROADCAST_ME it posts 101 to recolour the title bar for the current day or night
     * mode.
     */
    private void registerNightModeReceiver(){
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST_ME");
        localBroadcastManager.registerReceiver(trackLocal(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("-------meFragment 夜间模式");
                messageHandler.sendEmptyMessage(101);
            }
        }), intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println("-------meFragment onDestroyView");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        for (BroadcastReceiver receiver : localReceivers) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        localReceivers.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("-------meFragment onActivityResult");
    }


}
