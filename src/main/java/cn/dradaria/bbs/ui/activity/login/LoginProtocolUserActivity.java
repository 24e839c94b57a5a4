/*
 * Shows the user agreement page with a back arrow in the title bar. onCreate posts message 101 to
 * its own handler. The handler applies night colors to the title, body, text, status bar and
 * navigation bar only when AppUtil.getIsnotifynew returns true. There is no back key override
 * here, and onDestroy calls finishWithAnimation after super.onDestroy.
 */
package cn.dradaria.bbs.ui.activity.login;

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
import cn.dradaria.bbs.base.BaseLoginActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

public class LoginProtocolUserActivity extends BaseLoginActivity {
    private ImageView backImage;
    private TextView titleView8;
    private TextView contentView;
    private RelativeLayout titleLayout;
    private LinearLayout bodyLayout;
    private Toolbar toolbar14;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUi();
        // 0x65 is 101, the case handled below. Posting it lets the styling run after onCreate
        // returns.
        handler.sendEmptyMessage(0x65);

    }
    /**
     * The views the handler recolors are kept in fields here, before message 101 can be handled.
     */
    private void initUi() {
        titleLayout= (RelativeLayout) findViewById(R.id.base_rl_title);
        bodyLayout=(LinearLayout) findViewById(R.id.protocol_ll_bg);
        backImage=(ImageView)findViewById(R.id.title_iv_back);
        titleView8=(TextView) findViewById(R.id.title_tv_center);
        contentView=(TextView) findViewById(R.id.login_tv_1);

        backImage.setOnClickListener(this);
        titleView8.setText(""+getResources().getText(R.string.login_user_protocol));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_protocoluser;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.title_iv_back:
                finishWithAnimation();
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finishWithAnimation();
    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // A false flag leaves the layout's own colors in place.
                    boolean flag = AppUtil.getIsnotifynew(getApplicationContext());
                    if (flag) {
                        setNavigationBarColor3(0xff3c3c3f);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), bodyLayout, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), contentView, 2);
                        // The toolbar becomes the action bar only in the night branch, with an up
                        // arrow when the bar exists.
                        toolbar14=(Toolbar)findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(LoginProtocolUserActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar14);
                        if (getSupportActionBar() != null){
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        StatusBarUtil2.setStatusBarLightMode(LoginProtocolUserActivity.this, false);
                    }
                    break;
            }
        }
    };

}
