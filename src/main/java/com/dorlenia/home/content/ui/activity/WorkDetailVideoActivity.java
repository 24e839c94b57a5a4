/*
 * Shows one video work. The detail is fetched by numeric id or by code, then used to fill the
 * header, the comment tab, the player and an optional app-download card. A jsbridge web view in
 * webContainer receives the detail as JSON, along with theme and token changes. The page can open
 * a vote keyboard that shares commentsUpPresenter with the normal comment keyboard. Player
 * callbacks switch between window and player mode, hiding or showing the page chrome and setting
 * the flags the orientation listener reads. That listener runs only while system auto-rotate is
 * on, which RotationObserver tracks, and the player, observer, handler and web view are released
 * in onDestroy.
 */
package com.dorlenia.home.content.ui.activity;

import com.dorlenia.home.databinding.ActivityWorkDetailVideoBinding;
import com.dorlenia.home.databinding.ContentExtraBinding;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorlenia.home.util.PackageChecker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.norberex.basecore.constants.BaseApplication;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.player.SuperPlayerManager;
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
import com.dorlenia.basebean.resp.RespPlayOption;
import com.dorlenia.basebean.resp.RespPublishComment;
import com.dorlenia.basebean.resp.RespUserInfo;
import com.dorlenia.common.jsbridge.WVJBWebView;
import com.dorlenia.common.jsbridge.WebViewManager;
import com.dorlenia.common.jsbridge.bean.ChangeStyleInfoBean;
import com.dorlenia.common.presenter.ProductsPresenter;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.common.presenter.contracts.ProductContracts;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.common.widget.scroll.MyScrollView;
import com.dorlenia.home.R;
import com.dorlenia.home.content.contract.WorkDetailVideoContracts;
import com.dorlenia.home.content.presenter.WorkDetailVideoPresenter;
import com.dorlenia.home.content.resp.RespContentDetail;
import com.dorlenia.home.content.ui.base.BaseContentBottomActivity;

import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.DrawableUtils;
import com.norberex.basecore.util.ListUtils;
import com.norberex.basecore.util.GsonUtils;
import com.norberex.basecore.util.LogUtils;
import com.dorlenia.common.user.UserManager;
import com.dorlenia.common.rx.ObservableWrapper;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import io.reactivex.functions.Consumer;
import com.dorlenia.common.callback.ActivityClickListener;
import com.dorlenia.home.databinding.ContentHeaderBinding;
import com.dorlenia.home.content.adapter.CommentsPagerAdapter;
import com.norberex.player.libsuperplayer.PageCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norberex.constant.app.HttpCode;

/**
 * Registered under this route path so other screens open it through ARouter with the key_* extras
 * below. The companion Autowired injector copies those extras into the annotated fields.
 */
@Route(path = "/home/WorkDetailVideoActivity")
public class WorkDetailVideoActivity
        extends BaseContentBottomActivity<WorkDetailVideoContracts.IView, WorkDetailVideoPresenter>
        implements CommonContracts.IView, CommentsUpContracts.IView, WorkDetailVideoContracts.IView, View.OnClickListener,
        MyScrollView.OnScrollChangeListener, ShareContacts.IView, PageCallback, ProductContracts.IView, ShareDismissCallback {

    public ActivityWorkDetailVideoBinding binding;
    public ContentHeaderBinding headerBinding;
    public ProductsPresenter productsPresenter;
    public ShareDialog shareDialog;
    /**
     * Delays the comment scroll and the player resume. onDestroy clears its queue and then sets it
     * to null.
     */
    public Handler handler = new Handler();
    /**
     * Set only when the first picture carries a non-empty file ID. onResume resumes playback only
     * when this is non-null.
     */
    public RespContentDetail.PlayOptionBean playOption;

    /**
     * Emptied in initView when contentStatus is "2". After that isContentUnreviewed is true, and
     * commenting and praising are refused.
     */
    @Autowired(name = "key_content_id")
    public String contentId = null;

    @Autowired(name = "key_content_eid")
    public String contentEid;

    @Autowired(name = "key_is_comment")
    public boolean isComment;

    /**
     * 视频当前播放进度
     */
    @Autowired(name = "key_video_progress")
    public long videoProgress = 0;

    /**
     * 视频总时长
     */
    @Autowired(name = "key_video_duration")
    public long videoDuration = 0;
    /**
     * 人格id
     */
    @Autowired(name = "key_personal_id")
    public String personalId;

    /**
     * 内容状态
     */
    @Autowired(name = "key_content_status")
    public String contentStatus = "";

    /**
     * Null until onDetailLoaded. The click, share, theme and event handlers read it.
     */
    public RespContentDetail contentDetail3 = null;

    /**
     * 评论详情中@中缓存
     */
    public List<RespPerson> mentionedPersons = new ArrayList<>();
    /**
     * Pages of the comment pager, emptied and refilled by setupCommentTabs on every call. onEvent
     * and changeTheme look up the current page here.
     */
    public List<Fragment> fragments;
    public WVJBWebView webView;

    // 视频相关字段
    public boolean commentsVisible = true;
    /**
     * Offset saved by onCommentClick before it jumps to the comment tabs, so the next click can
     * return there.
     */
    public int savedScrollY = 0;
    /**
     * True between onVideoModeEntered and onVideoModeExited. onBackPressed uses it to leave player
     * mode instead of closing the screen.
     */
    public boolean isInPlayerMode = false;
    // 为true时旋转到竖屏不切换播放模式
    public boolean isLandscapeLocked = false;
    // 旋转监听器
    public OrientationEventListener orientationListener;
    // 为true时旋转到横屏不切换播放模式
    public boolean isDetailMode = false;
    public boolean isFirstLoad = true;
    // 系统旋转设置监听器
    public RotationObserver rotationObserver;

    @Override
    public void showError(String errMsg, String errCode) {
        // Hides the loading indicator once the base class has handled the error.
        super.showError(errMsg, errCode);
        dismissLoading();
    }

    @Override
    public void onRequestFailed(BaseResponse response) {
        // No-content and fail statuses close the screen, showing the server message only when it
        // is non-empty. A no-permission status keeps the screen open behind a back bar that
        // carries the message. Any other status gets no handling here.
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
    public boolean isContentUnreviewed() {
        // An empty or null contentId counts as unreviewed. This is the case after initView has
        // moved a status "2" id into contentEid.
        return TextUtils.isEmpty(contentId);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public WorkDetailVideoPresenter createPresenter() {
        return new WorkDetailVideoPresenter();
    }

    @Override
    public WorkDetailVideoContracts.IView createView() {
        return this;
    }

    @Override
    public View createHeaderView() {
        // binding is created here, and the other methods read it without a check, so they rely on
        // this view having been built.
        binding = ActivityWorkDetailVideoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // 隐藏标题栏
        setToolbarVisible(View.GONE);
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean isNeedUpdateStatusBar() {
        return false;
    }

    @Override
    public void initView() {
        // 屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setStatusBarColor(activity, Color.BLACK);
        StatusBarUtils.setStatusBarLightMode(activity, false);

        super.initView();

        // With status "2", the received contentId is treated as a code: it moves to contentEid and
        // contentId is blanked, so initData loads by code. For example, status "2" with contentId
        // " ab1 " gives contentEid "ab1" and contentId "". With any other status both values are
        // only trimmed.
        if (TextUtils.equals("2", contentStatus)) {
            contentEid = contentId;
            contentId = "";
            if (!TextUtils.isEmpty(contentEid)) {
                contentEid = contentEid.trim();
            }
        } else {
            if (!TextUtils.isEmpty(contentId)) {
                contentId = contentId.trim();
            }
            if (!TextUtils.isEmpty(contentEid)) {
                contentEid = contentEid.trim();
            }
        }
        // Binds the header views from the base screen's root layout, so those views must exist
        // inside viewBinding.
        headerBinding = ContentHeaderBinding.bind(viewBinding.getRoot());
        setRefreshState(true, false);
        productsPresenter = new ProductsPresenter();
        // Attached to this view separately from the main presenter, and detached in onDestroy.
        attachPresenter(productsPresenter, this);
        initWebView();
        // 初始化旋转监听（如果系统自动旋转已开启）
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            enableOrientationListener();
        }
        rotationObserver = new RotationObserver(new Handler());
    }

    /**
     * Wraps the application context in a MutableContextWrapper and then points its base at this
     * activity. recycleWebView swaps the base back to the application before release, so the
     * released view no longer refers to the activity.
     */
    public final void initWebView() {
        //此处使用全局的Context，同时在onDestroy中做相应的释放处理
        Context context = new MutableContextWrapper(BaseApplication.getInstance());
        //jsBridge初始化
        webView = new WVJBWebView(context, false);
        ((MutableContextWrapper) webView.getContext()).setBaseContext(activity);
        binding.webContainer.addView(webView);
        //主要设置webview下的初始化
        WebViewManager.getInstance().init(activity, webView);
        //加载js桥接
        WebViewManager.getInstance().loadUrl(webView);
    }

    @Override
    public void onRefreshData() {

    }

    @Override
    public void refreshCounts() {
        // After the base refresh, rebuilds the comment tabs from the stored counts. Nothing is
        // rebuilt before the first detail has arrived.
        super.refreshCounts();
        if (contentDetail3 != null) {
            setupCommentTabs(contentDetail3.getComments_num(), contentDetail3.getShare_feed_num());
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Loads by numeric id when one is present, otherwise by code, and closes the screen when
        // neither is present. contentId is expected to hold digits, since it goes through
        // Integer.parseInt.
        if (!TextUtils.isEmpty(contentId)) {
            getPresenter().loadVideoDetail(true, Integer.parseInt(contentId));
        } else if (!TextUtils.isEmpty(contentEid)) {
            getPresenter().loadVideoDetailByCode(true, contentEid);
        } else {
            finish();
        }
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initListener() {
        super.initListener();
        // 设置播放器事件监听
        binding.playerView.setPlayerViewCallback(this);
        binding.scrollView.setScrollChangeListener(this);

        // Each click is wrapped in ActivityClickListener and ends up in onClick below.
        headerBinding.ivAvatar.setOnClickListener(new ActivityClickListener(this));
        headerBinding.tvNickname.setOnClickListener(new ActivityClickListener(this));
        binding.tvFocus.setOnClickListener(new ActivityClickListener(this));
        binding.ivBack.setOnClickListener(new ActivityClickListener(this));
        binding.ivShare.setOnClickListener(new ActivityClickListener(this));
        // Registered only when initWebView produced a view. A vote request from the page opens
        // showVoteKeyboard with the page's title, comment id and anonymity.
        if (webView != null) {
            WebViewManager.getInstance().registerVoteHandler(webView, (title, commentId, anonymity)
                    -> showVoteKeyboard(title, commentId, anonymity));
        }
    }

    /**
     * 显示投票评论键盘
     *
     * @param title     投票标题
     * @param commentId 评论ID
     * @param anonymity 匿名状态
     */
    public final void showVoteKeyboard(String title, String commentId, int anonymity) {
        // The call is ignored unless both the activity and the shared comment presenter exist.
        // Attitude 1 and the comment id are stored on the presenter before the keyboard opens, and
        // openKeyBoard later clears them with voteClean.
        if (activity != null && commentsUpPresenter != null) {
            commentsUpPresenter.setAttitude(1);
            commentsUpPresenter.setVote_comment_id(commentId);

            // 创建投票键盘
            IVoteKeyBoardBean voteData = new IVoteKeyBoardBean() {
                @Override
                public String getTitle() {
                    return title;
                }

                @Override
                public int getFromType() {
                    // Every vote keyboard opened here reports source type 1.
                    return 1;
                }

                @Override
                public int getAnonymity() {
                    return anonymity;
                }
            };

            // 创建键盘
            keyBoardDialog = new CustomKeyBoardDialog(voteData, activity, boardListener);
            // Restores any draft text held by the presenter, which TYPE_COMMENTS_SAVE_STATUS
            // events keep up to date.
            keyBoardDialog.setContent(commentsUpPresenter.getContent());
            keyBoardDialog.show();
        }
    }

    @Override
    public void onLoadingEnd() {

    }

    @Override
    public void onTouchStart() {
    }

    @Override
    public void onTouchEnd() {
    }

    @Override
    public void onDetailLoaded(boolean isRefresh, RespContentDetail respContentDetail) {
        // Hands the detail to the base screen, then tags the local copy with the sharer id and
        // source type 2 before sending it to the page as JSON.
        setContentDetail(respContentDetail);
        contentDetail3 = respContentDetail;
        contentDetail3.setShareUid(personalId);
        contentDetail3.setSourceType(2);
        if (webView != null) {
            WebViewManager.getInstance().transFerInfoCall(webView, GsonUtils.toJson(contentDetail3));
        }
        setupCommentTabs(respContentDetail.getComments_num(), respContentDetail.getShare_feed_num());

        // 从评论入口进入时滚动到评论区
        if (isComment && !TextUtils.isEmpty(respContentDetail.getComments_num()) && !TextUtils.equals("0", respContentDetail.getComments_num())) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.scrollView.scrollTo(0, binding.tabLayout.getTop());
                }
            }, 500);
        }
        // 用户信息
        RespUserInfo userInfo = respContentDetail.getUser();

        ImageLoaderHelper.loadCircleImage(userInfo.getProfile_image(), headerBinding.ivAvatar);
        // User types 2 and 3 get the official mark. Type 4 takes the creation badge, which wins
        // over the yellow badge shown for has_product 1.
        if (userInfo.getUser_type() == RespUserInfo.USER_TYPE_2 || userInfo.getUser_type() == RespUserInfo.USER_TYPE_3) {
            headerBinding.ivOfficial.setVisibility(View.VISIBLE);
            headerBinding.ivOfficial.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_office));
        } else {
            headerBinding.ivOfficial.setVisibility(View.GONE);
        }
        if (userInfo.getUser_type() == RespUserInfo.USER_TYPE_4) {
            headerBinding.ivBadge.setVisibility(View.VISIBLE);
            headerBinding.ivBadge.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_creation));
        } else if (userInfo.getHas_product() == 1) {
            headerBinding.ivBadge.setVisibility(View.VISIBLE);
            headerBinding.ivBadge.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_yellow_v));
        } else {
            headerBinding.ivBadge.setVisibility(View.GONE);
        }

        headerBinding.tvTime.setVisibility(View.VISIBLE);
        // The subtitle starts with the creation time formatted as yyyy-MM-dd HH:mm. It then adds
        // whichever of location and terminal are present, joined by " · ". With both present it
        // reads "<time> · <come_from_location text><location> · <terminal>"; with neither it is
        // the time alone.
        if (!TextUtils.isEmpty(contentDetail3.getLocation()) && !TextUtils.isEmpty(contentDetail3.getTerminal_name())) {//有终端 有位置
            String formattedContent = String.format("%s · %s%s · %s",
                    DateFormatter.formatDate(contentDetail3.getCreated_at(), "yyyy-MM-dd HH:mm"),
                    ResourceUtils.getString(R.string.come_from_location),
                    contentDetail3.getLocation(),
                    contentDetail3.getTerminal_name());
            headerBinding.tvTime.setText(formattedContent);
        } else if (!TextUtils.isEmpty(contentDetail3.getTerminal_name())) {
            //只显示终端
            String formattedContent = String.format("%s · %s",
                    DateFormatter.formatDate(contentDetail3.getCreated_at(), "yyyy-MM-dd HH:mm"),
                    contentDetail3.getTerminal_name());
            headerBinding.tvTime.setText(formattedContent);
        } else if (!TextUtils.isEmpty(contentDetail3.getLocation())) {
            //只显示位置
            String formattedContent = String.format("%s · %s%s",
                    DateFormatter.formatDate(contentDetail3.getCreated_at(), "yyyy-MM-dd HH:mm"),
                    ResourceUtils.getString(R.string.come_from_location),
                    contentDetail3.getLocation());
            headerBinding.tvTime.setText(formattedContent);
        } else {
            //都没有
            headerBinding.tvTime.setText(DateFormatter.formatDate(contentDetail3.getCreated_at(), "yyyy-MM-dd HH:mm"));
        }
        headerBinding.tvNickname.setText(TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());

        // 勋章显示处理
        if (null != userInfo.getShow_medal() && !TextUtils.isEmpty(userInfo.getShow_medal().getCover_1())) {
            // This method only ever shows the medal, so without a cover the view keeps whatever
            // visibility it already had.
            headerBinding.ivMedal.setVisibility(View.VISIBLE);
            ImageLoaderHelper.normalImage(userInfo.getShow_medal().getCover_1(), headerBinding.ivMedal);
        }
        // On the viewer's own content the follow button is hidden. For anyone else it is shown
        // only while the viewer is not yet a fan.
        if (TextUtils.equals(UserManager.getInstance().getUid(), contentDetail3.getUid())) {
            binding.tvFocus.setVisibility(View.GONE);
        } else {
            updateFollowButton(!respContentDetail.isIs_fans() ? 1 : 0);
        }
        if (ListUtils.isNotEmpty(contentDetail3.getMy_power()) && contentDetail3.getMy_power().contains("1-12-1")) {
            // The terminal row, with the OS version in parentheses when one exists, is shown only
            // if my_power contains that entry. Otherwise this method leaves its visibility
            // untouched.
            binding.tvTerminal.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(contentDetail3.getOs_ver())) {
                binding.tvTerminal.setText(String.format("%s(%s)", contentDetail3.getTerminal_name(), contentDetail3.getOs_ver()));
            } else {
                binding.tvTerminal.setText(String.format("%s", contentDetail3.getTerminal_name()));

            }

        }
        // Also runs the base count refresh and rebuilds the tabs from contentDetail3, which was
        // assigned above.
        refreshCounts();
        if (ListUtils.isNotEmpty(respContentDetail.getPicture())) {
            // Only the first picture's video is played. playOption keeps its file ID so onResume
            // can resume the same file. An empty picture list or an empty file ID shows the error
            // toast and leaves playOption unchanged.
            RespPlayOption option = respContentDetail.getPicture().get(0).getVideo();

            if (!TextUtils.isEmpty(option.getFileID())) {
                binding.playerView.setAdjust_resolution(true);
                SuperPlayerManager.start(binding.playerView, option.getFileID(), false, 2);
                playOption = new RespContentDetail.PlayOptionBean();
                playOption.setFileID(option.getFileID());
            } else {
                ToastUtils.showShort("视频id错误");
            }
        } else {
            ToastUtils.showShort("视频id错误");
        }
        // The download card appears only when the app info carries a file URL.
        if (contentDetail3.getNubia_app_info() != null && !TextUtils.isEmpty(contentDetail3.getNubia_app_info().getFile_url())) {
            showAppDownload(contentDetail3.getNubia_app_info());
        }
    }

    /**
     * 展示App下载
     *
     * @param app
     */
    public final void showAppDownload(final RespContentApp app) {
        // The stub has a parent only until it is first inflated, so the card is inflated and bound
        // once. Later calls reuse extraBinding and only rewrite the icon, name and size.
        if (binding.appStub.getParent() != null) {
            View appView = binding.appStub.inflate();
            extraBinding = ContentExtraBinding.bind(appView);
        }
        if (extraBinding == null) {
            return;
        }
        ImageLoaderHelper.roundedImage(app.getIcon(), extraBinding.appIcon);
        extraBinding.appNameText.setText(app.getSoft_name());
        extraBinding.appSizeText.setText(app.getFile_size());
        // throttleFirst drops extra taps within one second of an accepted tap. The subscription
        // ends with the activity's lifecycle.
        ObservableWrapper.clicks(extraBinding.downloadView).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Uri uri;
                        // 检查通过时跳转应用市场，否则使用下载地址
                        if (PackageChecker.isMarketAvailable(ResourceUtils.getContext())) {
                            uri = Uri.parse("market://details?id=" + app.getPackage_name());
                        } else {
                            uri = Uri.parse(app.getFile_url());
                        }
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ResourceUtils.getContext().startActivity(intent);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置评论选项卡
     */
    public final void setupCommentTabs(String commentsNum, String share_feed_num) {
        // Keeps the list object but empties it, then builds a new CommentsFragment and a new
        // adapter, so each call replaces the pages rather than adding to them.
        if (fragments != null) {
            fragments.clear();
        } else {
            fragments = new ArrayList<>();
        }
        List<String> titles = new ArrayList<>();
        titles.add(ResourceUtils.getString(R.string.common_comment));
        // 添加评论模块fragment
        CommentsFragment commentsFragment = (CommentsFragment) ARouter.getInstance().build("/reuse/commentsFragment")
                .withString("key_content_id", TextUtils.isEmpty(contentId) ? "0" : contentId)
                .withString("key_comments_num", TextUtils.isEmpty(commentsNum) ? "0" : commentsNum)
                .navigation();
        fragments.add(commentsFragment);
        binding.viewPager.setAdapter(new CommentsPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        // The mediator gives each tab the home_comment_tab layout and fills in the title from
        // titles and the same comment count, again showing "0" for empty text.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setCustomView(R.layout.home_comment_tab);
                        View customView = tab.getCustomView();
                        if (customView != null) {
                            TextView tabTitle = customView.findViewById(R.id.tv_tab_title);
                            if (tabTitle != null) {
                                tabTitle.setText(titles.get(position));
                            }
                            TextView tabNum = customView.findViewById(R.id.tv_tab_num);
                            if (tabNum != null) {
                                tabNum.setText(TextUtils.isEmpty(commentsNum) ? "0" : commentsNum);
                            }
                        }
                    }
                }
        ).attach();
        binding.viewPager.setCurrentItem(1);
    }

    /**
     * 更新评论数量显示
     */
    public final void updateCommentCount(String commentCount) {
        // Writes the count into the tab at index 1, showing "0" for empty text. A missing tab,
        // custom view or count view leaves everything as it is.
        if (binding.tabLayout.getTabAt(1) != null) {
            // 更新Tab布局中的评论数量
            TabLayout.Tab commentTab = binding.tabLayout.getTabAt(1);
            if (commentTab != null) {
                View customView = commentTab.getCustomView();
                if (customView != null) {
                    TextView tabNum = customView.findViewById(R.id.tv_tab_num);
                    if (tabNum != null) {
                        tabNum.setText(TextUtils.isEmpty(commentCount) ? "0" : commentCount);
                    }
                }
            }
        }
    }

    /**
     * 设置底部评论栏的margin
     */
    public final void setBottomMargin(int margin) {
        // The margin is in pixels: 0 in player mode and dp_45 in window mode.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewBinding.stateLayout.getLayoutParams();
        // stateLayout's parameters must be FrameLayout ones for the cast above to hold.
        params.bottomMargin = margin;
        viewBinding.stateLayout.setLayoutParams(params);
    }

    /**
     * 更新关注按钮状态
     */
    public final void updateFollowButton(int showFollow) {
        // A value of 1 shows an enabled follow button in the fixed color with the fill background.
        // Any other value hides the button, so this screen offers no unfollow button.
        if (showFollow == 1) {
            binding.tvFocus.setVisibility(View.VISIBLE);
            binding.tvFocus.setEnabled(true);
            binding.tvFocus.setText(ResourceUtils.getString(R.string.common_follow));
            binding.tvFocus.setTextColor(ResourceUtils.getColor(R.color.c10_fixed));
            binding.tvFocus.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_inline_action_fill_normal));
        } else {
            binding.tvFocus.setVisibility(View.GONE);
        }
    }

    public void onRefreshLoaded() {
    }

    /**
     * 分享处理
     */
    public final void shareContent() {
        // Does nothing until the detail has loaded.
        if (contentDetail3 == null) {
            return;
        }
        // The title falls back from share title to title, then to body text, then to the default
        // video title. For example, an empty share title with title "Trip" gives "Trip".
        String contentTitle = !TextUtils.isEmpty(contentDetail3.getShare_title()) ? contentDetail3.getShare_title()
                : !TextUtils.isEmpty(contentDetail3.getTitle()) ? contentDetail3.getTitle()
                : !TextUtils.isEmpty(contentDetail3.getContent()) ? contentDetail3.getContent() : ResourceUtils.getString(R.string.share_title_video);

        ShareInfoBean shareInfoBean = new ShareInfoBean();
        shareInfoBean.setCover(contentDetail3.getCover());
        shareInfoBean.setTitle(contentTitle);
        // workPass is true exactly when contentEid is empty.
        shareInfoBean.setWorkPass(TextUtils.isEmpty(contentEid));
        // The id and user_top are parsed as integers, and empty values become 0.
        shareInfoBean.setId(TextUtils.isEmpty(contentDetail3.getId()) ? 0 : Integer.parseInt(contentDetail3.getId()));
        shareInfoBean.setMaster_type(TextUtils.isEmpty(contentDetail3.getMaster_type()) ? "0" : contentDetail3.getMaster_type());
        shareInfoBean.setType(!TextUtils.isEmpty(contentDetail3.getType()) ? contentDetail3.getType() : "0");
        shareInfoBean.setPoster_type(0);
        shareInfoBean.setTime(contentDetail3.getCreated_at());
        shareInfoBean.setStatus(TextUtils.isEmpty(contentDetail3.getUser_top()) ? 0 : Integer.parseInt(contentDetail3.getUser_top()));
        shareInfoBean.setOrigin_title(contentDetail3.getTitle());
        shareInfoBean.setOrigin_cover(contentDetail3.getCover());
        if (contentDetail3.getUser() != null) {
            shareInfoBean.setShare_desc(String.format(ResourceUtils.getString(R.string.work_from), contentDetail3.getUser().getNickname()));
            shareInfoBean.setUser_name(contentDetail3.getUser().getNickname());
            shareInfoBean.setUser_img(contentDetail3.getUser().getProfile_image());
            shareInfoBean.setOrigin_uid(contentDetail3.getUser().getUid());
            shareInfoBean.setOrigin_img(contentDetail3.getUser().getProfile_image());
            shareInfoBean.setOrigin_name(contentDetail3.getUser().getNickname());
        }
        shareDialog = new ShareDialog(activity, this);
        String meUid = UserManager.getInstance().getUid();
        // The owner of the content gets the delete and top entries; anyone else gets report and
        // shield. shareDismissCallback clears shareDialog once the dialog is dismissed.
        if (contentDetail3.getUser() != null && TextUtils.equals(meUid, contentDetail3.getUser().getUid())) {
            shareDialog.addUmShare().addPrivateLetter().addForward().addCopy().addDelete().addTop()
                    .setDataShow(getSupportFragmentManager(), shareInfoBean);
        } else {
            shareDialog.addUmShare().addPrivateLetter().addForward().addCopy().addReport().addShield()
                    .setDataShow(getSupportFragmentManager(), shareInfoBean);
        }
    }

    @Override
    public void onLoginSuccess() {
        // Reopens the share flow once login has succeeded.
        shareContent();
    }

    @Override
    public void onCommentClick() {
        // Posted to the scroll view so the positions are read after any pending layout. The click
        // toggles between two positions: at scrollY 0 with the tabs at 800, it saves 0 and jumps
        // to 800. A second click, now at 800, returns to 0.
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (binding.tabLayout.getTop() > binding.scrollView.getScrollY()) {
                    savedScrollY = binding.scrollView.getScrollY();
                    binding.scrollView.scrollTo(0, binding.tabLayout.getTop());

                } else {
                    binding.scrollView.scrollTo(0, savedScrollY);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isInPlayerMode) {
            // 播放器模式下，返回按钮切换回窗口模式
            binding.playerView.requestPlayMode(1);
        } else {
            // Outside player mode, the normal back handling applies.
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The avatar and the nickname both open the author's home page with follow source 3, but
        // only once the detail has loaded.
        if (v.getId() == R.id.iv_back01) {
            finish();
        } else if (v == headerBinding.ivAvatar || v == headerBinding.tvNickname) {
            if (contentDetail3 == null) {
                return;
            }
            ARouter.getInstance().build("/user/UserHomeActivity")
                    .withString("key_person_uid", contentDetail3.getUid())
                    .withInt("key_follow_source", 3)
                    .navigation();
        } else if (v.getId() == R.id.tv_works_article_focus) {
            // Sends the follow request with 1 as the last argument when the viewer is currently a
            // fan and 0 otherwise. It then flips is_fans locally and redraws the button without
            // waiting for the result. An empty uid is sent as 0.
            if (contentDetail3 != null) {
                if (contentDetail3.isIs_fans()) {
                    commonPresenter.toggleFollow(TextUtils.isEmpty(contentDetail3.getUid()) ? 0 : Integer.parseInt(contentDetail3.getUid()), 3, 1);
                    contentDetail3.setIs_fans(false);
                } else {
                    commonPresenter.toggleFollow(TextUtils.isEmpty(contentDetail3.getUid()) ? 0 : Integer.parseInt(contentDetail3.getUid()), 3, 0);
                    contentDetail3.setIs_fans(true);
                }
                updateFollowButton(!contentDetail3.isIs_fans() ? 1 : 0);
            }
        } else if (v == binding.ivShare) {
            shareContent();
        }
    }

    @Override
    public void onDestroy() {
        // Tears down in order: the player, the orientation listener, the settings observer, the
        // products presenter, any open share dialog, pending handler posts, the web view, and
        // finally the base class. Clearing the handler queue drops any pending resume or scroll
        // before handler is nulled.
        SuperPlayerManager.release(true);
        // 清理旋转监听器
        disableOrientationListener();
        rotationObserver.unregisterObserver();
        if (productsPresenter != null) {
            productsPresenter.detachView();
        }
        if (shareDialog != null && shareDialog.isAdded()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
        recycleWebView();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // A mentioned person goes straight into an open keyboard, which also closes remindDialog.
        // With no keyboard open, the person is kept in mentionedPersons.
        if (eventMessage.getData() instanceof RespPerson) {
            RespPerson respPerson = (RespPerson) eventMessage.getData();
            if (eventMessage.getCode() == EventType.TYPE_VALUE_AT_FRIEND) {
                if (keyBoardDialog != null) {
                    keyBoardDialog.setRemindsData(respPerson);
                    remindDialog.dismiss();
                } else {
                    mentionedPersons.add(respPerson);
                }
            }
        }
        // After a comment is published, the current comment page reloads. The counts and hint
        // change only when the event's content id equals contentId.
        if (eventMessage.getCode() == EventType.TYPE_COMMENTS_UP_SUCCESS) {
            dismissLoading();
            RespPublishComment respComment = (RespPublishComment) eventMessage.getData();
            if (fragments.size() > binding.viewPager.getCurrentItem() && fragments.get(binding.viewPager.getCurrentItem()) instanceof CommentsFragment) {
                ((CommentsFragment) fragments.get(binding.viewPager.getCurrentItem())).refreshComments();
            }
            // 更新评论数量
            if (respComment != null && TextUtils.equals(contentId, respComment.getContent_id())) {
                updateCommentCount(respComment.getComments_num());
                bottomBarBinding.commentCount.setText(respComment.getComments_num());
                // Once a comment exists, the sofa_free prompt is swapped for say_something_nice.
                // Any other hint is kept.
                if (TextUtils.equals(ResourceUtils.getString(R.string.sofa_free), bottomBarBinding.commentHint.getText())) {
                    bottomBarBinding.commentHint.setText(ResourceUtils.getString(R.string.say_something_nice));
                }
            }
        } else if (eventMessage.getCode() == EventType.TYPE_COMMENTS_SAVE_STATUS) {
            // Keeps the draft text on the presenter so showVoteKeyboard can restore it into a new
            // keyboard.
            commentsUpPresenter.setContent((String) eventMessage.getData());
        } else if (eventMessage.getCode() == EventType.TYPE_SHARE_UMENG || eventMessage.getCode() == EventType.TYPE_SHARE_COPY) {
            // 更新分享数量，这里只需加一
            String shareNum = TextUtils.isEmpty(contentDetail3.getShare_num()) ? "0" : contentDetail3.getShare_num();
            // Adds one to the share count locally. An empty count is first taken as "0", so ""
            // becomes "1" and "12" becomes "13".
            int num = TextUtils.isEmpty(shareNum) ? 0 : Integer.parseInt(shareNum) + 1;
            contentDetail3.setShare_num(num + "");
            bottomBarBinding.shareCount.setText(contentDetail3.getShare_num());
        } else if (eventMessage.getCode() == 85) {
            finish();
        } else if (eventMessage.getCode() == EventType.TYPE_LOGIN_CLOSE_STATUS && webView != null) {
            // After the login screen closes, the page receives the current token through the
            // changeToken handler.
            WebViewManager.getInstance().webCallHandler(webView, "changeToken", UserManager.getInstance().getToken());
        }
    }

    @Override
    public void onPause() {
        // 暂停播放
        SuperPlayerManager.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is registered on every resume and unregistered only in onDestroy. When a
        // video has been started, playback resumes 500 ms later through handler.
        rotationObserver.registerObserver();
        if (playOption != null) {
            // 延迟500ms恢复播放
            LogUtils.log("models--------", playOption.toString());
            handler.postDelayed(this::resumePlayer, 500);
        }
    }

    /**
     * 恢复播放器视频播放操作
     */
    private void resumePlayer() {
        // 恢复视频播放
        SuperPlayerManager.resume(binding.playerView, playOption.getFileID());
    }

    @Override
    public void onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {

    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {

    }

    @Override
    public void onScrollToStart() {

    }

    @Override
    public void onScrollToEnd() {
        // Sets, rather than adds, a 56 dp bottom margin on the pager, so repeated calls leave it
        // at 56 dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewPager.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils.dp2px(56.0F);
        binding.viewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void openKeyBoard() {
        // A work without a numeric id cannot be commented on. Before the keyboard opens, vote
        // state that showVoteKeyboard left on the shared presenter is cleared.
        if (TextUtils.isEmpty(contentId)) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_unpublished_works_cannot_be_commented));
            return;
        }
        //清空投票评论
        commentsUpPresenter.voteClean();
        super.openKeyBoard();
    }

    @Override
    public void doubleClick() {
    }

    @Override
    public void togglePraise() {
        // Uses the same unpublished-work check as openKeyBoard.
        if (TextUtils.isEmpty(contentId)) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_unpublished_works_cannot_be_commented));
            return;
        }
        super.togglePraise();
    }

    @Override
    public String getContentId() {
        // Prefers the numeric id, then the code. If both are empty it returns contentId itself,
        // which may be empty or null.
        if (!TextUtils.isEmpty(contentId)) {
            return contentId;
        }
        if (!TextUtils.isEmpty(contentEid)) {
            return contentEid;
        }
        return contentId;
    }

    public void onShareFriendsClick() {

    }

    @Override
    public void shareDismissCallback() {
        // Lets the next shareContent build a fresh dialog and keeps onDestroy from dismissing one
        // that is already closed.
        shareDialog = null;
    }

    /**
     * 启动旋转监听
     */
    public final void enableOrientationListener() {
        // The listener is created once, and every call enables it again.
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int rotation) {
                    LogUtils.log(simpleName, "rotation=" + rotation);
                    // rotation is in degrees from 0 to 359, or -1 when the device lies flat, which
                    // matches neither band; 31–249 and 291–329 also do nothing. In the upright
                    // band it asks for window mode unless the landscape lock is set or the
                    // comments are visible, then clears isDetailMode. In the 250–290 band it asks
                    // for player mode only when not in detail mode and the comments are shown,
                    // then clears the lock. For example, rotation 270 on the normal page with both
                    // flags false requests mode 2.
                    if ((rotation >= 0 && rotation <= 30) || (rotation >= 330)) {
                        // 正竖屏视角，方向为正
                        if (!isLandscapeLocked && !commentsVisible) {
                            // 旋转到竖屏，切换回窗口模式
                            binding.playerView.requestPlayMode(1);
                        }
                        isDetailMode = false;
                    } else if (rotation >= 250 && rotation <= 290) {
                        // 横屏视角
                        if (!isDetailMode && commentsVisible) {
                            // 旋转到横屏，切换到全屏模式
                            binding.playerView.requestPlayMode(2);
                        }
                        isLandscapeLocked = false;
                    }
                }
            };
        }
        orientationListener.enable();
    }

    /**
     * 停用旋转监听
     */
    public final void disableOrientationListener() {
        // Drops the listener so the next enable builds a new one. A second call does nothing.
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    /**
     * 切换主题时的处理
     *
     * @param dayModel 是否为日间模式
     */
    @Override
    public void changeTheme(boolean dayModel) {
        // Skipped until binding exists. Sends themestyle "white" for day mode and "black"
        // otherwise to the page, then reloads the current comment page.
        if (binding != null) {
            ChangeStyleInfoBean changeStyleInfoBean = new ChangeStyleInfoBean();
            changeStyleInfoBean.setThemestyle(dayModel ? "white" : "black");
            if (webView != null) {
                webView.callHandler("changeStyleInfo", GsonUtils.toJson(changeStyleInfoBean));
            }
            if (fragments != null && fragments.size() > binding.viewPager.getCurrentItem() && fragments.get(binding.viewPager.getCurrentItem()) instanceof CommentsFragment) {
                ((CommentsFragment) fragments.get(binding.viewPager.getCurrentItem())).refreshComments();
            }
        }
    }

    /**
     * 监听手机系统是否开启自动旋转
     */
    public class RotationObserver extends ContentObserver {
        /**
         * Takes its resolver from the enclosing activity when the observer is created.
         */
        public ContentResolver resolver = getContentResolver();

        public RotationObserver(Handler handler) {
            super(handler);
        }

        public void registerObserver() {
            // Watches only the auto-rotate setting's URI, not its descendants.
            resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void unregisterObserver() {
            resolver.unregisterContentObserver(this);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Re-reads the setting on each change: when it is on, tracking is enabled; when it is
            // off, the listener is disabled and dropped.
            if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                enableOrientationListener();
            } else {
                disableOrientationListener();
            }
        }
    }

    @Override
    public void onVideoModeEntered(boolean requestByRotate) {
        // Hides everything but the player, turns off pull-to-refresh and removes the bottom
        // margin. Setting commentsVisible to false stops the listener's landscape band from asking
        // again. requestByRotate becomes the landscape lock that the upright band checks.
        commentsVisible = false;
        viewBinding.refreshLayout.setEnableRefresh(false);
        binding.topBar.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
        binding.ivBack.setVisibility(View.GONE);
        binding.titleLayout.setVisibility(View.GONE);
        bottomBarBinding.getRoot().setVisibility(View.GONE);
        setBottomMargin(0);
        isInPlayerMode = true;
        isLandscapeLocked = requestByRotate;
    }

    @Override
    public void onVideoModeExited(boolean requestByRotate) {
        // Restores the page chrome and refresh. requestByRotate becomes the detail-mode flag,
        // which keeps the landscape band from re-entering player mode until the device has been
        // upright.
        commentsVisible = true;
        viewBinding.refreshLayout.setEnableRefresh(true);
        binding.topBar.setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.ivBack.setVisibility(View.VISIBLE);
        binding.titleLayout.setVisibility(View.VISIBLE);
        bottomBarBinding.getRoot().setVisibility(View.VISIBLE);
        setBottomMargin(ResourceUtils.getDimensionPixelSize(R.dimen.dp_45));
        isInPlayerMode = false;
        isDetailMode = requestByRotate;
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayComplete() {

    }

    public void recycleWebView() {
        // A second call returns at once. The base context goes back to the application before
        // release, and the container is emptied afterwards; webView ends up null, which the null
        // checks elsewhere rely on.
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
