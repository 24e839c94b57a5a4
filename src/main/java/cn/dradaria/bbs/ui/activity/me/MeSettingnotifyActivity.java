/*
 * Shows a switch for push notifications and keeps it in step with the boolean preference
 * isnotifynew. loginWithAccount binds the views and sets the switch icon from that preference. A
 * tap on the switch either unregisters from NeoPushClient and stores false, or registers through
 * enableNotify and stores true; in both cases all three icons are swapped together. A queued
 * message 101 then restyles the screen when AppUtil.getIsnotifynew returns true.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.baseUtil;
import cn.dradaria.neopush.sdk.NeoPushClient;

import java.util.ArrayList;
import java.util.List;

public class MeSettingnotifyActivity extends BaseActivity2 {

    private ImageView notifyIv;
    private ImageView bellIv;
    private ImageView vibrateIv;
    private boolean notifyEnabled;
    private TextView tsBgTv;
    private TextView newsTv;
    private Toolbar toolbar;
    private RelativeLayout titleLayout;
    private LinearLayout contentLayout;
    private RelativeLayout settingLayout;
    private View viewBg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_settingnofify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loginWithAccount has to run before message 101 is handled, because it binds titleLayout,
        // tsBgTv and the other views the theme step touches.
        loginWithAccount();
        initToolbar();
        handler.sendEmptyMessage(101);
    }

    private void initToolbar() {
        // This only warns with a toast when offline; nothing is skipped, and the switch can still
        // be tapped.
        if (!baseUtil.isNetworkAvailable(this)){
            ToastUtil.showToast(this, "请检查网络", 1000);
        }
    }

    private void loginWithAccount() {
        setTitleText("新消息通知");

        notifyIv = findViewById(R.id.setting_iv_nofify);
        bellIv = findViewById(R.id.setting_iv_bell);
        vibrateIv = findViewById(R.id.setting_iv_vibrate);
        // Only notifyIv is set from the preference here. bellIv and vibrateIv keep their layout
        // images until the switch is first tapped.
        if (isNotifyEnabled()) {
            notifyIv.setImageResource(R.mipmap.me_but_dakai_default);
        } else {
            notifyIv.setImageResource(R.mipmap.me_but_guanbi_default);
        }
        tsBgTv = findViewById(R.id.settingn_tv_ts_bg);
        newsTv = findViewById(R.id.settingn_tv_news);
        notifyIv.setOnClickListener(this);
        bellIv.setOnClickListener(this);
        vibrateIv.setOnClickListener(this);

        titleLayout = findViewById(R.id.base_rl_title);
        contentLayout = findViewById(R.id.settingn_ll_bg);
        settingLayout = findViewById(R.id.settingn_rl_bg);
        viewBg = findViewById(R.id.settingn_view_bg);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;
            case R.id.setting_iv_nofify:
                // The stored preference, not the notifyEnabled field, decides which way the toggle
                // goes, so it follows what was last written, even from an earlier launch.
                if (isNotifyEnabled()) {
                    NeoPushClient.unregister(this, "");
                    PrefsUtil.setBoolean(this, "isnotifynew", false);
                    notifyIv.setImageResource(R.mipmap.me_but_guanbi_default);
                    bellIv.setImageResource(R.mipmap.me_but_guanbi_default);
                    vibrateIv.setImageResource(R.mipmap.me_but_guanbi_default);
                    // notifyEnabled is read back from the preference after the write, so it is
                    // false at this point.
                    notifyEnabled = isNotifyEnabled();
                } else {
                    enableNotify();
                }
                break;
        }
    }

    private boolean isNotifyEnabled() {
        // This returns true when the key has never been written, so a fresh install counts as
        // enabled and shows the open icon.
        return PrefsUtil.getBoolean2(this, "isnotifynew", true);
    }

    private void enableNotify() {
        // Registration uses a single topic, SystemMessage. The preference is written as true right
        // after the register call, and the three icons switch to the open image together.
        List<String> topic = new ArrayList<>();
        topic.add("SystemMessage");
        NeoPushClient.register(this,"YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY", topic, "RegisterpPush");
        PrefsUtil.setBoolean(this, "isnotifynew", true);
        notifyEnabled = isNotifyEnabled();
        notifyIv.setImageResource(R.mipmap.me_but_dakai_default);
        bellIv.setImageResource(R.mipmap.me_but_dakai_default);
        vibrateIv.setImageResource(R.mipmap.me_but_dakai_default);
    }

    //判断主题

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    //判断主题
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(),titleLayout,2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(),contentLayout,2);
                        NightModeUtils.setTagBackGroundColor(getApplicationContext(),settingLayout,2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(),viewBg,2);
                        tsBgTv.setBackgroundResource(R.color.night_view_night_color);
                        NightModeUtils.setText1Color(getApplicationContext(),newsTv,2);
                        toolbar = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(MeSettingnotifyActivity.this, getResources().getColor(
                                R.color.night_title_color),0);
                        setSupportActionBar(toolbar);// 用AppCompatActivity的方法去设置ActionBar
                        if (null != getSupportActionBar()) {// 判断ActionBar是否可用
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 设置ActionBar左边可点击
                        }
                        StatusBarUtil2.setStatusBarLightMode(MeSettingnotifyActivity.this,false);
                    }
                    break;
            }
        }
    };
}
