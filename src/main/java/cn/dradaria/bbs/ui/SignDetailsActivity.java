/*
 * Shows the sign-in details and links to the ranking and explanation pages. onCreate binds the
 * day, rank, day-count and points views. When a network is available it then sends a request with
 * mod=misign and act=sign plus getUserId() and getToken(), whose answer goes to a
 * SignDetailsCallback holding this activity. Tapping the day count opens SignRankingActivity and
 * tapping the points opens SignDescribleActivity, each after a tracked event.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.SignBean;
import cn.dradaria.bbs.utils.LogUtils;
import cn.dradaria.bbs.utils.NetworkUtils;

/**
 * 签到详情.
 */
public class SignDetailsActivity extends BaseActivity2 {
    int page = 1;
    private TextView signDaysView;
    private TextView pointsView;
    TextView dayView1;
    TextView dayView2;
    TextView dayView3;
    TextView dayView4;
    TextView dayView5;
    TextView rankView1;
    TextView rankView2;
    TextView rankView3;
    TextView rankView4;

    Handler signHandler = new SignDetailsHandler(this);

    SignBean signBean;
    SignBean.SignedBean signedBean;

    private ImageView backButton;
    private TextView titleView;

    /**
     * Checks only that a network is available; with none, no request is made and the views keep
     * their layout values.
     */
    private void loadIfLoggedIn() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            requestSignInfo();
        }
    }

    private void initViews() {
        signDaysView = (TextView) findViewById(R.id.sign_days);
        pointsView = (TextView) findViewById(R.id.points);
        dayView1 = (TextView) findViewById(R.id.day1);
        dayView2 = (TextView) findViewById(R.id.day2);
        dayView3 = (TextView) findViewById(R.id.day3);
        dayView4 = (TextView) findViewById(R.id.day4);
        dayView5 = (TextView) findViewById(R.id.day5);

        rankView1 = (TextView) findViewById(R.id.rank1);
        rankView2 = (TextView) findViewById(R.id.rank2);
        rankView3 = (TextView) findViewById(R.id.rank3);
        rankView4 = (TextView) findViewById(R.id.rank4);

        backButton = (ImageView) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("签到详情");
        backButton.setOnClickListener(this);

        // The day count and the points also act as links, handled in onClick.
        signDaysView.setOnClickListener(this);
        pointsView.setOnClickListener(this);
    }

    private void requestSignInfo() {
        // Parameters are mod=misign, act=sign, uid from getUserId() and token from getToken().
        a.aa params = new a.ac().a("mod", "misign").a("act", "sign").a("uid", getUserId()).a("token", getToken()).a();
        a.av request = new a.ax().a("https://bbs.app-forum.example/webapp.php").a(params).a();
        MainApplication.getHttpClient().a(request).a(new SignDetailsCallback(this));
    }

    @Override
    protected int getLayoutId() {
        LogUtils.log("getContentViewId");
        return R.layout.sign_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.log("oncreate detail");
        super.onCreate(savedInstanceState);
        initViews();
        loadIfLoggedIn();
    }

    @Override
    public void onClick(View v) {
        // sign_days and points each record their event before opening the next screen.
        switch (v.getId()) {
        case R.id.back_button:
            finish();
            break;

        case R.id.sign_days:
            trackEvent("44", "签到排行榜");
            openActivity(SignRankingActivity.class);
            break;

        case R.id.points:
            trackEvent("45", "签到说明");
            openActivity(SignDescribleActivity.class);
            break;

        default:
            break;
        }
    }

}
