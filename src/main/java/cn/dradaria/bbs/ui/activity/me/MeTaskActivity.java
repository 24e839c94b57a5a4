/*
 * Shows the signed-in user's tasks in three tabs, using a list fetched from the forum server each
 * time the screen resumes. onResume calls loginWithAccount, which posts a form request; its
 * background callback parses the JSON into MeTaskBean, stores the three task lists and sends
 * message 1 to the handler. Message 1 then builds the adapter on the main thread for the current
 * tab. A tab click sets currentTab and sends message 6, 7 or 8, which restyle the tab headers and
 * send message 1 again once data exists. A row click opens TaskDetailsActivity with the task id
 * from the list for currentTab.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.MeTaskAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MeTaskBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class MeTaskActivity extends BaseActivity2 {

    /**
     * Selected tab: 1, 2 or 3 picks newerTasks, dailyTasks or achievementTasks in the row click
     * handler. It starts at 1 to match the first tab, which initToolbar highlights.
     */
    private int currentTab = 1;
    private RelativeLayout rootBackground;
    private RelativeLayout titleBackground;
    private RelativeLayout xsTab;
    private RelativeLayout jrTab;
    private RelativeLayout cjTab;
    private TextView xsTabText;
    private TextView jrTabText;
    private TextView cjTabText;
    private View xsIndicator;
    private View jrIndicator;
    private View cjIndicator;
    private ListView taskListView;
    /**
     * The three lists stay null until a response with errCode 0 arrives, and each new response
     * replaces them.
     */
    private List<MeTaskBean.Newer_task> newerTasks;
    private List<MeTaskBean.Daily_task> dailyTasks;
    private List<MeTaskBean.Achievement_task> achievementTasks;
    private MeTaskBean taskBean;
    /**
     * Replaced with a new instance on each message 1. It is null until the first data load, and
     * handlers 6 to 8 use that to tell whether a rebuild is needed.
     */
    private MeTaskAdapter taskAdapter;
    private ImageView backButton;
    private ProgressBar loadingProgress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
    }

    private void initToolbar() {
        rootBackground = findViewById(R.id.task_rl_bg);
        xsTab = findViewById(R.id.me_task_rl_xs);
        jrTab = findViewById(R.id.me_task_rl_jr);
        cjTab = findViewById(R.id.me_task_rl_cj);
        xsTabText = findViewById(R.id.me_task_tv_xs);
        jrTabText = findViewById(R.id.me_task_tv_jr);
        cjTabText = findViewById(R.id.me_task_tv_cj);
        xsIndicator = findViewById(R.id.me_task_view_xs);
        jrIndicator = findViewById(R.id.me_task_view_jr);
        cjIndicator = findViewById(R.id.me_task_view_cj);
        taskListView = findViewById(R.id.me_task_lv);
        backButton = findViewById(R.id.task_iv_back);
        loadingProgress = findViewById(R.id.load_task_pb);
        titleBackground = findViewById(R.id.task_rl_title_bg);
        // The activity is the click listener for the three tabs and the back button; onClick
        // dispatches on the view id.
        xsTab.setOnClickListener(this);
        jrTab.setOnClickListener(this);
        cjTab.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Message 101 is queued rather than run inline, so the night colours are applied on a
        // later pass of the main loop, after onCreate returns.
        handler.sendEmptyMessage(101);
        // The first tab is highlighted directly here instead of through message 6, matching the
        // starting currentTab of 1.
        xsTabText.setTextColor(getResources().getColor(R.color.red_ee));
        xsIndicator.setBackgroundResource(R.color.red_ee);
        taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), TaskDetailsActivity.class);
                // The position indexes whichever list matches currentTab. Each tab switch rebuilds
                // the adapter with the new currentTab, so rows and list stay aligned. For example,
                // tab 2 and position 0 read dailyTasks.get(0).taskid. An unknown tab starts the
                // details screen with no taskid extra.
                switch (currentTab) {
                    case 1:
                        intent.putExtra("taskid", newerTasks.get(position).taskid);
                        break;
                    case 2:
                        intent.putExtra("taskid", dailyTasks.get(position).taskid);
                        break;
                    case 3:
                        intent.putExtra("taskid", achievementTasks.get(position).taskid);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
                overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // currentTab is set before the message is sent, so the message 1 that follows builds the
        // adapter for the newly chosen tab.
        switch (v.getId()) {
            case R.id.task_iv_back:
                exitActivity();
                break;
            case R.id.me_task_rl_xs:
                currentTab = 1;
                handler.sendEmptyMessage(6);
                break;
            case R.id.me_task_rl_jr:
                currentTab = 2;
                handler.sendEmptyMessage(7);
                break;
            case R.id.me_task_rl_cj:
                currentTab = 3;
                handler.sendEmptyMessage(8);
                break;
            default:
                break;
        }
    }

    /**
     * Despite its name, this fetches the task list. The progress bar shown here is hidden only by
     * the failure path or by message 1. A non-zero errCode or a parse exception leaves the lists,
     * the adapter and the progress bar as they were.
     */
    private void loginWithAccount() {
        loadingProgress.setVisibility(View.VISIBLE);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("mod", "task");
        builder.add("act", "list");
        builder.add("uid", getUid());
        builder.add("token", getToken());
        FormBody requestBody = builder.build();
        // The form carries mod=task and act=list along with the user's uid and token.
        Request request = new Request.Builder().url("https://forum.example/webapp.php").post(requestBody).build();
        Call call = MainApplication.getRequestManager().newCall(request);
        // enqueue runs the callback off the main thread, so every view change is routed through
        // the handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Posts to the main thread, because the progress bar and the toast must not be
                // touched from the network thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingProgress.setVisibility(View.GONE);
                        showToast("加载失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    taskBean = gson.fromJson(response.body().string(), MeTaskBean.class);
                    // Only errCode 0 updates state. Any other code is ignored without feedback to
                    // the user.
                    if (taskBean.errCode == 0) {
                        achievementTasks = taskBean.result.achievement_task;
                        dailyTasks = taskBean.result.daily_task;
                        newerTasks = taskBean.result.newer_task;
                        // The lists are assigned before the message is sent, so handler case 1
                        // reads the fresh data.
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Created in a field initializer, so this no-argument Handler binds to the looper of the
     * thread constructing the activity. Messages: 1 rebuilds the list; 6, 7 and 8 select tabs 1, 2
     * and 3; 101 applies night styling.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadingProgress.setVisibility(View.GONE);
                    // The adapter gets all three lists plus currentTab and decides which one to
                    // display.
                    taskAdapter = new MeTaskAdapter(getApplicationContext(), newerTasks, dailyTasks, achievementTasks, currentTab);
                    taskListView.setAdapter(taskAdapter);
                    break;
                case 6:
                    xsTabText.setTextColor(getResources().getColor(R.color.red_ee));
                    xsIndicator.setVisibility(View.VISIBLE);
                    xsIndicator.setBackgroundResource(R.color.red_ee);
                    jrTabText.setTextColor(getResources().getColor(R.color.base_88));
                    jrIndicator.setVisibility(View.GONE);
                    cjTabText.setTextColor(getResources().getColor(R.color.base_88));
                    cjIndicator.setVisibility(View.GONE);
                    // Before the first load the adapter is null, so only the headers change; the
                    // first message 1 after loading uses whatever tab is current by then. Clearing
                    // the adapter and sending 1 rebuilds it for the new tab.
                    if (taskAdapter != null) {
                        taskAdapter = null;
                        handler.sendEmptyMessage(1);
                    }
                    break;
                case 7:
                    xsTabText.setTextColor(getResources().getColor(R.color.base_88));
                    xsIndicator.setVisibility(View.GONE);
                    // In cases 7 and 8 the first tab's indicator is also reset to white, while the
                    // other indicators are only hidden.
                    xsIndicator.setBackgroundResource(R.color.white);
                    jrTabText.setTextColor(getResources().getColor(R.color.red_ee));
                    jrIndicator.setVisibility(View.VISIBLE);
                    jrIndicator.setBackgroundResource(R.color.red_ee);
                    cjTabText.setTextColor(getResources().getColor(R.color.base_88));
                    cjIndicator.setVisibility(View.GONE);
                    if (taskAdapter != null) {
                        taskAdapter = null;
                        handler.sendEmptyMessage(1);
                    }
                    break;
                case 8:
                    xsTabText.setTextColor(getResources().getColor(R.color.base_88));
                    xsIndicator.setVisibility(View.GONE);
                    xsIndicator.setBackgroundResource(R.color.white);
                    jrTabText.setTextColor(getResources().getColor(R.color.base_88));
                    jrIndicator.setVisibility(View.GONE);
                    cjTabText.setTextColor(getResources().getColor(R.color.red_ee));
                    cjIndicator.setVisibility(View.VISIBLE);
                    cjIndicator.setBackgroundResource(R.color.red_ee);
                    if (taskAdapter != null) {
                        taskAdapter = null;
                        handler.sendEmptyMessage(1);
                    }
                    break;
                case 101:
                    // The dark palette is applied only when this AppUtil flag is true; otherwise
                    // the layout's own colours remain. Every NightModeUtils call receives the same
                    // argument, 2.
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        setDefaultNavBarColor(0xff3C3C3F);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleBackground, 2);
                        NightModeUtils.setBackGroundTaskColor(getApplicationContext(), xsTab, 2);
                        NightModeUtils.setBackGroundTaskColor(getApplicationContext(), jrTab, 2);
                        NightModeUtils.setBackGroundTaskColor(getApplicationContext(), cjTab, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), taskListView, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), rootBackground, 2);

                        // toolbar is looked up and set as the action bar only in this branch, so
                        // it stays null when the flag is false.
                        toolbar = findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(MeTaskActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        // Passes false to StatusBarUtil2's light-mode setter after setting the
                        // night status bar colour.
                        StatusBarUtil2.setStatusBarLightMode(MeTaskActivity.this, false);
                    }
                    break;
            }
        }

    };
    private Toolbar toolbar;

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, including the first one and each return from
        // TaskDetailsActivity, so the task list is refreshed each time.
        loginWithAccount();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates to the base class; handling configuration changes here adds no extra
        // behaviour.
        super.onConfigurationChanged(newConfig);
    }
}
