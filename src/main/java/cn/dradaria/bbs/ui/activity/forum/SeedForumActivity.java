/*
 * Shows the sub-forums of one forum in a grid. The forum name and id come from the launching
 * intent's "fName" and "fid" extras. onCreate sets the title and posts a section_list/sub_section
 * request on the shared OkHttp client. A reply with errCode "0" stores the list and sends message
 * 1 to handler20, which binds MyBoardAdapter on the main thread. A grid tap opens
 * ForumSecondActivity with the tapped entry's fid. Message 101 applies night-mode styling.
 */
package cn.dradaria.bbs.ui.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.MyBoardAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.SeedForumBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class SeedForumActivity extends BaseActivity2 {

    private ImageView backButton3;
    private TextView titleText;

    private String forumName;
    private String forumId;

    private GridView forumGrid;

    private SeedForumBean seedData;
    private List<SeedForumBean.Result> forumList;
    private MyBoardAdapter forumAdapter;

    private RelativeLayout titleBar;
    private LinearLayout bodyLayout;
    private View titleDivider;

    private Toolbar toolbar12;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_seed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sent before initViews, yet the message is only queued on the main looper. It is handled
        // after onCreate returns, when titleBar, titleText and the other views are already
        // assigned.
        handler20.sendEmptyMessage(101);

        initViews();
        initListeners();
        initTitle();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forum_seed_back:
                exitActivity();
                break;
        }
    }

    private void initViews() {
        // Both values are read once here; forumId is later sent as the fid form field and
        // forumName becomes the title.
        forumName = getIntent().getStringExtra("fName");
        forumId = getIntent().getStringExtra("fid");

        backButton3 = (ImageView) findViewById(R.id.forum_seed_back);
        titleText = (TextView) findViewById(R.id.forum_seed_title);
        forumGrid = (GridView) findViewById(R.id.forum_seed_gv);
        titleBar = (RelativeLayout) findViewById(R.id.seed_rl_title_bg);
        bodyLayout = (LinearLayout) findViewById(R.id.seed_ll_bg);
        titleDivider = findViewById(R.id.forum_seed_title_view);

    }

    private void initListeners() {
        backButton3.setOnClickListener(this);
        try {
            forumGrid
                    .setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            Intent intent = new Intent(getApplicationContext(),
                                    ForumSecondActivity.class);
                            // position indexes forumList, the same list given to the adapter, so grid
                            // positions match list entries. Only the fid is passed to the next
                            // screen.
                            intent.putExtra("fid", forumList.get(position).fid);

                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_right_in,
                                    R.anim.activity_left_out);
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Sets the title from the intent's name, then starts the sub-forum request; runs after
     * initViews because it uses titleText.
     */
    private void initTitle() {
        titleText.setText(forumName);
        fetchSubForums();
    }

    /**
     * Builds its own POST to the fixed webapp.php URL and sends it through MainApplication's
     * shared client. A failed call does nothing, so the grid stays empty.
     */
    private void fetchSubForums() {
        FormBody req = new FormBody.Builder().add("mod", "section_list")
                .add("act", "sub_section").add("fid", forumId)
                .add("uid", getUid()).add("token", getToken4()).build();
        Request hr = new Request.Builder().url("https://bbs.forum.example/webapp.php").post(req)
                .build();
        Call call = MainApplication.getRequestManager().newCall(hr);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                try {
                    seedData = gson.fromJson(response.body().string(),
                            SeedForumBean.class);
                    // Only errCode "0" updates forumList and triggers message 1. Any other code,
                    // or an exception such as a parse error or a null errCode, leaves the screen
                    // unchanged.
                    if (seedData.errCode.equals("0")) {
                        forumList = seedData.result;
                        handler20.sendEmptyMessage(1);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    // 接收数据
    Handler handler20 = new Handler() {
        // Message 1 rebuilds the adapter from forumList, which the network thread assigned before
        // sending. Message 101 applies night styling.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    try {
                        forumAdapter = new MyBoardAdapter(getApplicationContext(),
                                forumList);
                        forumGrid.setAdapter(forumAdapter);
                    } catch (Exception e) {

                    }
                    break;

                // Applies only when AppUtil.getIsnotifynew returns true. It uses mode 2 colors for
                // the title, title text, divider and body, installs the toolbar as action bar with
                // an up arrow, and turns off light status-bar mode.
                case 101:
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        setDefaultNavBarColor(0xff3c3c3f);
                        NightModeUtils.setTitleBackGroundColor(
                                getApplicationContext(), titleBar, 2);

                        NightModeUtils.setText1Color(
                                getApplicationContext(), titleText, 2);

                        NightModeUtils.setViewGroundColor(
                                getApplicationContext(), titleDivider, 2);

                        NightModeUtils.setBackGroundColor(
                                getApplicationContext(), bodyLayout, 2);

                        toolbar12 = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(SeedForumActivity.this,
                                getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar12);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }

                        StatusBarUtil2.setStatusBarLightMode(SeedForumActivity.this, false);
                    }
                    break;
            }

        }

    };

}
