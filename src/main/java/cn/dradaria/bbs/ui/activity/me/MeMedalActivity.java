/*
 * Shows the medals the current user has earned in a grid with a total count. onCreate binds the
 * views and, when online, posts a user_medal request with the uid and token. The OkHttp callback
 * parses the reply with Gson, stores its result list in medals and sends message 1 to handler. On
 * the main thread, handler either fills the grid and count or, when medals is null, hides both and
 * shows the no-data text. Message 101 applies night-mode colours when that setting is on.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.MedalAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MeMedalBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class MeMedalActivity extends BaseActivity2 {
    // 勋章界面
    private ListView listView;
    private MeMedalBean medalBean;
    private TextView totalText;
    private GridView medalGrid;
    private MedalAdapter medalAdapter;
    private RelativeLayout rootLayout, titleBar;

    private Toolbar toolbar;

    // 数据请求
    private int successWhat = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_medal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        loginWithAccount();
        handler.sendEmptyMessage(101);
    }

    private void initToolbar() {
        setTitleText("" + getResources().getText(R.string.me_medal));
        // The no-data text is set up front, in a form without a reload action, so case 1 only has
        // to switch its visibility.
        showNoDataWithoutReload("你还没有获得勋章，请继续努力...");
        initLoadingBar();

        listView = (ListView) findViewById(R.id.msg_lv);
        totalText = (TextView) findViewById(R.id.medal_tv_total);
        medalGrid = (GridView) findViewById(R.id.medal_gv_1);

        titleBar = (RelativeLayout) findViewById(R.id.base_rl_title);
        rootLayout = (RelativeLayout) findViewById(R.id.medal_rl_bg);
    }

    /**
     * Offline, only a toast appears. No request runs, so medals stays null and the loading bar is
     * not shown.
     */
    private void loginWithAccount() {
        boolean isNetworkAvailable = baseUtil.isNetworkAvailable(this);
        if (isNetworkAvailable) {
            requestMedals();
        } else {
            ToastUtil.showToast(this, "请检查网络", 1000);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;
        }
    }

    /**
     * The loading bar shown here is hidden in handler case 1, which both the failure and the
     * success callbacks send.
     */
    private void requestMedals() {
        setLoadingVisible(true);
        FormBody.Builder builder = new FormBody.Builder();
        FormBody params = builder
                .add("mod", "user_medal")
                .add("uid", getUid())
                .add("token", getToken4())
                .build();
        Call call = executeRequest(params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure still sends message 1. With medals unset, that shows the no-data view
                // and hides the grid and count.
                handler.sendEmptyMessage(successWhat);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    medalBean = gson.fromJson(response.body().string(), MeMedalBean.class);
                    // result is taken without an error-code check, and a null result leads case 1
                    // to the no-data view.
                    medals = medalBean.result;
                    handler.sendEmptyMessage(successWhat);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Written on the OkHttp thread and read by handler case 1 after the message is delivered.
     */
    private List<MeMedalBean.Medals> medals;

    // 显示勋章信息
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        setLoadingVisible(false);
                        // Only null counts as no medals. An empty list still shows the grid and a
                        // count of zero, 我总获得0个勋章.
                        if (medals == null) {
                            setNoDataVisible(true);
                            medalGrid.setVisibility(View.GONE);
                            totalText.setVisibility(View.GONE);
                        } else {
                            setNoDataVisible(false);
                            medalAdapter = new MedalAdapter(
                                    getApplicationContext(), medals);
                            medalGrid.setAdapter(medalAdapter);
                            // The count comes from the list size; three medals give 我总获得3个勋章.
                            totalText.setText("我总获得" + medals.size() + "个勋章");
                            medalGrid.setVisibility(View.VISIBLE);
                            totalText.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception ignored) {
                    }
                    break;
                case 101:// 夜间模式
                    // Runs only when AppUtil.getIsnotifynew returns true. The count bar gets
                    // night_view_night_color directly, and the toolbar becomes the action bar with
                    // the up arrow shown.
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        // 设置底部导航
                        setDefaultNavBarColor(-12829633);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleBar, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), medalGrid, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), rootLayout, 2);
                        totalText.setBackgroundResource(R.color.night_view_night_color);

                        toolbar = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(MeMedalActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        StatusBarUtil2.setStatusBarMode(MeMedalActivity.this,false);
                    }
                    break;
            }
        }
    };
}
