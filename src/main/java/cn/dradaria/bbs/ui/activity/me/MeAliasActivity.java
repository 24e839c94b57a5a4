/*
 * Shows the user's current mobile tail and lets them replace it, using form requests with mod
 * "mobile_tail" sent through executeRequest. onCreate binds the views, starts an asynchronous
 * fetch of the current tail, and queues message 101 to apply night-mode colors. Both OkHttp
 * callbacks parse the JSON into the shared aliasBean field and then post a message code to
 * handler23, so all view changes happen in handleMessage on the main thread. Network failures and
 * parse exceptions send no message and leave the screen as it was.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MeAliasBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

import java.io.IOException;

public class MeAliasActivity extends BaseActivity2 {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_alias;
    }

    private TextView titleView10;
    private ImageView backButton4;
    private Button commitButton;
    private TextView mobileTailText;
    private EditText aliasEditText;
    /**
     * Written on the OkHttp callback thread and read later in handleMessage, so each case there
     * sees whichever response was parsed most recently.
     */
    private MeAliasBean aliasBean;
    private LinearLayout aliasLayout2,aliasLayout;
    private RelativeLayout titleBar;
    private Toolbar toolbar16;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        // The fetch is only enqueued here, so setting the title afterwards does not wait for the
        // network.
        loginWithAccount();
        // Posted rather than run inline, so the night-mode styling runs after onCreate returns, on
        // the main looper.
        handler23.sendEmptyMessage(101);
    }

    private void initToolbar() {
        titleView10 = (TextView) findViewById(R.id.title_tv_center);
        backButton4 = (ImageView) findViewById(R.id.title_iv_back);
        commitButton = (Button) findViewById(R.id.alias_btn_commit);
        mobileTailText = (TextView) findViewById(R.id.alias_tv_name1);
        aliasEditText = (EditText) findViewById(R.id.alias_et_name1);
        aliasLayout2=(LinearLayout) findViewById(R.id.alias_ll2);
        aliasLayout=(LinearLayout) findViewById(R.id.alias_ll);
        titleBar=(RelativeLayout) findViewById(R.id.base_rl_title);
        // The activity itself is the listener; clicks are routed by view id in onClick.
        commitButton.setOnClickListener(this);
        backButton4.setOnClickListener(this);
    }

    private void loginWithAccount() {
        fetchMobileTail();
        titleView10.setText(getResources().getText(R.string.me_xwb) + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.alias_btn_commit:
                // Only an exactly empty string is rejected, so text made of spaces is still
                // submitted.
                if(!aliasEditText.getText().toString().equals("")) {
                    submitAlias();
                }else{
                showToast("信息不能为空");
                }
                break;
        }
    }
    /**
     * Adds act "edit" and the typed name to the fetch parameters; errCode 0 posts message 2, and
     * any other code posts message 4 so the server's errMsg is shown.
     */
    private void submitAlias(){
        executeRequest(new FormBody.Builder()
                .add("mod", "mobile_tail")
                .add("act", "edit")
                .add("name", aliasEditText.getText().toString())
                .add("uid", getUid())
                .add("token", getToken4())
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // The body can be read only once; if reading, parsing or the errCode check
                    // below throws, the empty catch means no message is posted.
                    aliasBean = gson.fromJson(response.body().string(), MeAliasBean.class);


                    if (aliasBean.errCode == 0) {
                        handler23.sendEmptyMessage(2);
                    } else {
                        handler23.sendEmptyMessage(4);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Sends no act or name, so it only reads the stored tail: errCode 0 posts message 1, and -1
     * posts message 3 so the device model is shown instead.
     */
    private void fetchMobileTail() {
        executeRequest(new FormBody.Builder()
                .add("mod", "mobile_tail")
                .add("uid", getUid())
                .add("token", getToken4())
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    aliasBean = gson.fromJson(response.body().string(), MeAliasBean.class);


                    if (aliasBean.errCode == 0) {
                        handler23.sendEmptyMessage(1);
                    }
                    // Codes other than 0 and -1, for example 5, post nothing and leave the tail
                    // text unchanged.
                    if (aliasBean.errCode == -1) {
                        handler23.sendEmptyMessage(3);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    // 1: tail loaded, 2: saved, 3: no tail set (show device model), 4: error, 101: night mode styling
    Handler handler23 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mobileTailText.setText(aliasBean.mobilTail);
                    break;
                case 2:
                    // Shows the tail returned by the edit response rather than the text that was
                    // typed, then clears the input for the next entry.
                    mobileTailText.setText(aliasBean.mobilTail);
                    aliasEditText.setText("");
                    showToast("保存成功");
                    break;
                case 3:
                    // Build.MODEL is the device's model string from the Android platform, used as
                    // the displayed tail when none is set.
                    mobileTailText.setText(Build.MODEL);
                    break;
                case 4:
                    showToast(aliasBean.errMsg);
                    break;
                case 101:
                    // When the flag is false nothing is restyled, and the layout's default colors
                    // stay in place.
                    if(AppUtil.getIsnotifynew(getApplicationContext())==true){
                        // The toolbar is looked up only here because it is needed for this styling
                        // path.
                        toolbar16 = (Toolbar)findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(MeAliasActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar16);
                        if(getSupportActionBar() != null){
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        setDefaultNavBarColor(0xff3c3c3f);
                        // The third argument, 2, is passed the same way to every NightModeUtils
                        // call in this branch.
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleBar, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), aliasLayout2, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), aliasLayout, 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), aliasEditText, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), aliasEditText, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), mobileTailText, 2);
                        // Passing false leaves the status bar icons in their non-light mode, to
                        // match the dark title color set above.
                        StatusBarUtil2.setStatusBarLightMode(MeAliasActivity.this, false);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
