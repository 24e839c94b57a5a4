/*
 * Shows a forum section's detail page (name, post count, favourite count, description, icon and
 * moderator avatars) and lets a logged-in user add the section to, or remove it from, their
 * collection. onCreate binds the views, reads the "fid" extra and, when the network is up, posts a
 * section_detail request. It then queues message 101 for night styling. OkHttp callbacks parse the
 * JSON with Gson into fields and post a what-code to handler16, which updates the views: 0 on
 * failure, 1 when the details are loaded, 2 for a collect result. collectAction holds the next
 * action to send; handler16 sets it from the loaded details and flips it after each successful
 * collect response.
 */
package cn.dradaria.bbs.ui.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.ForumMoredescBean;
import cn.dradaria.bbs.bean.OneCollectBean;
import cn.dradaria.bbs.ui.activity.me.MeShowUserInfoActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.baseUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

/**
 * The activity passes itself as the click listener for the back arrow and the collect text, and
 * onClick is an override, so BaseActivity2 must provide the OnClickListener contract.
 */
public class ForumMoredescActivity extends BaseActivity2 {

    /**
     * initToolbar looks up every view by id in this layout, so each id used there must exist in
     * it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_moredesc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the request is posted and before message 101 is queued, because
        // handler16 reads these fields in both cases.
        initToolbar();
        loginWithAccount();
        // The message is queued, so the night styling runs after onCreate returns and after the
        // views have been bound.
        handler16.sendEmptyMessage(101);
    }

    private LinearLayout descLayout, moderatorsLayout,moderatorsLayout2,bgLayout,topBgLayout,xxLayout,bzLayout,md4Layout;
    private RelativeLayout titleBar;
    private TextView titleTv, nameTv, postsTv, favTv, descTv,collectTv;
    private RoundImageView avatarIv;
    private ImageView backIv;
    /**
     * This is the what-code posted after a successful detail parse, and it matches handler case 1.
     */
    private int loadedWhat = 1;
    private ForumMoredescBean detailBean;
    private ForumMoredescBean.ForumInfoBean forumInfo;
    private List<ForumMoredescBean.ModeratorsBean> moderators;
    /**
     * If the intent has no "fid" extra, the detail and collect requests send this empty value.
     */
    private String forumId = "";
    /**
     * Either "collect_section" or "remove_collect_section"; requestCollect sends it as the "act"
     * field.
     */
    private String collectAction = "collect_section";
    private OneCollectBean collectBean;
    private Toolbar toolbar9;
    private View bzView, jsView;

    private void initToolbar() {
        initLoadingBar();
        backIv = (ImageView) findViewById(R.id.title_iv_back);
        titleTv = (TextView) findViewById(R.id.title_tv_center);
        avatarIv = (RoundImageView) findViewById(R.id.md_iv_avatar);
        descLayout = (LinearLayout) findViewById(R.id.md_ll_4);
        moderatorsLayout = (LinearLayout) findViewById(R.id.md_ll_banzhu);
        moderatorsLayout2 = (LinearLayout) findViewById(R.id.md_ll_banzhu2);
        nameTv = (TextView) findViewById(R.id.md_tv_1);
        postsTv = (TextView) findViewById(R.id.md_tv_2);
        favTv = (TextView) findViewById(R.id.md_tv_3);
        descTv = (TextView) findViewById(R.id.md_tv_4);
        collectTv = (TextView) findViewById(R.id.md_tv_collect);
        titleBar = (RelativeLayout) findViewById(R.id.base_rl_title);
        topBgLayout = (LinearLayout) findViewById(R.id.more_ll_bg);
        bgLayout = (LinearLayout) findViewById(R.id.more_ll_bg);
        xxLayout = (LinearLayout) findViewById(R.id.more_ll_xx);
        bzLayout = (LinearLayout) findViewById(R.id.more_ll_bz);
        md4Layout = (LinearLayout) findViewById(R.id.md_ll_4);
        bzView=findViewById(R.id.more_view_bz) ;
        jsView=findViewById(R.id.more_view_js) ;

        backIv.setOnClickListener(this);
        collectTv.setOnClickListener(this);

    }

    /**
     * When the network is unavailable, no request is sent and no loading bar is shown, so the
     * views keep their layout defaults.
     */
    private void loginWithAccount() {
        if (getIntent().hasExtra("fid")) {
            forumId = getIntent().getStringExtra("fid");
        }
        if (baseUtil.isNetworkAvailable(ForumMoredescActivity.this)) {
            requestForumDetail();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through exitActivity like the title arrow, and returning true consumes
        // the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;
            case R.id.md_tv_collect:
                // When offline, a tap on the collect text sends nothing and shows nothing.
                if (baseUtil.isNetworkAvailable(ForumMoredescActivity.this)) {
                    requestCollect();
                }
                break;

            default:
                break;
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity. handleMessage therefore runs on that thread, which is where the OkHttp callbacks
     * hand their parsed results over for view updates.
     */
    private Handler handler16 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Both requests post this code on a network failure or a parse exception. It hides
                // the loading bar shown by the request.
                case 0:
                    try {
                        showToast("请求失败，请重试！");
                        setLoadingVisible(false);
                    } catch (Exception e) {
                    }
                    break;
                case 1:
                    try {
                        // Any exception in this block skips the remaining view updates, so a
                        // partly filled response can leave later views unset.
                        setLoadingVisible(false);

                        titleTv.setText(forumInfo.name);
                        nameTv.setText(forumInfo.name);
                        postsTv.setText(forumInfo.posts);
                        favTv.setText(forumInfo.favtimes);
                        // A null description hides the description row. descLayout and md4Layout
                        // are both bound to md_ll_4.
                        if (detailBean.description != null) {
                            descTv.setText(detailBean.description);
                            descLayout.setVisibility(View.VISIBLE);
                        } else {
                            descLayout.setVisibility(View.GONE);
                        }
                        // The icon is loaded only when its trimmed text is non-empty; otherwise
                        // the avatar keeps its layout image.
                        if (!("" + forumInfo.icon).trim().isEmpty()) {
                            Picasso.get().load("" + forumInfo.icon).into(avatarIv);
                        }

                        // Each moderator's list index becomes both its view id and the index that
                        // its click listener uses to read moderators.
                        if (moderators != null) {
                            for (int i = 0; i < moderators.size(); i++) {
                                addModeratorView(moderators.get(i).avatar, moderators.get(i).username, i);
                            }
                        }

                        // The collect text is shown only when getUid returns a non-empty value. A
                        // collection value of "0" means the section is not collected yet. Any
                        // other value, such as "1", sets the label to the remove text and the next
                        // action to remove_collect_section.
                        if (!"".equals(getUid())) {
                            getUid();
                            collectTv.setVisibility(View.VISIBLE);
                            if (detailBean.collection.equals("0")) {
                                collectTv.setText("收藏");
                                collectAction = "collect_section";
                            } else {
                                collectTv.setText("取消收藏");
                                collectAction = "remove_collect_section";
                            }
                        } else {
                            collectTv.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    try {
                        setLoadingVisible(false);
                        if (collectBean != null) {
                            // Success needs both errCode 0 and errMsg "ok". On success the label
                            // and collectAction flip, so the next tap sends the opposite action.
                            // For example, collect_section succeeds, so the next action becomes
                            // remove_collect_section.
                            if (collectBean.errCode == 0 && collectBean.errMsg.equals("ok")) {
                                if (collectAction.equals("collect_section")) {
                                    collectTv.setText("取消收藏");
                                    collectAction = "remove_collect_section";
                                    showToast("收藏成功");
                                } else {
                                    collectTv.setText("收藏");
                                    collectAction = "collect_section";
                                    showToast("取消收藏成功");
                                }
                            } else {
                                showToast("请求失败，请重试！");
                            }
                        }
                        // The broadcast is sent for every response that reaches this case, whether
                        // or not it succeeded. LocalBroadcastManager delivers it only to receivers
                        // registered in this app process for GET_FORUM_NEW_DATA.
                        Intent collectIntent = new Intent("android.intent.action.GET_FORUM_NEW_DATA");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(collectIntent);
                    } catch (Exception e) {
                    }
                    break;
                case 101:
                    // night mode styling
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        // The styling runs only when AppUtil.getIsnotifynew returns true. It
                        // recolours the background layouts, dividers and main texts with mode 2,
                        // installs R.id.toolbar as the support action bar with an up arrow, and
                        // sets the status bar colour and mode.
                        setDefaultNavBarColor(0xFF3C3C3F);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleBar, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), topBgLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), bgLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), xxLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), bzLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), md4Layout, 2);

                        NightModeUtils.setViewGroundColor(getApplicationContext(), bzView, 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), jsView, 2);

                        NightModeUtils.setText1Color(getApplicationContext(), nameTv, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), descTv, 2);
                        toolbar9 = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(ForumMoredescActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar9);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        StatusBarUtil2.setStatusBarMode(ForumMoredescActivity.this, false);

                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Each moderator gets two parallel columns. One is the avatar item in moderatorsLayout, the
     * other is the name item in moderatorsLayout2, and both are 49dp wide with 13dp right padding
     * so the names line up under the avatars. That leaves 36dp of content, which matches the 36dp
     * avatar. Any exception stops building the current moderator's views.
     */
    private void addModeratorView(final String bannerurl, final String authorname, final int i) {
        try {
            LinearLayout.LayoutParams lp;
            RelativeLayout.LayoutParams lp2;
            final LinearLayout itemLayout = new LinearLayout(ForumMoredescActivity.this);
            lp = new LinearLayout.LayoutParams(dpToPx(49), dpToPx(36));
            itemLayout.setLayoutParams(lp);
            itemLayout.setId(i);
            itemLayout.setOrientation(LinearLayout.VERTICAL);
            itemLayout.setPadding(0, 0, dpToPx(13), 0);
            moderatorsLayout.addView(itemLayout);

            RoundImageView banner = new RoundImageView(ForumMoredescActivity.this);
            lp2 = new RelativeLayout.LayoutParams(dpToPx(36), dpToPx(36));
            banner.setLayoutParams(lp2);
            // The mipmap stays as a placeholder until Picasso finishes loading the avatar URL.
            banner.setImageResource(R.mipmap.base_ls_m);
            Picasso.get().load("" + bannerurl).into(banner);
            itemLayout.addView(banner);

            final LinearLayout itemLayout2 = new LinearLayout(ForumMoredescActivity.this);
            // -2 is LayoutParams.WRAP_CONTENT, so the name column takes the height of its text.
            lp = new LinearLayout.LayoutParams(dpToPx(49), -2);
            itemLayout2.setLayoutParams(lp);
            itemLayout2.setOrientation(LinearLayout.VERTICAL);
            itemLayout2.setPadding(0, 0, dpToPx(13), 0);
            moderatorsLayout2.addView(itemLayout2);

            TextView nameTv2 = new TextView(ForumMoredescActivity.this);
            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            nameTv2.setLayoutParams(lp3);
            nameTv2.setIncludeFontPadding(false);
            nameTv2.setTextSize(12);
            nameTv2.setText(authorname);
            nameTv2.setTextColor(getResources().getColor(R.color.base_66));
            nameTv2.setSingleLine();
            nameTv2.setGravity(Gravity.CENTER);
            itemLayout2.addView(nameTv2);

            // The listener reads moderators at click time using the captured index i. An empty or
            // null uid shows a toast. A uid equal to the current user does nothing. Any other uid
            // opens MeShowUserInfoActivity with the uid in the "OtherId" extra.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        LogUtil.log("moderatorsBean.get(i).uid " + moderators.get(i).uid);
                        LogUtil.log("moderatorsBean.get(i).username " + moderators.get(i).username);
                        if (moderators.get(i).uid != null && !"".equals(moderators.get(i).uid)) {
                            if (!moderators.get(i).uid.equals(getUid())) {
                                Intent intent = new Intent(getApplicationContext(), MeShowUserInfoActivity.class);
                                intent.putExtra("OtherId", moderators.get(i).uid);
                                startActivity(intent);
                            }
                        } else {
                            showToast("用户不存在！");
                        }
                    } catch (Exception e) {
                    }

                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * applyDimension multiplies by the screen density, and the int cast truncates. For example,
     * 49dp at density 2.0 gives 98px, and at density 1.5 it gives 73.5, which becomes 73.
     */
    private int dpToPx(float i) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, getResources().getDisplayMetrics());
    }

    private void requestForumDetail() {
        // The loading bar shown here is hidden only by handler case 0 or case 1.
        setLoadingVisible(true);
        // The form carries the section id and the current uid. The response supplies the
        // collection field that case 1 uses to choose the collect label.
        FormBody reqBody = new FormBody.Builder()
                .add("mod", "forum_section")
                .add("act", "section_detail")
                .add("fid", forumId)
                .add("uid", getUid())
                .build();
        Request request = new Request.Builder()
                .url("https://forum.example/webapp.php")
                .post(reqBody)
                .build();

        // enqueue runs the callbacks on an OkHttp thread. The fields are assigned there first, and
        // the handler message then carries the update to the handler's thread.
        MainApplication.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler16.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, final Response resp) throws IOException {
                try {
                    Gson gson = new Gson();
                    // Reading the body and parsing it are both inside the try. A null body,
                    // malformed JSON or a missing forumInfo object posts message 0 instead of 1.
                    detailBean = gson.fromJson(resp.body().string(), ForumMoredescBean.class);
                    forumInfo = detailBean.forumInfo;
                    moderators = detailBean.moderators;
                    handler16.sendEmptyMessage(loadedWhat);
                } catch (Exception ex) {
                    handler16.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * The request uses the collectAction value at the time of the tap, together with the uid and
     * token. Case 2 later decides from the response whether to flip the action.
     */
    private void requestCollect() {
        setLoadingVisible(true);
        FormBody reqBody = new FormBody.Builder()
                .add("mod", "forum_section")
                .add("act", collectAction)
                .add("uid", getUid() + "")
                .add("token", getToken4() + "")
                .add("fid", forumId)
                .build();
        Request request = new Request.Builder()
                .url("https://forum.example/webapp.php")
                .post(reqBody)
                .build();

        MainApplication.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler16.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, final Response resp) throws IOException {
                Gson gson = new Gson();
                try {
                    // The parsed result is kept in collectBean for case 2 to read. A parse
                    // exception posts message 0, so the label and action stay unchanged.
                    collectBean = gson.fromJson(resp.body().string(), OneCollectBean.class);
                    handler16.sendEmptyMessage(2);
                } catch (Exception ex) {
                    handler16.sendEmptyMessage(0);
                }
            }
        });
    }

}
