/*
 * Shows the privacy agreement page with a back arrow in the title bar. After setup, onCreate posts
 * message 101 to its own handler. That handler applies night colors to the title, body, text,
 * status bar and navigation bar only when AppUtil.getIsnotifynew returns true. The back arrow and
 * the hardware back key both finish the screen with the base class's animation.
 */
package cn.dradaria.bbs.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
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

public class LoginProtocolPrivateActivity extends BaseLoginActivity {
    private ImageView backImage;
    private TextView titleView7;
    private TextView contentView;
    private RelativeLayout titleLayout;
    private LinearLayout bodyLayout;
    private Toolbar toolbar13;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUi();
        // 0x65 is 101, the one case the handler acts on. Posting it defers the styling until
        // onCreate has returned.
        handler.sendEmptyMessage(0x65);

    }
    /**
     * The title, body and content views kept here are the ones the handler recolors, so they must
     * be found before message 101 is handled.
     */
    private void initUi() {
        titleLayout= (RelativeLayout) findViewById(R.id.base_rl_title);
        bodyLayout=(LinearLayout) findViewById(R.id.protocol_ll_bg);
        backImage=(ImageView)findViewById(R.id.title_iv_back);
        titleView7=(TextView) findViewById(R.id.title_tv_center);
        contentView=(TextView) findViewById(R.id.login_tv_1);

        backImage.setOnClickListener(this);
        titleView7.setText(""+getResources().getText(R.string.login_user_pri));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_protocolprivate;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.title_iv_back:
                finishWithAnimation();
                break;
        }

    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // When the flag is false, the styling from the layout stays untouched.
                    boolean flag = AppUtil.getIsnotifynew(getApplicationContext());
                    if (flag) {
                        setNavigationBarColor3(0xff3c3c3f);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), bodyLayout, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), contentView, 2);
                        // The toolbar is looked up and installed as the action bar only in this
                        // branch, with an up arrow when the bar exists.
                        toolbar13=(Toolbar)findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(LoginProtocolPrivateActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar13);
                        if (getSupportActionBar() != null){
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        // Turns light status bar mode off after the night title color has been
                        // set.
                        StatusBarUtil2.setStatusBarLightMode(LoginProtocolPrivateActivity.this, false);
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so only finishWithAnimation runs. Other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
