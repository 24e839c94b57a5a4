/*
 * Shows one article. The screen has a collapsing cover with an author header, a JS-bridge web view
 * for the body, and an embedded comments fragment, next to the base class's bottom bar and
 * keyboard. initView normalizes the contentId/contentEid extras, initData loads the detail through
 * the presenter, and onDetailLoaded fills the header, sends the detail to the web view as JSON and
 * creates or refreshes the comments. The loaded detail stays in contentDetail2, which clicks,
 * sharing and EventBus events read and update. With contentId empty, commenting and liking are
 * refused.
 */
package com.dorlenia.home.content.ui.activity;

import com.dorlenia.home.databinding.ContentExtraBinding;
import com.dorlenia.home.databinding.ActivityWorkDetailArticleBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorlenia.home.util.PackageChecker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norberex.basecore.constants.BaseApplication;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.FileHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.player.player.server.VideoDataMgr;
import com.norberex.reuse.comments.contracts.CommentsUpContracts;
import com.norberex.reuse.comments.ui.detail.CommentsFragment;
import com.norberex.reuse.comments.widget.keyboard.CustomKeyBoardDialog;
import com.norberex.reuse.comments.widget.keyboard.bean.IVoteKeyBoardBean;
import com.norberex.reuse.share.bean.RespPerson;
import com.norberex.reuse.share.bean.ShareInfoBean;
import com.norberex.reuse.share.callback.ShareDismissCallback;
import com.norberex.reuse.share.contracts.ShareContacts;
import com.norberex.reuse.share.ui.ShareDialog;
import com.dorlenia.basebean.resp.RespContentApp;
import com.dorlenia.basebean.resp.RespPublishComment;
import com.dorlenia.basebean.resp.RespUserInfo;
import com.dorlenia.common.jsbridge.WVJBWebView;
import com.dorlenia.common.jsbridge.WebViewManager;
import com.dorlenia.common.jsbridge.bean.ChangeStyleInfoBean;
import com.dorlenia.common.presenter.ProductsPresenter;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.R;
import com.dorlenia.home.content.contract.WorkDetailArticleContracts;
import com.dorlenia.home.content.presenter.WorkDetailArticlePresenter;
import com.dorlenia.home.content.resp.RespContentDetail;
import com.dorlenia.home.content.ui.base.BaseContentBottomActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.home.databinding.ContentHeaderBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.norberex.basecore.util.DrawableUtils;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.callback.ActivityClickListener;
import com.dorlenia.common.user.UserManager;
import com.norberex.basecore.util.LogUtils;
import com.norberex.basecore.util.GsonUtils;
import com.norberex.basecore.util.ListUtils;
import com.norberex.constant.app.HttpCode;

@Route(path = "/home/WorkDetailArticleActivity")
public class WorkDetailArticleActivity extends BaseContentBottomActivity<WorkDetailArticleContracts.IView, WorkDetailArticlePresenter>
        implements View.OnClickListener, WorkDetailArticleContracts.IView, ShareContacts.IView, CommonContracts.IView, CommentsUpContracts.IView, ShareDismissCallback {
    /**
     * contentId is the numeric id used by loadArticleDetail, commenting and liking. contentEid is
     * the code used by loadArticleDetailByCode.
     */
    @Autowired(name = "key_content_id")
    public String contentId;
    @Autowired(name = "key_content_eid")
    public String contentEid;
    /**
     * When true and the article has a non-zero comment count, onDetailLoaded scrolls to the
     * comments half a second after loading.
     */
    @Autowired(name = "key_is_comment")
    public boolean isComment;
    /**
     * Copied onto the loaded detail as its share uid before the detail is serialized for the web
     * view.
     */
    @Autowired(name = "key_personal_id")
    public String personalId;
    /**
     * Only "2" is checked; it makes initView move contentId into contentEid. The injector assigns
     * getStringExtra's result, which is null when the extra is absent, and TextUtils.equals treats
     * null as not equal to "2".
     */
    @Autowired(name = "key_content_status")
    public String contentStatus = "";

    /**
     * Both bindings are set in createHeaderView and cleared in onDestroy, which is why delayed
     * callbacks and the offset listener check binding for null.
     */
    public ActivityWorkDetailArticleBinding binding;
    public ContentHeaderBinding headerBinding;

    /**
     * Latest detail from onDetailLoaded, null until the first load. The click, share and event
     * handlers check it for null before use.
     */
    public RespContentDetail contentDetail2 = null;
    /**
     * Kept so onDestroy can dismiss it; shareDismissCallback clears it.
     */
    public ShareDialog shareDialog;
    public ProductsPresenter productsPresenter;
    /**
     * Created in initWebView and released and nulled in recycleWebView, so every use checks it for
     * null.
     */
    public WVJBWebView webView;
    /**
     * People picked through an at-friend event while no keyboard dialog exists; onEvent appends to
     * it.
     */
    public List<RespPerson> persons = new ArrayList<>();

    /**
     * Created on the first showComments call. Once commentsLoaded is true, later detail loads
     * refresh this fragment instead of attaching it again.
     */
    public CommentsFragment commentsFragment;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    /**
     * Scroll offset saved by onCommentClick before it jumps to the comments, so the next click can
     * return there.
     */
    public int scrollPosition = 0;
    public boolean commentsLoaded = false;



    @Override
    public WorkDetailArticlePresenter createPresenter() {
        return new WorkDetailArticlePresenter();
    }

    @Override
    public WorkDetailArticleContracts.IView createView() {
        return this;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * Returns false because initView and the offset listener set the system UI flags themselves.
     */
    @Override
    public boolean isNeedUpdateStatusBar() {
        return false;
    }

    @Override
    public View createHeaderView() {
        binding = ActivityWorkDetailArticleBinding.inflate(getLayoutInflater());
        // The header views live inside the same inflated root, so headerBinding binds to that root
        // rather than inflating anything.
        headerBinding = ContentHeaderBinding.bind(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Prefers contentId, then contentEid; with both empty it returns contentId as is (null or "").
     * For example, contentId null and contentEid "ab12" give "ab12".
     */
    @Override
    public String getContentId() {
        if (!TextUtils.isEmpty(contentId)) {
            return contentId;
        }
        if (!TextUtils.isEmpty(contentEid)) {
            return contentEid;
        }
        return contentId;
    }

    /**
     * True whenever there is no contentId, including after initView moved it into contentEid.
     * shareContent uses this to set dynamic state "2".
     */
    @Override
    public boolean isContentUnreviewed() {
        return TextUtils.isEmpty(contentId);
    }


    @Override
    public void initToolbar() {
        super.initToolbar();
        // The standard toolbar is hidden; ivBack, ivToolbarBack and ivShare from the layout take
        // its place.
        setToolbarVisible(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        // contentId must be numeric here, since Integer.parseInt throws on anything else. With
        // neither id present, the screen closes at once.
        if (!TextUtils.isEmpty(contentId)) {
            getPresenter().loadArticleDetail(true, Integer.parseInt(contentId));
        } else if (!TextUtils.isEmpty(contentEid)) {
            getPresenter().loadArticleDetailByCode(true, contentEid);
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // With status "2" the passed id is treated as an eid. For example, contentId "123" becomes
        // contentEid "123" and contentId "", so loading goes by code and commenting and liking are
        // refused.
        if (TextUtils.equals("2", contentStatus)) {
            contentEid = contentId;
            contentId = "";
        } else if (!TextUtils.isEmpty(contentId)) {
            // Trimmed because Integer.parseInt throws on surrounding whitespace, e.g. " 12".
            contentId = contentId.trim();
        }
        if (!TextUtils.isEmpty(contentEid)) {
            contentEid = contentEid.trim();
        }
        // Lays content out behind the status bar. The back and share buttons are pushed down below
        // by the status bar height plus 10 dp to stay clear of it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setRefreshState(true, false);
        FrameLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) binding.ivCover.getLayoutParams();
        // The cover height is 9/16 of the screen width; a screen 1080 px wide gives 607.5, which
        // the int cast truncates to 607.
        params.height = (int) ((ScreenUtils.getScreenWidth()) * 0.5625f);
        binding.ivCover.setLayoutParams(params);

        productsPresenter = new ProductsPresenter();
        // A second presenter attached to this view alongside the main one; onDestroy detaches it.
        attachPresenter(productsPresenter, this);
        FrameLayout.LayoutParams detailCloseParams = (FrameLayout.LayoutParams) binding.ivBack.getLayoutParams();
        detailCloseParams.topMargin = StatusBarUtils.getStatusBarHeight(activity) + ScreenUtils.dp2px(10.0F);
        binding.ivBack.setLayoutParams(detailCloseParams);
        FrameLayout.LayoutParams detailShareParams = (FrameLayout.LayoutParams) binding.ivShare.getLayoutParams();
        detailShareParams.topMargin = StatusBarUtils.getStatusBarHeight(activity) + ScreenUtils.dp2px(10.0F);
        binding.ivShare.setLayoutParams(detailShareParams);

        // 初始化WebView
        initWebView();
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initListener() {
        super.initListener();
        binding.ivBack.setOnClickListener(new ActivityClickListener(this));
        binding.ivToolbarBack.setOnClickListener(new ActivityClickListener(this));

        binding.ivShare.setOnClickListener(new ActivityClickListener(this));
        headerBinding.tvNickname.setOnClickListener(new ActivityClickListener(this));
        headerBinding.ivAvatar.setOnClickListener(new ActivityClickListener(this));
        binding.tvFollow.setOnClickListener(new ActivityClickListener(this));
        binding.actionView.setOnClickListener(new ActivityClickListener(this));
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The listener can still fire after onDestroy has cleared binding.
                if (null == binding) {
                    return;
                }
                // verticalOffset goes negative as the bar collapses, so the sum is the scroll
                // range still showing. For example, a range of 600 and offset -560 leave 40 px,
                // which is under 56, so the collapsed look applies: the toolbar back icon shows,
                // the avatar moves to 44 dp, and in day mode the status bar turns light.
                if (appBarLayout.getTotalScrollRange() + verticalOffset < 56) {
                    binding.ivBack.setVisibility(View.GONE);
                    binding.ivToolbarBack.setVisibility(View.VISIBLE);
                    setAvatarLeftMargin(ResourceUtils.getDimensionPixelSize(R.dimen.dp_44));
                    if (ScreenUtils.isDayMode()) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    // The expanded state restores the floating back button, the 16 dp avatar
                    // margin and the default layout flags.
                    binding.ivBack.setVisibility(View.VISIBLE);
                    binding.ivToolbarBack.setVisibility(View.GONE);
                    setAvatarLeftMargin(ResourceUtils.getDimensionPixelSize(R.dimen.dp_16));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        });
        // 注册 点击投票选项
        if (webView != null) {
            // Registers only if initWebView has already created the web view. Vote options tapped
            // in the page then open the vote keyboard.
            WebViewManager.getInstance().registerVoteHandler(webView, new WebViewManager.VoteResponseCallback() {
                @Override
                public void call(String title, String vote_comment_id, int anonymity) {
                    showVoteKeyboard(title, vote_comment_id, anonymity);
                }
            });
        }
    }

    public final void initWebView() {
        // The web view is built on an application-based MutableContextWrapper and then pointed at
        // the activity. recycleWebView switches it back to the application before release, so the
        // released view stops referencing this activity.
        MutableContextWrapper mutableContextWrapper = new MutableContextWrapper(BaseApplication.getInstance());
        webView = new WVJBWebView(mutableContextWrapper, false);
        ((MutableContextWrapper) webView.getContext()).setBaseContext(activity);
        binding.webContainer.addView(webView);
        // init binds the bridge to this activity and web view before loadUrl starts the page.
        WebViewManager.getInstance().init(activity, webView);
        WebViewManager.getInstance().loadUrl(webView);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivBack || v == binding.ivToolbarBack) {
            finish();
        } else if (v == headerBinding.tvNickname || v == headerBinding.ivAvatar) {
            // Author links need the loaded uid, so taps made before the detail arrives are
            // ignored.
            if (null == contentDetail2) {
                return;
            }
            ARouter.getInstance().build("/user/UserHomeActivity")
                    .withString("key_person_uid", contentDetail2.getUid())
                    .withInt("key_follow_source", 3)
                    .navigation();
        } else if (v == binding.tvFollow) {
            if (contentDetail2 != null) {
                // The flag passed is 1 when the user is already a fan and 0 otherwise, and an
                // empty uid is sent as 0. is_fans flips locally at once instead of waiting for a
                // response.
                if (contentDetail2.isIs_fans()) {
                    commonPresenter.toggleFollow(TextUtils.isEmpty(contentDetail2.getUid()) ? 0 : Integer.parseInt(contentDetail2.getUid()), 3, 1);
                    contentDetail2.setIs_fans(false);
                } else {
                    commonPresenter.toggleFollow(TextUtils.isEmpty(contentDetail2.getUid()) ? 0 : Integer.parseInt(contentDetail2.getUid()), 3, 0);
                    contentDetail2.setIs_fans(true);
                }
            }
        } else if (v == binding.ivShare) {
            shareContent();
        }
    }

    @SuppressLint("AutoDispose")
    @Override
    public void onDetailLoaded(boolean isRefresh, RespContentDetail respContentDetail) {
        // setContentDetail hands the detail to the base class; the copy in contentDetail2 is what
        // this class's handlers read.
        setContentDetail(respContentDetail);
        this.contentDetail2 = respContentDetail;
        if (contentDetail2 != null) {
            LogUtils.d(simpleName, "HomeRouterKey.KEY_PERSONAL_ID -> share uid=" + personalId);
            // Share uid and source type 1 are set before serializing, so the JSON sent to the page
            // includes them.
            contentDetail2.setShareUid(personalId);
            contentDetail2.setSourceType(1);
            String json = GsonUtils.toJson(contentDetail2);
            LogUtils.json("forHtml", json);
            if (webView != null) {
                WebViewManager.getInstance().transFerInfoCall(webView, json);
            }
            // Only the first load creates and attaches the comments fragment; later loads, such as
            // a refresh, just reload its list.
            if (commentsLoaded) {
                if (commentsFragment != null) {
                    commentsFragment.refreshComments();
                }
            } else {
                showComments(contentDetail2.getComments_num(), contentDetail2.getShare_feed_num());
            }

            // Jumps to the comments only when asked and when the count is neither empty nor "0".
            // The 500 ms delay gives layout time, so commentLayout.getTop() reflects its position,
            // and binding is rechecked because the activity may be destroyed by then.
            if (isComment && !TextUtils.isEmpty(contentDetail2.getComments_num())
                    && !TextUtils.equals("0", contentDetail2.getComments_num())) {
                binding.scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding == null) {
                            return;
                        }
                        binding.scrollView.scrollTo(0, binding.commentLayout.getTop());
                    }
                }, 500);
            }
            ImageLoaderHelper.squareImage(contentDetail2.getCover(), binding.ivCover, null, false);
            RespUserInfo user = contentDetail2.getUser();
            // A missing user becomes an empty RespUserInfo so the getters below can run; the
            // header then shows an empty nickname.
            if (user == null) {
                user = new RespUserInfo();
            }
            ImageLoaderHelper.loadCircleImage(user.getProfile_image(), headerBinding.ivAvatar);
            headerBinding.tvNickname.setText(TextUtils.isEmpty(user.getNickname()) ? "" : user.getNickname());
            // User types 2 and 3 get the official badge. Type 4 gets the creation badge; otherwise
            // has_product 1 gets the yellow V. Each of these two badges is hidden when none of its
            // cases match.
            if (user.getUser_type() == 2 || user.getUser_type() == 3) {
                headerBinding.ivOfficial.setVisibility(View.VISIBLE);
                headerBinding.ivOfficial.setImageDrawable(DrawableUtils.getDrawable(ResourceUtils.getContext(), R.drawable.ic_office));
            } else {
                headerBinding.ivOfficial.setVisibility(View.GONE);
            }
            if (user.getUser_type() == 4) {
                headerBinding.ivVerified.setVisibility(View.VISIBLE);
                headerBinding.ivVerified.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_creation));
            } else if (user.getHas_product() == 1) {
                headerBinding.ivVerified.setVisibility(View.VISIBLE);
                headerBinding.ivVerified.setImageDrawable(DrawableUtils.getDrawable(ResourceUtils.getContext(), R.drawable.ic_yellow_v));
            } else {
                headerBinding.ivVerified.setVisibility(View.GONE);
            }
            if (user.getShow_medal() != null && !TextUtils.isEmpty(user.getShow_medal().getCover_1())) {
                headerBinding.ivMedal.setVisibility(View.VISIBLE);
                ImageLoaderHelper.normalImage(user.getShow_medal().getCover_1(), headerBinding.ivMedal);

            }
            // The follow button is hidden on the user's own article. Otherwise
            // updateFollowButton(1) shows it for non-fans and 0 hides it for fans.
            if (TextUtils.equals(UserManager.getInstance().getUid(), contentDetail2.getUid())) {
                binding.tvFollow.setVisibility(View.GONE);
            } else {
                updateFollowButton(!contentDetail2.isIs_fans() ? 1 : 0);
            }

            headerBinding.tvTime.setVisibility(View.VISIBLE);
            // The time line shows the date, then the location after the come_from_location prefix,
            // then the terminal, joined by " · " and using only the non-empty parts. For example,
            // when both are present it reads date · prefix+location · terminal.
            if (!TextUtils.isEmpty(contentDetail2.getLocation()) && !TextUtils.isEmpty(contentDetail2.getTerminal_name())) {
                headerBinding.tvTime.setText(String.format("%s · %s%s · %s", DateFormatter.formatDate(contentDetail2.getCreated_at(), "yyyy-MM-dd HH:mm"), ResourceUtils.getString(com.norberex.reuse.R.string.come_from_location), contentDetail2.getLocation(), contentDetail2.getTerminal_name()));
            } else if (!TextUtils.isEmpty(contentDetail2.getTerminal_name())) {
                headerBinding.tvTime.setText(String.format("%s · %s", DateFormatter.formatDate(contentDetail2.getCreated_at(), "yyyy-MM-dd HH:mm"), contentDetail2.getTerminal_name()));
            } else if (!TextUtils.isEmpty(contentDetail2.getLocation())) {
                headerBinding.tvTime.setText(String.format("%s · %s%s", DateFormatter.formatDate(contentDetail2.getCreated_at(), "yyyy-MM-dd HH:mm"), ResourceUtils.getString(com.norberex.reuse.R.string.come_from_location), contentDetail2.getLocation()));
            } else {
                headerBinding.tvTime.setText(DateFormatter.formatDate(contentDetail2.getCreated_at(), "yyyy-MM-dd HH:mm"));
            }
            setHeaderRightMargin(ResourceUtils.getDimensionPixelSize(R.dimen.dp_86));
            refreshCounts();
            // The terminal line appears only when my_power contains "1-12-1". It adds the OS
            // version in parentheses when one is given, and the loop stops at the first match.
            if (ListUtils.isNotEmpty(contentDetail2.getMy_power())) {
                for (String item : contentDetail2.getMy_power()) {
                    if (TextUtils.equals("1-12-1", item)) {
                        binding.tvTerminal.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(contentDetail2.getOs_ver())) {
                            binding.tvTerminal.setText(String.format("%s(%s)", contentDetail2.getTerminal_name(), contentDetail2.getOs_ver()));
                        } else {
                            binding.tvTerminal.setText(String.format("%s", contentDetail2.getTerminal_name()));
                        }
                        break;
                    }
                }
            }
            // actionView is always hidden here; the app card appears only when app info with a
            // non-empty file URL exists.
            binding.actionView.setVisibility(View.GONE);
            if (contentDetail2.getNubia_app_info() != null && !TextUtils.isEmpty(contentDetail2.getNubia_app_info().getFile_url())) {
                showNubiaAppInfo(contentDetail2.getNubia_app_info());
            }
        }
    }

    /**
     * A ViewStub has a parent only until it is inflated, so the stub is inflated once and later
     * calls reuse extraBinding. If no binding exists, the card stays hidden.
     */
    public final void showNubiaAppInfo(final RespContentApp app) {
        if (binding.appInfoStub.getParent() != null) {
            extraBinding = ContentExtraBinding.bind(binding.appInfoStub.inflate());
        }
        if (extraBinding == null) {
            return;
        }
        binding.appInfoContainer.setVisibility(View.VISIBLE);
        ImageLoaderHelper.roundedImage(app.getIcon(), extraBinding.appIcon);
        extraBinding.appNameText.setText(app.getSoft_name());
        extraBinding.appSizeText.setText(FileHelper.formatFileSize(app.getFile_size()));
        // throttleFirst drops further taps for one second after each accepted tap.
        com.jakewharton.rxbinding2.view.RxView.clicks(extraBinding.downloadView).throttleFirst(1, TimeUnit.SECONDS).as(this.<Object>bindLifecycle()).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Uri uri;
                // With an app store present, the market details page for the package opens;
                // otherwise the file URL opens in whatever app handles it.
                if (PackageChecker.isMarketAvailable(ResourceUtils.getContext())) {// 已安装应用商店时跳转商店详情页，否则打开下载地址
                    uri = Uri.parse("market://details?id=" + app.getPackage_name());
                } else {
                    uri = Uri.parse(app.getFile_url());
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK is needed because the Intent is started from ResourceUtils' context
                    // rather than this activity. A failure such as having no handler is caught and
                    // printed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ResourceUtils.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // Pull to refresh also reloads the comment list.
        refreshComments();
    }

    @Override
    public void openKeyBoard() {
        // Commenting needs a contentId, so eid-only content shows a toast instead.
        if (TextUtils.isEmpty(contentId)) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_cannot_be_commented));
            return;
        }
        // Clears the vote state that showVoteKeyboard may have set on the same presenter, before
        // the plain comment keyboard opens.
        commentsUpPresenter.voteClean();
        super.openKeyBoard();
    }

    @Override
    public void togglePraise() {
        // Liking needs a contentId, just as commenting does.
        if (TextUtils.isEmpty(contentId)) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_cannot_be_like));
            return;
        }
        super.togglePraise();
    }

    @Override
    public void onLoginSuccess() {
        // A login success opens the share dialog.
        shareContent();
    }

    // 显示Tab栏
    public final void showComments(String comments_num, String share_feed_num) {
        if (commentsFragment == null) {
            commentsFragment = (CommentsFragment) ARouter.getInstance().build("/reuse/commentsFragment")
                    .withString("key_content_id", TextUtils.isEmpty(contentId) ? "0" : contentId)
                    .withString("key_comments_num", TextUtils.isEmpty(comments_num) ? "0" : comments_num)
                    .navigation();
        }

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        try {
            if (commentsFragment.isAdded()) {
                fragmentTransaction.show(commentsFragment);
            } else {
                fragmentTransaction.remove(commentsFragment);
                fragmentTransaction.add(R.id.vp_comment, commentsFragment, "article_comment");
            }
            fragmentTransaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tab 0 gets the comment title and count. commentsLoaded is set even if the transaction
        // above failed.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        if (tab != null) {
            tab.setCustomView(R.layout.home_comment_tab);
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView tabTitle = customView.findViewById(R.id.tv_tab_title);
                if (tabTitle != null) {
                    tabTitle.setText(ResourceUtils.getString(R.string.common_comment));
                }
                TextView tabNum = customView.findViewById(R.id.tv_tab_num);
                if (tabNum != null) {
                    tabNum.setText(TextUtils.isEmpty(comments_num) ? "0" : comments_num);
                }
            }
        }
        commentsLoaded = true;
    }

    public final void updateCommentCount(String total) {
        // Writes total, or "0" when it is empty, into the count view of the tab at index 1. It
        // does nothing when that tab or its custom view is missing.
        if (binding.tabLayout.getTabAt(1) != null) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(1);
            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tabNum = customView.findViewById(R.id.tv_tab_num);
                    if (tabNum != null) {
                        tabNum.setText(TextUtils.isEmpty(total) ? "0" : total);
                    }
                }

            }
        }
    }

    public final void refreshComments() {
        // Does nothing until showComments has created the fragment.
        if (commentsFragment != null) {
            commentsFragment.refreshComments();
        }
    }

    @Override
    public void onDestroy() {
        // recycleWebView runs before binding is nulled because it empties binding.webContainer;
        // super.onDestroy runs last, after this teardown.
        recycleWebView();
        // Clears this screen's listener on the shared video manager.
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
        if (productsPresenter != null) {
            productsPresenter.detachView();
        }
        // Dismissed only while it is still added to its fragment manager.
        if (shareDialog != null && shareDialog.isAdded()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        dismissLoading();
        binding = null;
        headerBinding = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message.getData() instanceof RespPerson) {
            RespPerson respPerson = (RespPerson) message.getData();
            // A picked friend goes straight into an open keyboard dialog, which then closes the
            // remind dialog; with no keyboard open, the friend is queued in persons.
            if (message.getType() == EventType.TYPE_VALUE_AT_FRIEND) {
                if (keyBoardDialog != null) {
                    keyBoardDialog.setRemindsData(respPerson);
                    remindDialog.dismiss();
                } else {
                    persons.add(respPerson);
                }
            }
        } else if (message.getType() == EventType.TYPE_COMMENTS_UP_SUCCESS) {   //评论或回复完成
            // 主动评论成功,取消加载弹窗
            dismissLoading();
            // The data is cast to RespPublishComment. The update applies only when getContentId()
            // equals contentId, which holds unless only contentEid is set. The tab and bottom
            // counts change, and the sofa hint, if still shown, becomes the normal hint.
            RespPublishComment item = (RespPublishComment) message.getData();
            if (item != null && TextUtils.equals(contentId, getContentId())) {
                updateCommentCount(item.getComments_num());
                bottomBarBinding.commentCount.setText(item.getComments_num());
                if (TextUtils.equals(ResourceUtils.getString(R.string.sofa_free), bottomBarBinding.commentHint.getText())) {
                    bottomBarBinding.commentHint.setText(ResourceUtils.getString(R.string.say_something_nice));
                }
                refreshComments();//刷新评论
            }
        } else if (message.getType() == EventType.TYPE_COMMENTS_SAVE_STATUS) {
            // 评论投票选项 选择
            commentsUpPresenter.setContent((String) message.getData());
        } else if ((message.getType() == EventType.TYPE_SHARE_UMENG || message.getType() == EventType.TYPE_SHARE_COPY) && contentDetail2 != null) {
            // Increments share_num locally, with an empty value counting as 0: "5" becomes "6" and
            // "" becomes "1".
            int shareNum = Integer.parseInt(TextUtils.isEmpty(contentDetail2.getShare_num()) ? "0" : contentDetail2.getShare_num()) + 1;
            contentDetail2.setShare_num("" + shareNum);
            bottomBarBinding.shareCount.setText(contentDetail2.getShare_num());
        } else if (message.getType() == 85) {
            finish();
        } else if (message.getType() == EventType.TYPE_LOGIN_CLOSE_STATUS) {
            if (webView != null) {
                // 上传token
                WebViewManager.getInstance().webCallHandler(webView, "changeToken", UserManager.getInstance().getToken());
            }
        } else if (message.getType() == EventType.TYPE_COMMON_FOLLOW) {
            // Follow events from elsewhere keep is_fans and the button in step: following hides
            // the button and unfollowing shows it.
            if (contentDetail2 != null) {
                contentDetail2.setIs_fans(true);
                updateFollowButton(0);
            }
        } else if (message.getType() == EventType.TYPE_COMMON_UN_FOLLOW) {
            if (contentDetail2 != null) {
                contentDetail2.setIs_fans(false);
                updateFollowButton(1);
            }
        }
    }

    public final void shareContent() {
        // Nothing happens until a detail with a user has loaded. The title then falls back from
        // share_title to title, to the content text, and finally to a fixed string.
        if (contentDetail2 == null || contentDetail2.getUser() == null) {
            return;
        }
        String contentTitle;
        if (!TextUtils.isEmpty(contentDetail2.getShare_title())) {
            contentTitle = contentDetail2.getShare_title();
        } else if (!TextUtils.isEmpty(contentDetail2.getTitle())) {
            contentTitle = contentDetail2.getTitle();
        } else if (!TextUtils.isEmpty(contentDetail2.getContent())) {
            contentTitle = contentDetail2.getContent();
        } else {
            contentTitle = ResourceUtils.getString(R.string.share_title_article);
        }
        ShareInfoBean bean = new ShareInfoBean();
        bean.setCover(contentDetail2.getCover());
        bean.setTitle(contentTitle);
        // Dynamic state "2" marks content without a contentId. workPass is true only when no
        // contentEid is set.
        if (isContentUnreviewed()) {
            bean.setDynamicState("2");
        }
        // An empty id or user_top becomes 0 and an empty master_type or type becomes "0"; a
        // non-numeric id or user_top makes parseInt throw.
        bean.setId(TextUtils.isEmpty(contentDetail2.getId()) ? 0 : Integer.parseInt(contentDetail2.getId()));
        bean.setMaster_type(TextUtils.isEmpty(contentDetail2.getMaster_type()) ? "0" : contentDetail2.getMaster_type());
        bean.setType(TextUtils.isEmpty(contentDetail2.getType()) ? "0" : contentDetail2.getType());
        bean.setPoster_type(0);
        bean.setWorkPass(TextUtils.isEmpty(contentEid));
        bean.setTime(contentDetail2.getCreated_at());
        bean.setStatus(TextUtils.isEmpty(contentDetail2.getUser_top()) ? 0 : Integer.parseInt(contentDetail2.getUser_top()));
        bean.setOrigin_title(contentDetail2.getTitle());
        bean.setOrigin_cover(contentDetail2.getCover());
        if (contentDetail2.getUser() != null) {
            bean.setShare_desc(String.format(ResourceUtils.getString(R.string.work_from), contentDetail2.getUser().getNickname()));
            bean.setUser_name(contentDetail2.getUser().getNickname());
            bean.setUser_img(contentDetail2.getUser().getProfile_image());
            bean.setOrigin_uid(contentDetail2.getUser().getUid());
            bean.setOrigin_img(contentDetail2.getUser().getProfile_image());
            bean.setOrigin_name(contentDetail2.getUser().getNickname());
        }
        // The article's author gets delete and top; everyone else gets shield and report. The
        // dialog stays stored until shareDismissCallback or onDestroy clears it.
        shareDialog = new ShareDialog(activity, this);
        String c_uid = UserManager.getInstance().getUid();  //当前登录用户uid
        if (contentDetail2.getUser() != null && TextUtils.equals(c_uid, contentDetail2.getUser().getUid())) {
            shareDialog.addUmShare()
                    .addForward()
                    .addPrivateLetter()
                    .addCopy()
                    .addDelete()
                    .addTop()
                    .setDataShow(getSupportFragmentManager(), bean);
        } else {
            shareDialog.addUmShare()
                    .addForward()
                    .addPrivateLetter()
                    .addCopy()
                    .addShield()
                    .addReport()
                    .setDataShow(getSupportFragmentManager(), bean);
        }
    }


    @Override
    public void shareDismissCallback() {
        shareDialog = null;
    }

    @Override
    public void showError(String errMsg, String errCode) {
        super.showError(errMsg, errCode);
        dismissLoading();
    }

    @Override
    public void onRequestError(BaseResponse response) {
        // No-content and failure statuses close the screen after toasting any message.
        // No-permission shows the back bar with the message. This override does nothing for other
        // statuses.
        if (HttpCode.CODE_HTTP_NO_CONTENT == response.getStatus() || HttpCode.CODE_HTTP_FAIL == response.getStatus()) {
            if (!TextUtils.isEmpty(response.getMsg())) {
                ToastUtils.showShort(response.getMsg());
            }
            finish();
        } else if (HttpCode.CODE_HTTP_NO_PERMISSION == response.getStatus()) {
            showBackBar(response.getMsg());
        }
    }

    @Override
    public void onCommentClick() {
        // Toggles between the comments and the last reading position. For example, at scrollY 200
        // with commentLayout at 1500, it saves 200 and jumps to 1500; the next click, at 1500,
        // returns to 200. post runs the jump after pending layout, and eid-only content ignores
        // the click.
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (binding.commentLayout.getTop() > binding.scrollView.getScrollY()) {
                    scrollPosition = binding.scrollView.getScrollY();
                    binding.scrollView.scrollTo(0, binding.commentLayout.getTop());
                } else {
                    binding.scrollView.scrollTo(0, scrollPosition);
                }
            }
        });
    }

    @Override
    public void changeTheme(boolean isLightTheme) {
        // Once binding is cleared nothing happens. Otherwise the comments reload and themestyle
        // "white" or "black" goes as JSON to the page's changeStyleInfo handler.
        if (binding != null) {
            ChangeStyleInfoBean changeStyleInfoBean = new ChangeStyleInfoBean();
            changeStyleInfoBean.setThemestyle(isLightTheme ? "white" : "black");
            refreshComments();
            if (webView != null) {
                webView.callHandler(
                        "changeStyleInfo",
                        GsonUtils.toJson(changeStyleInfoBean)
                );
            }
        }
    }

    public final void showVoteKeyboard(String title, String vote_comment_id, int anonymity) {
        // Opens the keyboard in vote mode. The shared presenter gets attitude 1 and the vote
        // comment id, and the dialog gets fromType 1, the option title and the anonymity flag. The
        // dialog is prefilled with the presenter's saved content, and the method returns early
        // without an activity or presenter.
        if (null == activity || null == commentsUpPresenter) {
            return;
        }
        commentsUpPresenter.setAttitude(1);
        commentsUpPresenter.setVote_comment_id(vote_comment_id);
        // 添加键盘布局
        keyBoardDialog = new CustomKeyBoardDialog(new IVoteKeyBoardBean() {
            @Override
            public int getFromType() {
                return 1;
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public int getAnonymity() {
                return anonymity;
            }
        }, activity, boardListener);
        keyBoardDialog.setContent(commentsUpPresenter.getContent());
        keyBoardDialog.show();
    }

    /**
     * Sets the time line's right margin; onDetailLoaded passes 86 dp after each load.
     */
    public final void setHeaderRightMargin(int size) {
        ViewGroup.MarginLayoutParams createParams = (ConstraintLayout.LayoutParams) headerBinding.tvTime.getLayoutParams();
        createParams.rightMargin = size;
        headerBinding.tvTime.setLayoutParams(createParams);
    }

    public final void updateFollowButton(int isFans) {
        // 1 shows an enabled follow button and any other value hides it. onDetailLoaded and the
        // follow events call this.
        if (isFans == 1) {
            binding.tvFollow.setVisibility(View.VISIBLE);
            // 未关注
            binding.tvFollow.setEnabled(true);
            binding.tvFollow.setText(ResourceUtils.getString(R.string.common_follow));
            binding.tvFollow.setTextColor(ResourceUtils.getColor(R.color.c10_fixed));
            binding.tvFollow.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_inline_action_fill_normal));
        } else {
            binding.tvFollow.setVisibility(View.GONE);
        }
    }

    public final void setAvatarLeftMargin(int size) {
        // Sets the avatar's left margin: the offset listener uses 44 dp when the bar is collapsed
        // and 16 dp when it is expanded.
        ViewGroup.MarginLayoutParams createParams = (ConstraintLayout.LayoutParams) headerBinding.ivAvatar.getLayoutParams();
        createParams.leftMargin = size;
        headerBinding.ivAvatar.setLayoutParams(createParams);
    }

    public void recycleWebView() {
        // Returns at once when there is no web view, so a second call does nothing. Otherwise the
        // bridge is reset, the context goes back to the application, the view is released and the
        // container emptied, which needs binding to still be set.
        if (webView == null) {
            return;
        }
        WebViewManager.getInstance().reset(webView);
        ((MutableContextWrapper) webView.getContext()).setBaseContext(BaseApplication.getInstance());
        webView.release();
        webView = null;
        binding.webContainer.removeAllViews();
    }
}
