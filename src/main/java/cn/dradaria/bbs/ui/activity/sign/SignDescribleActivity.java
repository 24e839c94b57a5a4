/*
 * Shows a fixed sign-in explanation screen. After the base onCreate, initToolbar looks up the
 * views, sets the title text and routes the back icon to onClick. A queued 101 message then
 * restyles the screen, but only when AppUtil.getIsnotifynew is true.
 */
package cn.dradaria.bbs.ui.activity.sign;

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
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

public class SignDescribleActivity extends BaseActivity2 {
    private LinearLayout llBg, llDescribeBg;
    private RelativeLayout rlTitle;
    private ImageView ivBack;
    private TextView tvTitle, tvSmContent;
    private Toolbar toolbar4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_describle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        // Sending the message instead of styling inline defers the work to a later pass of the
        // main looper, after onCreate has returned. The handler reads the fields initToolbar has
        // just filled, so initToolbar must run first.
        handler4.sendEmptyMessage(101);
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


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, here the
     * main thread, so view changes in handleMessage run there. Only code 101 is handled; other
     * codes are ignored.
     */
    Handler handler4 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // When the flag is false nothing is changed and the layout's own colours stay.
                    if(AppUtil.getIsnotifynew(getApplicationContext())) {
                        toolbar4 = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(SignDescribleActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar4);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        setDefaultNavBarColor(0xFF3C3C3F);//底栏
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(),rlTitle,(byte) 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(),llDescribeBg,(byte) 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(),llBg,(byte) 2);
                        NightModeUtils.setText1Color(getApplicationContext(),tvSmContent,(byte) 2);
                        StatusBarUtil2.setStatusBarMode(SignDescribleActivity.this,false);
                    }
                    break;
            }
        }
    };


    /**
     * Caches the views that handler4 restyles and wires ivBack to this activity's onClick, where
     * title_iv_back leads to exitActivity.
     */
    private void initToolbar() {
        llBg = (LinearLayout) findViewById(R.id.descrble_ll_bg);
        ivBack = (ImageView) findViewById(R.id.title_iv_back);
        tvTitle = (TextView) findViewById(R.id.title_tv_center);
        rlTitle = (RelativeLayout) findViewById(R.id.base_rl_title);
        llDescribeBg = (LinearLayout) findViewById(R.id.describle_ll_bg);
        tvSmContent = (TextView) findViewById(R.id.describle_tv_sm);
        tvTitle.setText(R.string.sign_sm_title);
        ivBack.setOnClickListener(this);
    }
}
