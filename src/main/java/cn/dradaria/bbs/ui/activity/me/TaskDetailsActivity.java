/*
 * Shows one task, fetched by the id passed in the "taskid" extra, and lets the user apply for it
 * or claim its reward. Three POSTs to the same endpoint share one form shape and differ only in
 * act: detail, apply and draw. Each parses the body with Gson on OkHttp's background thread,
 * stores the result in a field and sends a handler message. The main-thread handler then fills the
 * views or updates the action button. The string taskDetail.result.viewStatus decides both the
 * button's look and what a tap on it does, so the handler rewrites it whenever an apply or draw
 * succeeds.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.TaskDetailBean;
import cn.dradaria.bbs.bean.TaskDetailOtherBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

import java.io.IOException;

public class TaskDetailsActivity extends BaseActivity2 {

    /**
     * Set only when message 101 applies night colours.
     */
    private Toolbar toolbar;
    private ImageView backIcon;
    private TextView titleText;
    private TextView descText;
    private TextView rewardText;
    private TextView timeText;
    private TextView applyText;
    private TextView getButton;
    private TextView goBackButton;
    /**
     * The loading bar and detailContent swap visibility when message 1 arrives. A failed load
     * hides the bar but leaves the content hidden.
     */
    private ProgressBar loadingBar;
    private LinearLayout detailContent;
    private LinearLayout detailLayout;
    private RelativeLayout titleLayout;
    private View viewXs;
    private View viewJl;

    private TextView bmsText;
    private TextView bjlText;
    private TextView bzqText;
    private TextView btjText;

    /**
     * Read once from the "taskid" extra and sent as task_id in all three requests.
     */
    private String taskId;
    /**
     * Written on the OkHttp callback thread and read by the handler and onClick on the main
     * thread. It stays null until a detail body parses.
     */
    private TaskDetailBean taskDetail;
    /**
     * Holds the last parsed apply or draw response; both requests share it, so message 4 shows the
     * errMsg of whichever finished last.
     */
    private TaskDetailOtherBean taskOther;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_task_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_iv_back:
                exitActivity();
                break;
            case R.id.detail_tv_get:
                // Only statuses "1" and "3" send a request; every other status makes a tap do
                // nothing.
                switch (taskDetail.result.viewStatus){
                    case "1":
                        applyTask();
                        break;
                    case "3":
                        drawReward();
                        break;
                }
                break;
            case R.id.detail_tv_goback:
                exitActivity();
                break;
        }
    }


    /**
     * initToolbar starts the detail request, yet hiding the content and showing the progress bar
     * afterwards still holds. Message 1 is handled on the main thread only after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginWithAccount();
        initToolbar();
        detailContent.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(101);
    }

    /**
     * Reads the task id first because the detail request built next sends it as task_id.
     */
    private void initToolbar() {
        taskId = getIntent().getStringExtra("taskid");
        loadTaskDetail();
    }

    /**
     * Binds the views and makes this activity the click listener for the back icon, the action
     * button and the go-back button. It must run before anything that reads these fields.
     */
    private void loginWithAccount() {
        backIcon = (ImageView) findViewById(R.id.detail_iv_back);
        titleText = (TextView) findViewById(R.id.detail_tv_title);
        descText = (TextView) findViewById(R.id.detail_tv_ms);
        rewardText = (TextView) findViewById(R.id.detail_tv_jl);
        timeText = (TextView) findViewById(R.id.detail_tv_time);
        applyText = (TextView) findViewById(R.id.detail_tv_sq);
        getButton = (TextView) findViewById(R.id.detail_tv_get);
        goBackButton = (TextView) findViewById(R.id.detail_tv_goback);
        detailLayout = (LinearLayout) findViewById(R.id.detail_ll);
        titleLayout = (RelativeLayout) findViewById(R.id.detail_rl_title);
        viewXs = findViewById(R.id.me_task_view_xs);
        viewJl = findViewById(R.id.me_task_view_jl);

        bmsText = (TextView) findViewById(R.id.detail_tv_bms);
        bjlText = (TextView) findViewById(R.id.detail_tv_bjl);
        bzqText = (TextView) findViewById(R.id.detail_tv_bzq);
        btjText = (TextView) findViewById(R.id.detail_tv_btj);

        loadingBar = (ProgressBar) findViewById(R.id.load_taskd_pb);
        detailContent = (LinearLayout) findViewById(R.id.detail_ll_rw);

        getButton.setOnClickListener(this);
        goBackButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    /**
     * 获取任务详情
     */
    private void loadTaskDetail() {
        // uid and token come from the base class. The act value selects the server operation, here
        // the detail query.
        FormBody formBody = new FormBody.Builder().add("mod", "task")
                .add("act", "detail")
                .add("task_id", taskId)
                .add("uid", getUid())
                .add("token", getToken()).build();

        Request httpRequest = new Request.Builder()
                .url("https://bbs.app.example/webapp.php").post(formBody).build();
        // OkHttp runs these callbacks on a background thread, so views are only changed through
        // the handler. A failed call hides the progress bar and says so; an unparsable body posts
        // no message, so the screen keeps showing the progress bar.
        MainApplication.getRequestManager().newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingBar.setVisibility(View.GONE);
                        showToast("加载失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    // The field is assigned before message 1 is sent, so the handler reads the
                    // parsed object. The body is read once as a string.
                    taskDetail = gson.fromJson(response.body().string(), TaskDetailBean.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 领取任务
     */
    private void applyTask() {
        System.out.println("::");
        FormBody formBody = new FormBody.Builder().add("mod", "task")
                .add("act", "apply")
                .add("task_id", taskId)
                .add("uid", getUid())
                .add("token", getToken()).build();

        Request httpRequest = new Request.Builder()
                .url("https://bbs.app.example/webapp.php").post(formBody).build();
        // A network failure sends no message and no toast, so the button keeps its current text
        // and status.
        MainApplication.getRequestManager().newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    taskOther = gson.fromJson(response.body().string(), TaskDetailOtherBean.class);
                    // errCode 0 moves the screen to the in-progress state through message 2. Any
                    // other code shows errMsg through message 4. A body that fails to parse sends
                    // no message at all.
                    if (taskOther.errCode == 0) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 获取奖励
     */
    private void drawReward() {
        // Same form as applyTask but with act "draw". Success sends message 3, which marks the
        // task done.
        FormBody formBody = new FormBody.Builder().add("mod", "task")
                .add("act", "draw")
                .add("task_id", taskId)
                .add("uid", getUid())
                .add("token", getToken()).build();

        Request httpRequest = new Request.Builder()
                .url("https://bbs.app.example/webapp.php").post(formBody).build();
        MainApplication.getRequestManager().newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    taskOther = gson.fromJson(response.body().string(), TaskDetailOtherBean.class);
                    if (taskOther.errCode == 0) {
                        handler.sendEmptyMessage(3);
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Runs on the main looper: 1 fills the detail, 2 and 3 record a successful apply or draw, 4
     * shows the server's error text, and 101 applies night colours.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A null result, or any other error while filling the views, is caught, and
                    // the views not yet set keep what the layout gave them.
                    try {
                        loadingBar.setVisibility(View.GONE);
                        detailContent.setVisibility(View.VISIBLE);
                        titleText.setText(taskDetail.result.name);
                        descText.setText(taskDetail.result.description);
                        rewardText.setText(taskDetail.result.reward);
                        timeText.setText(taskDetail.result.period);
                        timeText.setText(taskDetail.result.period);
                        applyText.setText(taskDetail.result.applyperm);

                        // Statuses "1" and "3" are the two that onClick acts on, and they get
                        // white text on red_ee. The others get grey text and keep the layout's
                        // background. An unlisted status leaves the button text as the layout sets
                        // it.
                        switch (taskDetail.result.viewStatus) {
                            case "1":
                                getButton.setText("领取任务");
                                getButton.setTextColor(0xFFFFFFFF);
                                getButton.setBackgroundResource(R.color.red_ee);
                                break;
                            case "2":
                                getButton.setText("领取失效");
                                getButton.setTextColor(0xFF888888);
                                break;
                            case "3":
                                getButton.setText("领取奖励");
                                getButton.setTextColor(0xFFFFFFFF);
                                getButton.setBackgroundResource(R.color.red_ee);
                                break;
                            case "4":
                                getButton.setText("进行中");
                                getButton.setTextColor(0xFF888888);
                                break;
                            case "5":
                                getButton.setText("已完成");
                                getButton.setTextColor(0xFF888888);
                                break;
                            case "6":
                                getButton.setText("任务失败");
                                getButton.setTextColor(0xFF888888);
                                break;
                        }
                    } catch (Exception e) {

                    }
                    break;
                // The button and the status that onClick reads change together: "4" (in
                // progress) and "5" (done) send no request.
                case 2:
                    taskDetail.result.viewStatus = "4";
                    getButton.setText("进行中");
                    getButton.setTextColor(0xFF888888);
                    getButton.setBackgroundResource(R.color.base_dd);
                    break;
                case 3:
                    taskDetail.result.viewStatus = "5";
                    getButton.setText("  已完成  ");
                    getButton.setTextColor(0xFF888888);
                    getButton.setBackgroundResource(R.color.base_dd);
                    break;
                case 4:
                    // taskOther is set here, because message 4 is only sent after an apply or draw
                    // body has parsed.
                    showToast(taskOther.errMsg);
                    break;
                case 101:
                    // Applied only when AppUtil.getIsnotifynew returns true; otherwise the day
                    // colours from the layout remain.
                    if (AppUtil.getIsnotifynew(getApplicationContext())){
                        toolbar = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(TaskDetailsActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar);
                        if (getSupportActionBar() != null){
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        setDefaultNavBarColor(0xFF3C3C3F);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), detailLayout, 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), viewXs, 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), viewJl, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), titleText, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), bmsText, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), bzqText, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), bjlText, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), btjText, 2);
                        StatusBarUtil2.setStatusBarLightMode(TaskDetailsActivity.this, false);
                    }
                    break;
            }
        }
    };
}
