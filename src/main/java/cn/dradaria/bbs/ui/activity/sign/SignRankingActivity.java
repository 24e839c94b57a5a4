/*
 * Shows today's sign-in ranking. onCreate first runs loginWithAccount, which looks up views, wires
 * the back icon and row taps, and queues the 101 dark restyle. It then runs initToolbar, which
 * posts a misign/sign_rank request when the network is available. The OkHttp callback parses the
 * reply with Gson; on errCode 0 it stores the user info and rank list in fields and sends
 * successWhat to handler48, which fills the header, loads the avatar and builds the list adapter
 * on the main thread.
 */
package cn.dradaria.bbs.ui.activity.sign;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Response;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.SignRankAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.SignRankBean;
import cn.dradaria.bbs.ui.activity.me.MeShowUserInfoActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.baseUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.PrefsUtil;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

public class SignRankingActivity extends BaseActivity2 {

    private ImageView backView;
    private TextView titleView22, rankText1, rankText2, rankText3;
    private RoundImageView userIconView;
    private TextView userNameView;
    private ImageView vipView;
    private ListView rankListView;
    private List<SignRankBean.RankBean> rankList;
    private SignRankBean.UserInfoBean userInfo5;
    private SignRankBean rankBean;
    private SignRankAdapter adapter;
    /**
     * Message code for "ranking loaded"; handler48 handles it as case 1.
     */
    private int successWhat = 1;
    private ScrollView scrollView;
    private ImageView backgroundView;
    private RelativeLayout titleLayout,phLayout;
    private LinearLayout rootLayout;

    private Toolbar toolbar4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_ranking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginWithAccount();
        initToolbar();
    }


    /**
     * Without network no request is made, and the header and list stay empty.
     */
    private void initToolbar() {
        if (baseUtil.isNetworkAvailable(getApplicationContext())) {
            requestRankData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;
            default:
                break;
        }

    }

    private void loginWithAccount() {
        rootLayout = (LinearLayout)findViewById(R.id.ranking_ll_bg);
        backgroundView = (ImageView)findViewById(R.id.ranking_iv_background);
        userIconView = (RoundImageView) findViewById(R.id.rank_iv_usericon);
        userNameView = (TextView) findViewById(R.id.rank_tv_username);
        titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
        scrollView = (ScrollView) findViewById(R.id.rank_sc);
        phLayout = (RelativeLayout) findViewById(R.id.rank_rl_ph);
        rankText1 = (TextView) findViewById(R.id.rank_tv_1);
        rankText2 = (TextView) findViewById(R.id.rank_tv_2);
        rankText3 = (TextView) findViewById(R.id.rank_tv_3);
        vipView = (ImageView) findViewById(R.id.other_iv_vip);
        rankListView = (ListView) findViewById(R.id.rank_lv_1);
        backView = (ImageView) findViewById(R.id.title_iv_back);
        titleView22 = (TextView) findViewById(R.id.title_tv_center);
        titleView22.setText(R.string.sign_today_ranking);
        backView.setOnClickListener(this);

        rankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping any row except the user's own opens that user's profile, passing the
                // row's uid as OtherId. TextUtils.equals treats two nulls as equal.
                if(!TextUtils.equals(rankList.get(i).uid, getUid())){
                    Intent intent = new Intent(getApplicationContext(),MeShowUserInfoActivity.class);
                    intent.putExtra("OtherId", rankList.get(i).uid);
                    startActivity(intent);
                }
            }
        });
        // Queued rather than run inline, so the restyle happens after onCreate returns and uses
        // the views found above.
        handler48.sendEmptyMessage(101);
    }

    /**
     * Created on the main thread and bound to its looper, so cases 1 and 101 update views there
     * even when sent from the OkHttp thread.
     */
    private Handler handler48 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    userNameView.setText(userInfo5.userName);
                    System.out.println("头像："+userInfo5.avatar);
                    // The two NO_CACHE policies make Picasso skip its memory and disk caches and
                    // fetch the avatar again each time. The placeholder shows while the image
                    // loads.
                    Picasso.get().load(userInfo5.avatar).
                            placeholder(R.mipmap.base_new_me_user_icon).
                            memoryPolicy(MemoryPolicy.NO_CACHE).
                            networkPolicy(NetworkPolicy.NO_CACHE).
                            into(userIconView);
                    // Reads the same randomReward preference that SignDetailsActivity saves,
                    // falling back to "1" when none is stored; the value does not come from this
                    // reply.
                    rankText1.setText(getResources().getText(R.string.get_nvli1)+PrefsUtil.getString2(SignRankingActivity.this,"randomReward","1")+getResources().getText(R.string.get_nvli2));

                    rankText3.setText(getResources().getText(R.string.get_sc_ranking)+ userInfo5.rank + getResources().getText(R.string.get_sc_ranking1));
                    if (userInfo5.author_vip) {
                        vipView.setVisibility(View.VISIBLE);
                    } else {
                        vipView.setVisibility(View.GONE);
                    }
                    // A new adapter over rankList is built on each load.
                    // setListViewHeightBasedOnChildren is called after setAdapter, when the
                    // adapter's rows are available.
                    adapter = new SignRankAdapter(SignRankingActivity.this, rankList);
                    rankListView.setAdapter(adapter);
                    AppUtil.setListViewHeightBasedOnChildren(rankListView);
                    // The list gives up focus, and the scroll view is moved to y = 20 once the
                    // list is in place.
                    rankListView.setFocusable(false);
                    scrollView.smoothScrollTo(0, 20);// 改变滚动条的位置
                    break;
                case 101:
                    // The night colours, the toolbar installed as action bar with an up arrow, and
                    // the status bar mode are applied only when AppUtil.getIsnotifynew is true.
                    if(AppUtil.getIsnotifynew(getApplicationContext())){
                        toolbar4 = (Toolbar)findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(SignRankingActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar4);
                        if(getSupportActionBar() != null){
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        setDefaultNavBarColor(0xFF3C3C3F);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(),titleLayout,(byte)2);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), phLayout, (byte) 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(),rootLayout,(byte)2);
                        StatusBarUtil2.setStatusBarMode(SignRankingActivity.this,false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void requestRankData() {
        // Here the credentials come from getUid and getToken4, not from the uid and token getters
        // the detail screen uses.
        FormBody request2 = new FormBody.Builder()
                .add("mod", "misign").add("act", "sign_rank")
                .add("uid", getUid()).add("token", getToken4())
                .build();
        LogUtil.log("getUserId() "+getUid());

        Request request = new Request.Builder()
                .url("https://bbs.forum.example/webapp.php")
                .post(request2)
                .build();

        Call call = MainApplication.getRequestManager().newCall(request);

        // Runs on an OkHttp worker; results reach the views only through handler48.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    rankBean = gson.fromJson(response.body().string(), SignRankBean.class);

                    // Any errCode other than 0, or an exception while reading or parsing, leaves
                    // the fields and the screen unchanged.
                    if (rankBean.errCode == 0) {
                        userInfo5 = rankBean.resultUserInfo;
                        // Both fields are set before successWhat is sent, so case 1 sees this
                        // reply's user info and list.
                        rankList = rankBean.resultRank;

                        handler48.sendEmptyMessage(successWhat);

                    }
                } catch (Exception e) {
                }
            }
        });

    }
}
