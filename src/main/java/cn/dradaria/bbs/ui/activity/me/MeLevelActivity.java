/*
 * Shows the signed-in user's forum level. When online it posts a user_level request with the uid
 * and token through executeRequest, and the OkHttp callback thread parses the reply with Gson into
 * levelBean and the two lists. The callback never touches views: it only stores fields and sends
 * message 1 to handler, which runs on the main thread. That handler fills two ListViews and the
 * score and level texts, or shows the no-data view when either list is still null. Message 101,
 * sent once from onCreate, applies night-mode colours when that setting is on.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.CreditRuleAdapter;
import cn.dradaria.bbs.adapter.LevelInfoAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MeLevelBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class MeLevelActivity extends BaseActivity2 {

    // 用户等级显示界面
    private MeLevelBean levelBean;
    /**
     * Level rows and credit rules. Both stay null unless a reply with errCode 0 arrives, and
     * handler case 1 treats null in either one as no data.
     */
    private List<MeLevelBean.LevelInfo> levelInfos;
    private List<MeLevelBean.CreditRule> creditRules;
    private TextView scoreText, levelText, extraText, goldText;
    private ListView levelListView, creditRuleListView, messageListView;
    private LevelInfoAdapter levelAdapter;
    private CreditRuleAdapter creditRuleAdapter;

    private LinearLayout contentLayout;
    private ScrollView scrollView;

    // 数据请求
    private int successWhat = 1;

    private Toolbar toolbar;
    private RelativeLayout rootLayout, titleBar;
    private View titleDivider;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_level;
    }

    /**
     * initToolbar must run first, because the offline branch of loginWithAccount hides
     * contentLayout and case 101 colours titleBar, rootLayout and other views, all of which are
     * found there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        loginWithAccount();
        // 初始化夜间模式相关
        handler.sendEmptyMessage(101);
    }

    private void initToolbar() {
        setTitleText("" + getResources().getText(R.string.me_grade));
        initNoData();
        initLoadingBar();

        messageListView = (ListView) findViewById(R.id.msg_lv);
        contentLayout = (LinearLayout) findViewById(R.id.level_ll_all);
        scrollView = (ScrollView) findViewById(R.id.level_sc_all);
        scoreText = (TextView) findViewById(R.id.level_tv_1);
        levelText = (TextView) findViewById(R.id.level_tv_2);
        extraText = (TextView) findViewById(R.id.level_tv_3);
        levelListView = (ListView) findViewById(R.id.level_gv_4);
        goldText = (TextView) findViewById(R.id.level_gv_5);
        creditRuleListView = (ListView) findViewById(R.id.level_gv_6);
        rootLayout = (RelativeLayout) findViewById(R.id.level_rl);
        titleBar = (RelativeLayout) findViewById(R.id.base_rl_title);
        titleDivider = findViewById(R.id.level_view_title);
    }

    /**
     * Without a connection no request is sent: the no-data view replaces the content and a toast
     * asks the user to check the network. The loading bar is never shown on this path.
     */
    private void loginWithAccount() {
        boolean isNetworkAvailable = baseUtil.isNetworkAvailable(this);
        if (isNetworkAvailable) {
            requestLevelData();

        } else {
            setNoDataVisible(true);
            contentLayout.setVisibility(View.GONE);
            ToastUtil.showToast(this, "请检查网络", 1000);
        }
    }

    /**
     * Only the back button (title_iv_back) is acted on, and it leaves through exitActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;

        }
    }

    /**
     * Builds the form body mod=user_level, uid, token and queues it with OkHttp's enqueue, so the
     * network work runs off the main thread. The loading bar shown here is hidden only when
     * handler processes message 1.
     */
    private void requestLevelData() {
        setLoadingVisible(true);
        FormBody.Builder builder = new FormBody.Builder();
        FormBody params = builder
                .add("mod", "user_level")
                .add("uid", getUid())
                .add("token", getToken4())
                .build();
        Call call = executeRequest(params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call still sends message 1, so the loading bar is hidden. The lists
                // keep what they held (null on a first load), which brings up the no-data view.
                handler.sendEmptyMessage(successWhat);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    levelBean = gson.fromJson(response.body().string(), MeLevelBean.class);
                    // Lists are copied only for errCode 0. For any other code they stay as they
                    // were, and message 1 still follows.
                    if (levelBean.errCode == 0) {
                        levelInfos = levelBean.levelInfo;
                        creditRules = levelBean.creditRule;
                    }
                    handler.sendEmptyMessage(successWhat);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Created during construction on the main thread, so this Handler posts to the main looper.
     * This is how the network callbacks hand results to code that touches views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        setLoadingVisible(false);
                        // A missing list on either side counts as no data, even if the other one
                        // arrived.
                        if (levelInfos == null || creditRules == null) {
                            setNoDataVisible(true);
                        } else {
                            setNoDataVisible(false);
                            levelAdapter = new LevelInfoAdapter(
                                    getApplicationContext(), levelInfos);
                            creditRuleAdapter = new CreditRuleAdapter(
                                    getApplicationContext(), creditRules);
                            levelListView.setAdapter(levelAdapter);
                            creditRuleListView.setAdapter(creditRuleAdapter);
                            // Run after setAdapter so each height is worked out from the new
                            // adapter's rows.
                            AppUtil.setListViewHeightBasedOnChildren(levelListView);
                            AppUtil.setListViewHeightBasedOnChildren(creditRuleListView);
                            // The score is appended straight after the level_mine_jf label text
                            // with no separator added here; a score of 120 becomes that label
                            // followed directly by 120.
                            scoreText.setText(getResources().getText(
                                    R.string.level_mine_jf)
                                    + levelBean.score);
                            levelText.setText(levelBean.level);
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case 101:
                    // Night colours are applied only when AppUtil.getIsnotifynew returns true;
                    // otherwise the layout's own colours stay. Each NightModeUtils call gets mode
                    // 2, and the toolbar becomes the action bar with the up arrow shown.
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        setDefaultNavBarColor(-12829633);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleBar, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), contentLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), rootLayout, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), scoreText, 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), titleDivider, 2);

                        toolbar = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(MeLevelActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        StatusBarUtil2.setStatusBarMode(MeLevelActivity.this,false);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
