package cn.dradaria.bbs.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.ui.activity.common.CommonOtherWebActivity;
import cn.dradaria.bbs.ui.activity.common.CommonOtherServceActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.baseUtil;

/**
 * 我的服务
 */

public class MeMoreServiceActivity extends BaseActivity2 {
    private RelativeLayout wdLayout;//服务网点查询
    private RelativeLayout customServiceLayout;//在线客服
    private TextView adminText;//管理员
    private TextView sysText;//系统
    private RelativeLayout titleLayout;
    private LinearLayout bgLayout;
    private View wdBgView;//背景
    private Toolbar toolbar23;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        uiHandler.sendEmptyMessage(101);
    }

    private void initToolbar() {

        setTitleText(String.valueOf(getResources().getText(R.string.me_news_me_service)));
        titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
        bgLayout = (LinearLayout) findViewById(R.id.comm_ll_bg);
        wdLayout = castView(RelativeLayout.class,R.id.service_rl_wd);
        customServiceLayout = castView(RelativeLayout.class,R.id.service_rl_custom);
        adminText = castView(TextView.class,R.id.comm_tv_admin);
        sysText = castView(TextView.class,R.id.comm_tv_sys);
        wdBgView = castView(View.class,R.id.service_view_wd_bg);


        wdLayout.setOnClickListener(this);
        customServiceLayout.setOnClickListener(this);
    }
    /**
     * 夜间模式
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        setDefaultNavBarColor(0xff3c3c3f);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(),titleLayout,2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(),bgLayout,2);

                        NightModeUtils.setBackGroundColor(getApplicationContext(),wdLayout,2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(),customServiceLayout,2);
                        NightModeUtils.setText1Color(getApplicationContext(),adminText,2);
                        NightModeUtils.setText1Color(getApplicationContext(),sysText,2);

                        NightModeUtils.setViewGroundColor(getApplicationContext(),wdBgView,2);
                        toolbar23 = (Toolbar)findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(MeMoreServiceActivity.this,getResources().getColor(R.color.night_title_color),0);
                        setSupportActionBar(toolbar23);
                        if (getSupportActionBar() != null){
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        StatusBarUtil2.setStatusBarLightMode(MeMoreServiceActivity.this,false);
                    }
                    break;
            }
        }
    };
    @Override
    protected int getLayoutId() { return R.layout.activity_me_service; }

    /*
     * 点击事件
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        if(!baseUtil.isNetworkAvailable(this)){
            ToastUtil.showToast(this,"数据网络不可用，请建立有效的数据连接!", 1000);
            return;
        }
        switch (v.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;

            case R.id.service_rl_wd:
                recordEvent("9980","我的服务_服务网点查询");
                Intent intent=new Intent(getApplicationContext(), CommonOtherServceActivity.class);
                intent.putExtra("link", "http://m.vendor.example/memberservice.php?hmsr=memberservice&hmpl=&hmcu=&hmkw=&hmci=");
                intent.putExtra("toptitle", "服务网点查询");
                startActivityWithAnim(intent);
                break;
            case R.id.service_rl_custom:
                recordEvent("9979","我的服务_在线客服");
                Intent intent1=new Intent(getApplicationContext(), CommonOtherWebActivity.class);
                intent1.putExtra("link", "http://cs.vendor.example/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=10&enterurl=LTSQ&pagereferrer=LTSQ&&lan=zh");
                intent1.putExtra("toptitle", "在线客服");
                startActivityWithAnim(intent1);
                break;


        }
    }
}
