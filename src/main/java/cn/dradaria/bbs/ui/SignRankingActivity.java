/*
 * Shows the sign-in ranking: the current user's avatar, name, days, points and rank above a ranked
 * list. onCreate binds the views and attaches a RankItemClickListener to the list. When a network
 * is available it sends a request with mod=misign and act=sign_rank plus getUserId() and
 * getToken(); the answer goes to a SignRankingCallback holding this activity. The back button
 * calls goBack from the base class.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.SignRankAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.SignRankBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.LogUtils;
import cn.dradaria.bbs.utils.NetworkUtils;

import java.util.List;

/**
 * 签到排行榜.
 */
public class SignRankingActivity extends BaseActivity2 {
    RoundImageView avatarView;
    TextView nameView;
    TextView signDaysView;
    private TextView pointsView;
    TextView rankView;
    ListView rankListView;
    private ImageView rankIcon;

    private ImageView backButton;
    private TextView titleView;

    SignRankBean rankBean;
    SignRankBean.UserInfoBean userInfo;
    List<SignRankBean.RankBean> rankList;
    SignRankAdapter rankAdapter;
    int page = 1;

    Handler handler = new SignRankingHandler(this);

    /**
     * Only the network is checked before the request is sent.
     */
    private void loadIfLoggedIn() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            requestRanking();
        }
    }

    private void initViews() {
        rankIcon = (ImageView) findViewById(R.id.rank_icon);
        avatarView = (RoundImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        signDaysView = (TextView) findViewById(R.id.rank_sign_days);
        pointsView = (TextView) findViewById(R.id.rank_points);
        rankView = (TextView) findViewById(R.id.rank);
        rankListView = (ListView) findViewById(R.id.rank_list);

        backButton = (ImageView) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("签到排行榜");
        backButton.setOnClickListener(this);

        rankListView.setOnItemClickListener(new RankItemClickListener(this));
    }

    private void requestRanking() {

        // Same parameters as the sign details request except act=sign_rank.
        a.aa params = new a.ac().a("mod", "misign").a("act", "sign_rank").a("uid", getUserId()).a("token", getToken()).a();

        LogUtils.log("getUserId() " + getUserId());
        a.av request = new a.ax().a("https://bbs.app-forum.example/webapp.php").a(params).a();

        MainApplication.getHttpClient().a(request).a(new SignRankingCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sign_ranking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadIfLoggedIn();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_button:
            // Uses goBack rather than finish, unlike the other sign pages.
            goBack();
            break;
        default:
            break;
        }
    }

}
