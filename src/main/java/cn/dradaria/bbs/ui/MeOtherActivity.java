/*
 * Shows another user's profile: header counts, follow and private-message buttons, and three tabs
 * (posts, replies, likes) held in a ViewPager fed by MeOtherPagerAdapter. Each onResume jumps back
 * to the first tab and, when online and getOtherUid is not empty, reloads the profile through
 * MeOtherUserHomeCallback. The follow button sends a follow or an unfollow request depending on
 * its current label, and the answer goes to MeOtherFollowCallback or MeOtherCancelFollowCallback.
 * Page selection updates tabIndex, and lastTabIndex catches up once the pager settles.
 */
package cn.dradaria.bbs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.CancelFollowBean;
import cn.dradaria.bbs.bean.UserFollowBean;
import cn.dradaria.bbs.bean.UserHomeBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.utils.ToastUtils;
import net.FormBodyBuilder;

public class MeOtherActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener,View.OnClickListener {
    UserFollowBean userFollowBean;
    CancelFollowBean cancelFollowBean;
    private ImageView ivBackground;
    private RelativeLayout rlAvatar;
    RoundImageView ivUserAvatar;
    TextView tvUserName;
    private TextView tvUserInfo;
    TextView tvFollowCount;
    TextView tvFansCount;
    private TextView tvPostCount;
    private TextView tvReplyCount;
    private RelativeLayout rlTabPosts;
    private View viewTabPostsLine;
    private RelativeLayout rlTabReplies;
    private View viewTabRepliesLine;
    private RelativeLayout rlTabFavour;
    private View viewTabFavourLine;
    protected ViewPager viewPager;

    //Data
    UserHomeBean userHomeBean;
    UserHomeBean.HomeBean homeBean;
    int page = 1;
    private boolean isFollowing = false;
    TextView tvFollow;
    private TextView tvSendMsg;
    /**
     * This is the start tab, and it stays -2 unless the launching intent carries a tab extra;
     * lastTabIndex starts at -1, so the two differ until initViews copies one into the other.
     */
    protected int tabIndex = -2;
    protected int lastTabIndex = -1;
    protected MeOtherPagerAdapter pagerAdapter = null;

    //Handler
    Handler handler = new MeOtherHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meother;
    }

    /**
     * The profile is fetched with the other user's uid and the viewer's uid as m_uid, and unlike
     * the follow calls it carries no token.
     */
    private void loadUserHome() {
        showLoading(true);
        newCall(new FormBodyBuilder()
                        .add("mod", "user_home")
                        .add("uid", getOtherUid())
                        .add("m_uid", getUid())
                        .build())
                .enqueue(new MeOtherUserHomeCallback(this));
    }

    /**
     * followuid is the profile owner's uid, and the viewer is identified by uid and token.
     */
    private void followUser(String followuid) {
        showLoading(true);
        newCall(new FormBodyBuilder()
                        .add("mod", "user_follow")
                        .add("uid", getUid())
                        .add("token", getToken())
                        .add("followuid", followuid)
                        .build())
                .enqueue(new MeOtherFollowCallback(this));
    }

    /**
     * Takes the same arguments as followUser but sends mod=follow_friend with act=cancel_follow.
     */
    private void cancelFollowUser(String followuid) {
        showLoading(true);
        newCall(new FormBodyBuilder()
                        .add("mod", "follow_friend")
                        .add("act", "cancel_follow")
                        .add("uid", getUid())
                        .add("token", getToken())
                        .add("followuid", followuid)
                        .build())
                .enqueue(new MeOtherCancelFollowCallback(this));
    }

    private void initViews(){
        setHeadTitle("");
        initNoDataView();

        //TODO:如果有其他参数的话，可以在此得到bundle
        Intent it = getIntent();//将跳转的Intent取出
        // The tab extra is read before setCurrentItem, so the pager is pointed at the requested
        // page; with no extra, tabIndex stays -2.
        if (it != null) {
            tabIndex = it.getIntExtra("tab",tabIndex);
        }
        ivBackground = (ImageView)findViewById(R.id.iv_me_background);
        rlAvatar = (RelativeLayout)findViewById(R.id.rl_avatar);
        ivUserAvatar = (RoundImageView)findViewById(R.id.iv_user_avatar);
        tvUserName = (TextView)findViewById(R.id.tv_username);
        tvUserInfo = (TextView)findViewById(R.id.tv_user_info);
        tvFollowCount = (TextView)findViewById(R.id.tv_follow_count);
        tvFansCount = (TextView)findViewById(R.id.tv_fans_count);
        tvPostCount = (TextView)findViewById(R.id.tv_post_count);
        tvReplyCount = (TextView)findViewById(R.id.tv_reply_count);
        tvFollow = (TextView)findViewById(R.id.tv_follow);
        tvSendMsg = (TextView)findViewById(R.id.tv_send_personal_msg);
        rlTabPosts = (RelativeLayout)findViewById(R.id.rl_tab_posts);
        viewTabPostsLine = (View)findViewById(R.id.view_tab_posts_line);
        rlTabReplies = (RelativeLayout)findViewById(R.id.rl_tab_replies);
        viewTabRepliesLine = (View)findViewById(R.id.view_tab_replies_line);
        rlTabFavour = (RelativeLayout)findViewById(R.id.rl_tab_favour);
        viewTabFavourLine = (View)findViewById(R.id.view_tab_favour_line);
        viewPager = (ViewPager)findViewById(R.id.viewpager);

        // The activity is passed twice, once as context and once as the second constructor
        // argument, and the fragment manager lets the adapter host the tab pages.
        pagerAdapter = new MeOtherPagerAdapter(this, this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(tabIndex);
        lastTabIndex = tabIndex;

        ivUserAvatar.setOnClickListener(this);
        rlAvatar.setOnClickListener(this);
        rlTabPosts.setOnClickListener(this);
        rlTabReplies.setOnClickListener(this);
        rlTabFavour.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        tvSendMsg.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume returns to the first tab, whatever tab the intent asked for or the user
        // last chose, because showTab also moves the pager.
        showTab(0);
        if (NetworkUtils.isNetworkAvailable(this)) {
            // An empty other uid means there is no user to load, so a message is shown instead of
            // a request.
            if (!"".equals(getOtherUid())) {
                //异步加载个人信息
                loadUserHome();
            } else {
                showMessage("用户不存在！");
            }
        } else {
            ToastUtils.show(this,"请检查网络",1000);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.layout_head_back:
                goBack();
                break;
            case R.id.rl_tab_posts:
                showTab(0);
                break;
            case R.id.rl_tab_replies:
                showTab(1);
                break;
            case R.id.rl_tab_favour:
                showTab(2);
                break;
            case R.id.tv_follow:
                // The action depends on the label text: 加关注 sends a follow, 已关注 sends an unfollow,
                // and any other text does nothing.
                if (tvFollow.getText().toString().equals("加关注")) {//加关注
                    followUser(getOtherUid());
                } else if (tvFollow.getText().toString().equals("已关注")) {//取消关注
                    cancelFollowUser(getOtherUid());
                }
                break;
            case R.id.tv_send_personal_msg:
                // Private messages open in CommonWebActivity with a relative link that carries the
                // other uid as puid.
                intent = new Intent(MeOtherActivity.this,CommonWebActivity.class);
                intent.putExtra("link", "forum.php?mod=app_pm&puid=" + getOtherUid());
                openActivity(intent);
                break;
        }
    }

    /**
     * Hides all three underlines, moves the pager, then shows the underline for index, so an index
     * outside 0 to 2 leaves every underline hidden. It is called both from tab taps and from
     * onPageSelected, so the underline follows swipes as well as taps.
     */
    private void showTab(int index) {
        hideTabLines();
        viewPager.setCurrentItem(index);
        switch (index) {
            case 0:
                viewTabPostsLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewTabRepliesLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewTabFavourLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void hideTabLines() {
        viewTabPostsLine.setVisibility(View.GONE);
        viewTabRepliesLine.setVisibility(View.GONE);
        viewTabFavourLine.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // lastTabIndex catches up with tabIndex only once the pager settles, so during a swipe it
        // still holds the tab the swipe started from.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            lastTabIndex = tabIndex;
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        showTab(arg0);
        tabIndex = arg0;
    }

    @Override
    public void onDestroy() {
        // The adapter is detached and both fields are nulled before super.onDestroy, so any later
        // use of pagerAdapter or viewPager in this activity throws NullPointerException.
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter = null;
        viewPager.setAdapter(null);
        viewPager = null;
        super.onDestroy();
    }
}
