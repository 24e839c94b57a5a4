/*
 * Shows the about screen with its contact rows and two protocol links, and restyles it for the
 * alternate theme. onCreate sets the title and binds every view in initToolbar, then only toasts
 * if the network is down. It then queues message 101, whose handler recolours the layout, dividers
 * and texts through NightModeUtils with mode 2 and installs the toolbar when
 * AppUtil.getIsnotifynew returns true. Clicks on either protocol row open the matching protocol
 * screen with an animation.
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
import cn.dradaria.bbs.ui.activity.login.LoginProtocolPrivateActivity;
import cn.dradaria.bbs.ui.activity.login.LoginProtocolUserActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.baseUtil;

public class MeSettingaboutActivity extends BaseActivity2 {

    private Toolbar toolbar;
    private RelativeLayout aboutBgLayout;
    private RelativeLayout titleLayout;
    private LinearLayout aboutLayout;
    private ImageView aboutBgImage;
    private LinearLayout contentLayout;
    private View view1, view2, view3, view4, view5, view6;
    private TextView wxTv, wbTv, serviceTv, emailTv, bbsTv;
    private TextView privateTv,userTv;
    private ImageView privateIv,userIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_settingabout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        loginWithAccount();
        // The theme message is queued only after initToolbar has bound the views, and the handler
        // runs after onCreate returns, so every field it styles is already set.
        handler.sendEmptyMessage(101);
    }

    /**
     * Besides setting the title, this binds every view that the theme step recolours. It sends
     * clicks on both protocol rows, text and icon alike, to onClick.
     */
    private void initToolbar() {
        setTitleText(getResources().getText(R.string.me_setting_about) + "");
        aboutBgLayout = findViewById(R.id.about_rl_bg);
        titleLayout = findViewById(R.id.base_rl_title);
        aboutLayout = findViewById(R.id.about_ll_bg);
        aboutBgImage = findViewById(R.id.welcome_iv_ad);
        contentLayout = findViewById(R.id.about_content_bg);
        view1 = findViewById(R.id.about_view_1);
        view2 = findViewById(R.id.about_view_2);
        view3 = findViewById(R.id.about_view_3);
        view4 = findViewById(R.id.about_view_4);
        view5 = findViewById(R.id.about_view_5);
        view6 = findViewById(R.id.about_view_6);
        wxTv = findViewById(R.id.about_tv_wx);
        wbTv = findViewById(R.id.about_tv_wb);
        serviceTv = findViewById(R.id.about_tv_service);
        emailTv = findViewById(R.id.about_tv_em);
        bbsTv = findViewById(R.id.about_tv_bbs);
        privateTv = findViewById(R.id.about_tv_private);
        userTv = findViewById(R.id.about_tv_user);

        privateIv = findViewById(R.id.about_iv_private);
        userIv = findViewById(R.id.about_iv_user);
        privateTv.setOnClickListener(this);
        userTv.setOnClickListener(this);
        privateIv.setOnClickListener(this);
        userIv.setOnClickListener(this);
    }

    private void loginWithAccount() {
        // This only warns with a toast when no network is found; nothing else on the screen is
        // skipped or changed.
        if (!baseUtil.isNetworkAvailable(this)){
            ToastUtil.showToast(this, "请检查网络", 1000);
        }

    }

    @Override
    public void onClick(View v) {
        // The text and icon of each protocol row share one case, so either opens the same screen.
        // Ids without a case do nothing.
        switch (v.getId()){
            case R.id.title_iv_back:
                exitActivity();
                break;
            case R.id.about_tv_private:
            case R.id.about_iv_private:
                startActivityWithAnim(LoginProtocolPrivateActivity.class);
                break;
            case R.id.about_tv_user:
            case R.id.about_iv_user:
                startActivityWithAnim(LoginProtocolUserActivity.class);
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    //判断主题
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        // This is an opaque ARGB value, with alpha FF, for the navigation bar.
                        setDefaultNavBarColor(0xFF3C3C3F);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(),titleLayout,2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(),aboutBgLayout,2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(),contentLayout,2);

                        // All six divider views and the seven text views get the same mode 2 call,
                        // so a view added to the layout needs its own call here to follow the
                        // theme.
                        NightModeUtils.setViewGroundColor(getApplicationContext(),view1,2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(),view2,2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(),view3,2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(),view4,2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(),view5,2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(),view6,2);

                        NightModeUtils.setText1Color(getApplicationContext(),wxTv,2);
                        NightModeUtils.setText1Color(getApplicationContext(),wbTv,2);
                        NightModeUtils.setText1Color(getApplicationContext(),serviceTv,2);
                        NightModeUtils.setText1Color(getApplicationContext(),emailTv,2);
                        NightModeUtils.setText1Color(getApplicationContext(),bbsTv,2);
                        NightModeUtils.setText1Color(getApplicationContext(),privateTv,2);
                        NightModeUtils.setText1Color(getApplicationContext(),userTv,2);

                        aboutBgImage.setImageResource(R.mipmap.about_night_bg);

                        // The toolbar is looked up only in this branch. It is installed as the
                        // support action bar after the status bar colour is set, and the null
                        // check keeps the up-arrow call from running when no action bar is
                        // available.
                        toolbar = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(MeSettingaboutActivity.this, getResources().getColor(
                                R.color.night_title_color),0);
                        setSupportActionBar(toolbar);// 用AppCompatActivity的方法去设置ActionBar
                        if (null != getSupportActionBar()) {// 判断ActionBar是否可用
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 设置ActionBar左边可点击
                        }
                        StatusBarUtil2.setStatusBarLightMode(MeSettingaboutActivity.this,false);
                    }
                    break;
            }
        }
    };
}
