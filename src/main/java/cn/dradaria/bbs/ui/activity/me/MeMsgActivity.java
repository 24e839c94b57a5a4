package cn.dradaria.bbs.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import com.google.gson.Gson;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MsgBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.baseUtil;

import java.io.IOException;

/**
 * 我的消息
 */
public class MeMsgActivity extends BaseActivity2 {

    private RelativeLayout myMsgLayout;//@我的
    private TextView myMsgCount;
    private RelativeLayout commentLayout;//评论我的
    private TextView commentCount;

    private RelativeLayout favourLayout;//赞我的
    private TextView favourCount;
    private RelativeLayout privateLayout;//私信我的
    private TextView privateCount;

    private RelativeLayout systemLayout;//系统消息
    private TextView systemCount;
    private RelativeLayout communalLayout;//公众号
    private TextView communalCount;
    private View dividerView;

    private Toolbar toolbar24;
    private MsgBean msgBean;
    private MsgBean.MsBean msgResult;

    private int msgWhat = 1;
    private RelativeLayout titleLayout;
    private LinearLayout bgLayout;
    private TextView wdText;//我.
    private TextView plText;//评论.
    private TextView zanText;//赞.
    private TextView sxText;//私信.
    private TextView xtText;//系统.
    private TextView communalText;//公众号.
    private View wdBgView;//我.
    private View plBgView;//评论.
    private View zanBgView;//赞.
    private View sxBgView;//私信.
    private View xtBgView;// 系统.
    private View communalBgView;// 公众号.


    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        loginWithAccount();
        uiHandler.sendEmptyMessage(101);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initToolbar() {
        setTitleText(getResources().getText(R.string.me_msg) + "");
        myMsgLayout = (RelativeLayout) findViewById(R.id.msg_ll_1);
        myMsgCount = (TextView) findViewById(R.id.msg_tv_1);
        commentLayout = (RelativeLayout) findViewById(R.id.msg_ll_2);
        commentCount = (TextView) findViewById(R.id.msg_tv_2);
        favourLayout = (RelativeLayout) findViewById(R.id.msg_ll_3);
        favourCount = (TextView) findViewById(R.id.msg_tv_3);
        privateLayout = (RelativeLayout) findViewById(R.id.msg_ll_4);
        privateCount = (TextView) findViewById(R.id.msg_tv_4);
        systemLayout = (RelativeLayout) findViewById(R.id.msg_ll_5);
        systemCount = (TextView) findViewById(R.id.msg_tv_5);
        communalLayout = (RelativeLayout) findViewById(R.id.msg_ll_communal);
        communalCount = (TextView) findViewById(R.id.msg_tv_number_communal);
        dividerView = findViewById(R.id.msg_rl_view);

        titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
        bgLayout = (LinearLayout) findViewById(R.id.msg_ll_bg);
        wdText = (TextView) findViewById(R.id.msg_tv_wd);
        plText = (TextView) findViewById(R.id.msg_tv_pl);
        zanText = (TextView) findViewById(R.id.msg_tv_zan);
        sxText = (TextView) findViewById(R.id.msg_tv_sx);
        xtText = (TextView) findViewById(R.id.msg_tv_xt);
        communalText = (TextView) findViewById(R.id.msg_tv_communal);
        wdBgView = findViewById(R.id.msg_view_wd_bg);
        plBgView = findViewById(R.id.msg_view_pl_bg);
        zanBgView = findViewById(R.id.msg_view_zan_bg);
        sxBgView = findViewById(R.id.msg_view_sx_bg);
        xtBgView = findViewById(R.id.msg_view_xt_bg);
        communalBgView = findViewById(R.id.msg_view_communal_bg);


        myMsgLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        favourLayout.setOnClickListener(this);
        privateLayout.setOnClickListener(this);
        systemLayout.setOnClickListener(this);
        communalLayout.setOnClickListener(this);

    }

    private void loginWithAccount() {
        if (!baseUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "数据网络不可用，请建立有效的数据连接!", 1000);
            return;
        }
        requestMsgData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;
            case R.id.msg_ll_1://@我的
                startActivityWithAnim(MeMsgmyActivity.class);
                myMsgCount.setVisibility(View.GONE);
                break;
            case R.id.msg_ll_2://评论我的
                startActivityWithAnim(MeMsgcommentActivity.class);
                commentCount.setVisibility(View.GONE);
                break;
            case R.id.msg_ll_3://赞我的
                startActivityWithAnim(MeMsgfavourActivity.class);
                favourCount.setVisibility(View.GONE);
                break;
            case R.id.msg_ll_4://私信
                startActivityWithAnim(MeMsgprivateActivity.class);
                privateCount.setVisibility(View.GONE);
                break;
            case R.id.msg_ll_communal://公众号
                startActivityWithAnim(MeMsgCommunalActivity.class);
                communalCount.setVisibility(View.GONE);
                break;
            case R.id.msg_ll_5://系统消息
                startActivityWithAnim(MeMsgSystemtActivity.class);
                systemCount.setVisibility(View.GONE);
                break;
        }
    }

    /*
     * 加载账号下的消息
     *
     */
    private void requestMsgData() {
        executeRequest(new FormBody.Builder()
                .add("mod", "notification")
                .add("act", "index")
                .add("uid", getUid())
                .add("token", getToken4())
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    msgBean = gson.fromJson(response.body().string(), MsgBean.class);
                    msgResult = msgBean.result;
                    uiHandler.sendEmptyMessage(msgWhat);

                } catch (Exception e) {
                }
            }
        });

    }


    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        if (msgResult != null) {
                            if (msgResult.atNum != null && !msgResult.atNum.equals("0")) {
                                myMsgCount.setText(msgResult.atNum);
                                myMsgCount.setVisibility(View.VISIBLE);
                            }
                            if (msgResult.postNum != null && !msgResult.postNum.equals("0")) {
                                commentCount.setText(msgResult.postNum);
                                commentCount.setVisibility(View.VISIBLE);
                            }
                            if (msgResult.appNum != null && !msgResult.appNum.equals("0")) {
                                favourCount.setText(msgResult.appNum);
                                favourCount.setVisibility(View.VISIBLE);
                            }
                            if (msgResult.isNewPpm != null && !msgResult.isNewPpm.equals("0")) {
                                privateCount.setText(msgResult.isNewPpm);
                                privateCount.setVisibility(View.VISIBLE);
                            }
                            if (msgResult.sysNum != null && !msgResult.sysNum.equals("0")) {
                                systemCount.setText(msgResult.sysNum);
                                systemCount.setVisibility(View.VISIBLE);
                            }
                            if (msgResult.commonUnreadNum != null && !msgResult.commonUnreadNum.equals("0")) {
                                communalCount.setText(msgResult.commonUnreadNum);
                                communalCount.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 101:
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        setDefaultNavBarColor(0xff3c3c3f);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(),titleLayout,2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(),bgLayout,2);

                        NightModeUtils.setBackGroundColor(getApplicationContext(),myMsgLayout,2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(),commentLayout,2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(),favourLayout,2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(),privateLayout,2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(),systemLayout,2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(),communalLayout,2);

                        NightModeUtils.setText1Color(getApplicationContext(),wdText,2);
                        NightModeUtils.setText1Color(getApplicationContext(),plText,2);
                        NightModeUtils.setText1Color(getApplicationContext(),zanText,2);
                        NightModeUtils.setText1Color(getApplicationContext(),sxText,2);
                        NightModeUtils.setText1Color(getApplicationContext(),xtText,2);
                        NightModeUtils.setText1Color(getApplicationContext(),communalText,2);

                        NightModeUtils.setViewGroundColor(getApplicationContext(),wdBgView,2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(),plBgView,2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(),zanBgView,2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(),sxBgView,2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(),xtBgView,2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(),communalBgView,2);
                        toolbar24 = (Toolbar)findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(MeMsgActivity.this,getResources().getColor(R.color.night_title_color),0);
                        setSupportActionBar(toolbar24);
                        if (getSupportActionBar() != null){
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        StatusBarUtil2.setStatusBarLightMode(MeMsgActivity.this,false);
                    }

                    break;
            }
        }
    };
}
