/*
 * Shows the detail screen of a recommended work. A web view renders the body, and a feed fragment
 * built through ARouter hands the work's detail back through onDetailLoaded, the DetailListener
 * callback registered on it. That detail fills the author header, the product, topic and activity
 * chips, the first hot comment and two action bars: one inside the content and a sticky copy.
 * Every method here that writes a count or icon writes both bars, while scroll and app-bar
 * listeners decide which header, follow button and sticky bar are visible. Clicks run comment,
 * share, praise and coin flows through CommonPresenter, whose callbacks edit detailInfo in place
 * before redrawing, and EventBus events keep comment and like counts in step with other screens.
 * Most click and web handlers return early while detailInfo is still null.
 */
package com.dorlenia.home.flow.ui.activity;

import com.dorlenia.home.databinding.ActionBarBinding;
import com.dorlenia.home.databinding.HotCommentsBinding;
import com.dorlenia.home.databinding.OverlayBinding;
import com.dorlenia.home.databinding.ProductBinding;
import com.dorlenia.home.databinding.RecommendWorksBinding;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.reuse.comments.ui.detail.CommentsListDialog;
import com.norberex.reuse.share.bean.ShareInfoBean;
import com.norberex.reuse.share.contracts.ShareContacts;
import com.norberex.reuse.share.ui.ShareDialog;
import com.dorlenia.basebean.resp.RespDetailInfo;
import com.dorlenia.basebean.resp.RespHotComment;
import com.dorlenia.basebean.resp.RespPicture;
import com.dorlenia.basebean.resp.RespPublishComment;
import com.dorlenia.basebean.resp.RespUserInfo;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.bottomsheet.InsertCoinsBottomSheetDialog;
import com.dorlenia.common.event.PraiseEvent;
import com.dorlenia.common.jsbridge.WVJBWebView;
import com.dorlenia.common.jsbridge.WebViewManager;
import com.dorlenia.common.listener.BaseAppBarStateChangeListener;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.home.R;
import com.dorlenia.home.flow.adapter.focus.hotcomment.HotCommentsPictureAdapter;
import com.dorlenia.home.flow.contract.RecommendFlowContracts;
import com.dorlenia.home.flow.presenter.RecommendFlowPresenter;
import com.dorlenia.home.flow.ui.fragment.FocusFlowFragment;

import java.util.ArrayList;
import java.util.List;

import com.dorlenia.home.databinding.ContentHeaderBinding;

import com.dorlenia.home.flow.listener.DetailListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import com.norberex.basecore.util.ContentFormatter;
import com.norberex.basecore.util.GsonUtils;
import com.norberex.basecore.util.ListUtils;

import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.DrawableUtils;
import com.dorlenia.common.user.UserManager;
import com.dorlenia.home.util.AnimationUtils;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.callback.PraiseCallback;

/**
 * Registered under "/home/RecommendWorksActivity"; callers start it through ARouter with a
 * "key_content_id" string, which the generated injector copies into contentId.
 */
@Route(path = "/home/RecommendWorksActivity")
public class RecommendWorksActivity extends BaseBindingActivity<RecommendWorksBinding, RecommendFlowContracts.IView, RecommendFlowPresenter> implements RecommendFlowContracts.IView, ShareContacts.IView, CommonContracts.IView, DetailListener, View.OnClickListener {

    /**
     * Id of the shown work. loadFocusFlow passes it to the feed fragment, the comment, praise and
     * coin calls send it, and praiseEvent matches it against PraiseEvent.contentId. It is null
     * when the launch carried no id.
     */
    @Autowired(name = "key_content_id")
    public String contentId;
    /**
     * Bound over the header layout in initView. bindUserInfo and the scroll listener toggle its
     * badges and its publish-info line, and setContentLeftMargin moves its avatar.
     */
    public ContentHeaderBinding userInfoBinding;
    public ProductBinding productBinding;
    /**
     * Null until initHotComments inflates the stub, which only happens when the detail carries at
     * least one hot comment; hotCommentsAdapter follows the same rule.
     */
    public HotCommentsBinding hotCommentsBinding;
    public ActionBarBinding actionBarBinding;
    /**
     * Sticky copy of actionBarBinding with the same child views. The scroll listener shows it
     * while the in-content bar is out of view, and onClick treats a tap on either copy the same
     * way.
     */
    public ActionBarBinding stickyActionBarBinding;
    public OverlayBinding overlayBinding;
    /**
     * Created by loadFocusFlow in initView; initData registers the listener on it, and onDestroy
     * clears it.
     */
    public FocusFlowFragment focusFlowFragment;
    public HotCommentsPictureAdapter hotCommentsAdapter;
    public InsertCoinsBottomSheetDialog insertCoinsDialog;
    public CommentsListDialog commentsDialog;
    /**
     * Created on the first share click and reused by later clicks; it is cleared in onDestroy only
     * if it is still added at that point.
     */
    public ShareDialog shareDialog;
    /**
     * Null until onDetailLoaded. Praise, comment and coin counts are edited in place on this
     * object so the labels can be redrawn without reloading the detail.
     */
    public RespDetailInfo detailInfo;
    public CommonPresenter commonPresenter;
    /**
     * Set in initView from ScreenUtils.getScreenWidth(). getAvailableHeight subtracts a margin
     * from it to size the chip row.
     */
    public int screenHeight;

    @Override
    public RecommendWorksBinding getViewBinding() {
        return RecommendWorksBinding.inflate(getLayoutInflater());
    }

    @Override
    public RecommendFlowPresenter createPresenter() {
        return new RecommendFlowPresenter();
    }

    @Override
    public RecommendFlowContracts.IView createView() {
        return this;
    }


    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // A second presenter, attached alongside the main one, serves the follow, praise and coin
        // requests made from this screen.
        commonPresenter = new CommonPresenter();
        attachPresenter(commonPresenter, this);

        userInfoBinding = ContentHeaderBinding.bind(viewBinding.userInfoLayout);
        productBinding = viewBinding.productInfo;
        actionBarBinding = viewBinding.actionBar;
        stickyActionBarBinding = viewBinding.stickyActionBar;
        overlayBinding = viewBinding.overlay;

        // Interception starts on, matching the expanded app bar; the offset listener turns it off
        // when the bar collapses and back on when it expands.
        viewBinding.scrollView.setIntercept(true);
        stickyActionBarBinding.actionLayout.setBackgroundColor(DrawableUtils.getColor(this, R.color.c9));
        // The web view is set up before loadUrl is called on the same view.
        WebViewManager.getInstance().init(activity, viewBinding.webView);
        WebViewManager.getInstance().loadUrl(viewBinding.webView);

        screenHeight = ScreenUtils.getScreenWidth();

        // Reads contentId, so the route arguments must already be set. It also creates
        // focusFlowFragment, which initData needs.
        loadFocusFlow();

        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) viewBinding.expandedBack.getLayoutParams();
        // Pushes the expanded back button below the status bar. For example, a 72 px status bar
        // plus a dp_16 of 48 px gives a 120 px top margin.
        params.topMargin = StatusBarUtils.getStatusBarHeight(RecommendWorksActivity.this) + ResourceUtils.getDimensionPixelSize(R.dimen.dp_16);
        viewBinding.expandedBack.setLayoutParams(params);
    }

    /**
     * Builds the feed fragment through ARouter with the work id as "key_cateId_id" and 3 as
     * "key_focus_from", then adds it to layout_judge_recycle. commitNowAllowingStateLoss runs the
     * transaction at once and does not throw if the state was already saved. Each call adds
     * another fragment instance and overwrites the field.
     */
    public final void loadFocusFlow() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 使用 ARouter 动态加载 Fragment
        focusFlowFragment = (FocusFlowFragment) ARouter.getInstance().build("/home/FocusFlowFragment")
                .withString("key_cateId_id", contentId)
                .withInt("key_focus_from", 3)
                .navigation();
        // 将 Fragment 添加到容器
        transaction.add(R.id.layout_judge_recycle, focusFlowFragment).show(focusFlowFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void initData() {
        super.initData();
        // Routes the fragment's loaded detail to onDetailLoaded. This relies on initView having
        // already run loadFocusFlow; otherwise focusFlowFragment is null here.
        focusFlowFragment.setDetailListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        // All of these go to onClick, which compares the clicked view with each binding's views to
        // pick the action. Both action bars share the same four handlers.
        userInfoBinding.ivAvatar.setOnClickListener(this);
        userInfoBinding.tvNickname.setOnClickListener(this);
        viewBinding.expandedBack.setOnClickListener(this);
        viewBinding.collapsedBack.setOnClickListener(this);
        actionBarBinding.commentText.setOnClickListener(this);
        actionBarBinding.praiseText.setOnClickListener(this);
        actionBarBinding.shareText.setOnClickListener(this);
        actionBarBinding.coinText.setOnClickListener(this);
        stickyActionBarBinding.commentText.setOnClickListener(this);
        stickyActionBarBinding.praiseText.setOnClickListener(this);
        stickyActionBarBinding.shareText.setOnClickListener(this);
        stickyActionBarBinding.coinText.setOnClickListener(this);
        productBinding.productLayout.setOnClickListener(this);
        productBinding.topicText.setOnClickListener(this);
        productBinding.activityText.setOnClickListener(this);

        // When the page reports a vote, opens the comment list scoped to that vote id, with the
        // page's total and panel flag. Nothing happens until the detail has loaded.
        WebViewManager.getInstance().registerVoteHandler(viewBinding.webView, new WebViewManager.VoteResponseCallback() {
            @Override
            public void call(final String id, String totalNum, final int hideVoteSysPanel) {
                if (detailInfo == null) {
                    return;
                }
                commentsDialog = new CommentsListDialog(detailInfo.getId(), String.valueOf(detailInfo.getComments_num()), id, totalNum, hideVoteSysPanel);
                if (!commentsDialog.isAdded()) {
                    commentsDialog.show(getSupportFragmentManager(), "CommentsListDialog");
                }
            }
        });

        WebViewManager.getInstance().registerWebHeight(viewBinding.webView, new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {
                // Called when the page reports its height. The loading overlay is hidden 300 ms
                // later, and the null check covers a callback that comes before the binding is
                // set.
                if (overlayBinding != null) {
                    overlayBinding.getRoot().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            overlayBinding.getRoot().setVisibility(View.GONE);
                        }
                    }, 300);
                }
            }
        });

        // Only the EXPANDED and COLLAPSED states change anything; other states keep the last
        // layout. Expanded shows the large back button, indents the avatar by dp_16 and lets the
        // scroll view intercept. Collapsed shows the small back button, indents by dp_44 and stops
        // interception.
        viewBinding.appBarLayout.addOnOffsetChangedListener(new BaseAppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    viewBinding.expandedBack.setVisibility(View.VISIBLE);
                    viewBinding.collapsedBack.setVisibility(View.GONE);
                    setContentLeftMargin(ResourceUtils.getDimensionPixelSize(R.dimen.dp_16));
                    viewBinding.scrollView.setIntercept(true);
                    viewBinding.scrollView.setTopIsVisible(true);
                } else if (state == State.COLLAPSED) {
                    viewBinding.expandedBack.setVisibility(View.GONE);
                    viewBinding.collapsedBack.setVisibility(View.VISIBLE);
                    setContentLeftMargin(ResourceUtils.getDimensionPixelSize(R.dimen.dp_44));
                    viewBinding.scrollView.setIntercept(false);
                    viewBinding.scrollView.setTopIsVisible(false);
                }
            }
        });

        viewBinding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the follow state before the request finishes. The current state (1
                // following, 0 not) goes to toggleFollow, the local flag is inverted, and the
                // button is redrawn, which hides it once following. The loaded detail's uid must
                // be numeric text for parseInt.
                RespUserInfo userInfo = detailInfo.getUserInfo();
                commonPresenter.toggleFollow(Integer.parseInt(userInfo.getUid()), 3, userInfo.isFollow() ? 1 : 0);
                userInfo.setIsFollow(!userInfo.isFollow() ? 1 : 0);
                updateFollowButton(userInfo.isFollow());
            }
        });

        /*
         * 监听滑动事件
         * */
        viewBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The hit rect only serves as a buffer: each getLocalVisibleRect call below
                // overwrites it, and only their boolean results are used.
                Rect rect = new Rect();
                viewBinding.scrollView.getHitRect(rect);

                /*
                 * 浮动关注
                 * */
                if (actionBarBinding.getRoot().getLocalVisibleRect(rect) || !viewBinding.listContainer.getLocalVisibleRect(rect)) {
                    // Reached when the in-content action bar is at least partly visible or the
                    // list container is fully out of view. With a loaded detail, the follow button
                    // is shown only for another user's work that is not yet followed. The publish
                    // line is hidden for an empty title, and the identity badge follows
                    // published_label.
                    viewBinding.floatingHeader.setVisibility(View.VISIBLE);
                    if (detailInfo != null) {
                        RespUserInfo userInfo = detailInfo.getUserInfo();
                        if (userInfo != null && !TextUtils.equals(UserManager.getInstance().getUid(), userInfo.getUid())) {
                            updateFollowButton(userInfo.isFollow());
                        } else {
                            viewBinding.followButton.setVisibility(View.GONE);
                        }
                        if (userInfo != null) {
                            if (TextUtils.isEmpty(userInfo.getTitle())) {
                                userInfoBinding.tvPublishInfo.setVisibility(View.GONE);
                            }

                            if (userInfo.getPublished_label() != 0) {
                                userInfoBinding.ivIdentity.setVisibility(View.VISIBLE); // 认证
                            } else {
                                userInfoBinding.ivIdentity.setVisibility(View.GONE); // 认证
                            }
                        }
                    }
                    viewBinding.headerTitle.setVisibility(View.GONE);
                } else {
                    // Between those two states, the floating header and follow button hide and the
                    // header title takes their place.
                    viewBinding.floatingHeader.setVisibility(View.GONE);
                    viewBinding.followButton.setVisibility(View.GONE);
                    viewBinding.headerTitle.setVisibility(View.VISIBLE);
                }

                /*
                 * 粘性ActionBar显示
                 * */
                if (actionBarBinding.getRoot().getLocalVisibleRect(rect)) {
                    // The sticky bar hides with an animation once the in-content bar scrolls back
                    // into view. It reappears only while scrolling up (scrollY below oldScrollY)
                    // with the list container out of view; scrolling down leaves it as it is.
                    if (stickyActionBarBinding.getRoot().getVisibility() == View.VISIBLE) {
                        stickyActionBarBinding.getRoot().setAnimation(AnimationUtils.createHideAnimation());
                        stickyActionBarBinding.getRoot().setVisibility(View.GONE);
                        viewBinding.floatingHeader.setVisibility(View.GONE);
                    }
                } else if (scrollY < oldScrollY) {
                    if (stickyActionBarBinding.getRoot().getVisibility() == View.GONE) {
                        if (!viewBinding.listContainer.getLocalVisibleRect(rect)) {
                            stickyActionBarBinding.getRoot().setAnimation(AnimationUtils.createShowAnimation());
                            stickyActionBarBinding.getRoot().setVisibility(View.VISIBLE);
                            viewBinding.floatingHeader.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The base toolbar is hidden; this layout has its own expanded and collapsed back buttons,
        // both of which call finish.
        setToolbarVisible(View.GONE);
    }

    /**
     * Dispatches by view identity. Each branch matches a view from either action bar, the chip row
     * or the header, and most return early while detailInfo is null because they read ids or
     * counts from it.
     */
    @Override
    public void onClick(View v) {
        if (v == actionBarBinding.commentText || v == stickyActionBarBinding.commentText) {
            if (detailInfo == null) {
                return;
            }
            try {
                // Opens the full comment list for contentId, with the loaded comment count as
                // text. Any exception while building or showing it is printed and swallowed.
                commentsDialog = new CommentsListDialog(contentId, String.valueOf(detailInfo.getComments_num()));
                commentsDialog.show(getSupportFragmentManager(), "CommentsListDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == actionBarBinding.shareText || v == stickyActionBarBinding.shareText) {
            if (detailInfo == null) {
                return;
            }
            // The title falls back in order: share_title, title, content, then the default string.
            // For example, an empty share_title and a title of "Rain" give "Rain".
            String share_title = !TextUtils.isEmpty(detailInfo.getShare_title()) ? detailInfo.getShare_title()
                    : !TextUtils.isEmpty(detailInfo.getTitle()) ? detailInfo.getTitle()
                    : !TextUtils.isEmpty(detailInfo.getContent()) ? detailInfo.getContent() : ResourceUtils.getString(R.string.share_title_work);
            ShareInfoBean shareInfoBean = new ShareInfoBean();
            shareInfoBean.setTitle(share_title);
            shareInfoBean.setMaster_type(detailInfo.getMaster_type());
            shareInfoBean.setType(detailInfo.getType());
            shareInfoBean.setCover(detailInfo.getCover());
            if (detailInfo.getUserInfo() != null) {
                shareInfoBean.setUser_uid(detailInfo.getUserInfo().getUid());
                shareInfoBean.setUser_name(detailInfo.getUserInfo().getNickname());
                shareInfoBean.setUser_img(detailInfo.getUserInfo().getProfile_image());
                shareInfoBean.setShare_desc(String.format(ResourceUtils.getString(R.string.work_from), detailInfo.getUserInfo().getNickname()));
            }
            shareInfoBean.setTime(detailInfo.getCreated_at());
            // A work uses its title as the origin title; other content uses its body text.
            if (detailInfo.isWork()) {
                shareInfoBean.setOrigin_title(detailInfo.getTitle());
            } else {
                shareInfoBean.setOrigin_title(detailInfo.getContent());
            }
            shareInfoBean.setOrigin_cover(detailInfo.getCover());
            if (detailInfo.getUserInfo() != null) {
                shareInfoBean.setOrigin_uid(detailInfo.getUserInfo().getUid());
                shareInfoBean.setOrigin_img(detailInfo.getUserInfo().getProfile_image());
                shareInfoBean.setOrigin_name(detailInfo.getUserInfo().getNickname());
            }
            // A non-empty id must be numeric text or parseInt throws; an empty id becomes 0.
            shareInfoBean.setId(!TextUtils.isEmpty(detailInfo.getId()) ? Integer.parseInt(detailInfo.getId()) : 0);
            if (shareDialog == null) {
                shareDialog = new ShareDialog(activity);
            }
            // The viewer's own work gets a delete entry unless it is under review; anyone else's
            // gets report and shield. Forward is offered only outside review, and the shared,
            // private-letter and copy entries are added last before the dialog shows.
            if (detailInfo.getUserInfo() != null && TextUtils.equals(UserManager.getInstance().getUid(), detailInfo.getUserInfo().getUid())) {
                if (!detailInfo.isReview()) {
                    shareDialog.addDelete(true);
                }
            } else {
                shareDialog.addReport().addShield();
            }
            if (!detailInfo.isReview()) {
                shareDialog.addForward();
            }
            shareDialog.addUmShare().addPrivateLetter().addCopy()
                    .setDataShow(getSupportFragmentManager(), shareInfoBean);

        } else if (v == actionBarBinding.praiseText || v == stickyActionBarBinding.praiseText) {
            // 点赞
            if (detailInfo == null) {
                return;
            }
            // Sends 1 when the work is already praised and 0 otherwise. The callback's praiseType
            // goes to updatePraise, where 0 adds a like and any other value removes one.
            commonPresenter.praiseWithListener(detailInfo.getIsPraise() == 1 ? 1 : 0, contentId, new PraiseCallback() {
                @Override
                public void onPraise(int praiseType, String praiseState) {
                    updatePraise(praiseType);
                }
            });
        } else if (v == actionBarBinding.coinText || v == stickyActionBarBinding.coinText) {
            // 投币
            if (this.detailInfo == null) {
                return;
            }
            if (this.detailInfo.getCoin_data() == null) {
                return;
            }
            if (this.detailInfo.getCoin_data().getUser_can_coin_num() <= 0) {
                this.detailInfo.getCoin_data().getUser_can_coin_num();
                this.detailInfo.getCoin_data().getUser_coin_num();
            } else {
                // Only reached when the user can still give at least one coin. The sheet is built
                // from the current coin data and shown before its callback is set.
                this.insertCoinsDialog = new InsertCoinsBottomSheetDialog(this.detailInfo.getCoin_data());
                this.insertCoinsDialog.show(this.getSupportFragmentManager(), "dynamicDetail");
                this.insertCoinsDialog.setCallBack(new InsertCoinsBottomSheetDialog.CoinsInsertListener() {
                    @Override
                    public void onCoinsInserted(int coinsCount, boolean is_attention) {
                        if (detailInfo.getCoin_data() == null) {
                            return;
                        }
                        // A ticked follow box sends flag 0, otherwise 2. On success, the like is
                        // also applied if the work was not yet praised and the box was ticked. The
                        // coin counts then move by coinsCount through updateCoinCount.
                        int extend_flag = is_attention ? 0 : 2;
                        commonPresenter.doPraise(extend_flag, contentId, coinsCount, new PraiseCallback() {
                            @Override
                            public void onPraise(int praiseType, String praiseState) {
                                if (detailInfo.getIsPraise() == 0) {
                                    if (is_attention) {
                                        updatePraise(praiseType);
                                    }
                                }
                                updateCoinCount(coinsCount);
                            }
                        });
                    }
                });
            }

        } else if (v == viewBinding.expandedBack || v == viewBinding.collapsedBack) {
            finish();
        } else if (v == productBinding.topicText) {
            // 话题
            if (detailInfo == null) {
                return;
            }
            ARouter.getInstance().build("/topic/TopicDetailsActivity").withString("key_shop_topic_id", detailInfo.getGroupId()).navigation();
        } else if (v == productBinding.activityText) {
            // 活动
            if (detailInfo == null || detailInfo.getActInfo() == null) {
                return;
            }
            // Activity type "2" opens the trial activity page. Any other type, including null,
            // opens the topic activity page, and both receive the activity id and type.
            if (TextUtils.equals("2", detailInfo.getActInfo().getType())) {
                // 试用活动详情页
                ARouter.getInstance().build("/active/TrialActiveActivity")
                        .withString("topic_detail_id", detailInfo.getActInfo().getId())
                        .withString("key_topic_detail_type", detailInfo.getActInfo().getType())
                        .navigation();
            } else {
                ARouter.getInstance().build("/active/TopicActiveActivity")
                        .withString("topic_detail_id", detailInfo.getActInfo().getId())
                        .withString("key_topic_detail_type", detailInfo.getActInfo().getType())
                        .navigation();
            }
        } else if (v == userInfoBinding.ivAvatar || v == userInfoBinding.tvNickname) {
            // 用户头像,昵称
            if (detailInfo == null || detailInfo.getUserInfo() == null) {
                return;
            }
            // Opens the author's home page with follow source 1; it needs a loaded detail with
            // user info.
            ARouter.getInstance().build("/user/UserHomeActivity")
                    .withString("key_person_uid", detailInfo.getUserInfo().getUid())
                    .withInt("key_follow_source", 1).navigation();
        }
    }

    /**
     * Applies coins locally. Example: coinNum 2, can-coin 5, coin_num 1, energy "10", total "3"
     * gives can-coin 3, coin_num 3, energy "8.0", total "5.0". With coinNum 0 only the total is
     * rewritten ("3" becomes "3.0") and user_is_coin stays unchanged. Energy and a non-empty total
     * must hold numeric text for the parse calls; an empty total counts as 0.
     */
    public final void updateCoinCount(int coinNum) {
        if (detailInfo != null) {
            if (detailInfo.getCoin_data() != null) {
                if (coinNum > 0) {
                    detailInfo.getCoin_data().setUser_can_coin_num(detailInfo.getCoin_data().getUser_can_coin_num() - coinNum);
                    detailInfo.getCoin_data().setUser_coin_num(detailInfo.getCoin_data().getUser_coin_num() + coinNum);
                    detailInfo.getCoin_data().setEnergy(String.valueOf(Float.parseFloat(detailInfo.getCoin_data().getEnergy()) - coinNum));
                }
                // user_is_coin becomes 1 after any positive insert and is left as it is for 0, so
                // the icons below switch to the inserted style once coins have been given.
                detailInfo.getCoin_data().setUser_is_coin(coinNum > 0 ? 1 : detailInfo.getCoin_data().getUser_is_coin());
                detailInfo.getCoin_data().setCoin_total(String.valueOf((TextUtils.isEmpty(detailInfo.getCoin_data().getCoin_total()) ? 0 : Double.parseDouble(detailInfo.getCoin_data().getCoin_total())) + coinNum));
                // An empty total or exactly "0" shows the generic coin label; any other text, such
                // as "3.0", is shown as the number.
                actionBarBinding.coinText.setText(!TextUtils.isEmpty(detailInfo.getCoin_data().getCoin_total()) && !TextUtils.equals("0", detailInfo.getCoin_data().getCoin_total()) ? detailInfo.getCoin_data().getCoin_total() : ResourceUtils.getString(R.string.common_coin));
                stickyActionBarBinding.coinText.setText(!TextUtils.isEmpty(detailInfo.getCoin_data().getCoin_total()) && !TextUtils.equals("0", detailInfo.getCoin_data().getCoin_total()) ? detailInfo.getCoin_data().getCoin_total() : ResourceUtils.getString(R.string.common_coin));
                setLeftIconDrawable(actionBarBinding.coinText, detailInfo.getCoin_data().getUser_is_coin() == 0 ? R.drawable.ic_insert_coins : R.drawable.ic_inserted_coins);
                setLeftIconDrawable(stickyActionBarBinding.coinText, detailInfo.getCoin_data().getUser_is_coin() == 0 ? R.drawable.ic_insert_coins : R.drawable.ic_inserted_coins);
            }
        }
    }

    /**
     * Runs on the main thread. A published-comment event needs a loaded detail and non-null data,
     * and its data must be a RespPublishComment for the cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getType() == EventType.TYPE_COMMENTS_UP_SUCCESS) {
            if (detailInfo == null) {
                return;
            }
            RespPublishComment comment = (RespPublishComment) eventMessage.getData();
            if (comment == null) {
                return;
            }
            // 更新评论
            actionBarBinding.commentText.setText(String.valueOf(comment.getComments_num()));
            stickyActionBarBinding.commentText.setText(String.valueOf(comment.getComments_num()));
        } else if (eventMessage.getType() == EventType.TYPE_LOGIN_CLOSE_STATUS) {
            // After the login flow closes, the current token goes to the page's "changeToken"
            // handler so the web content can use the new session.
            WebViewManager.getInstance().webCallHandler(viewBinding.webView, "changeToken", UserManager.getInstance().getToken());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseEvent(PraiseEvent praiseEvent) {
        // Applies an outside like only when praiseType is 37, the content id matches this screen's
        // non-empty contentId, and the work is not already praised. Repeated events therefore add
        // at most one: for example, 4 likes become 5 with the liked icon, and the next event is
        // ignored.
        if (praiseEvent.praiseType == 37 && detailInfo !=null){
            if (!TextUtils.isEmpty(contentId) && TextUtils.equals(contentId,praiseEvent.contentId) && detailInfo.getIsPraise()!=1){
                detailInfo.setPraise_num(detailInfo.getPraise_num() + 1);
                detailInfo.setIsPraise(1);
                actionBarBinding.praiseText.setText(String.valueOf(detailInfo.getPraise_num()));
                stickyActionBarBinding.praiseText.setText(String.valueOf(detailInfo.getPraise_num()));
                setLeftIconDrawable(actionBarBinding.praiseText, R.drawable.ic_like);
                setLeftIconDrawable(stickyActionBarBinding.praiseText, R.drawable.ic_like);
            }
        }
    }

    @Override
    public void onDetailLoaded(RespDetailInfo data) {
        // The parameter's type is already RespDetailInfo, so this test only rejects null.
        if (data instanceof RespDetailInfo) {
            this.detailInfo = data;
            // Source type 3 is set before the detail is serialised to JSON for the page, so the
            // page receives it.
            this.detailInfo.setSourceType(3);
            // 传递作品详情
            WebViewManager.getInstance().transFerInfoCall(viewBinding.webView, GsonUtils.toJson(detailInfo));
            if (!TextUtils.isEmpty(detailInfo.getCover())) {
                ImageLoaderHelper.squareImage(detailInfo.getCover(), viewBinding.coverImage, null, true);
            }
            bindUserInfo(detailInfo.getUserInfo()); // 用户信息

            // 产品相关
            if (detailInfo.getProductInfo() == null ||
                    TextUtils.isEmpty(detailInfo.getProductInfo().getTitle()) ||
                    TextUtils.isEmpty(detailInfo.getProductInfo().getCover())) {
                // The product chip needs both a title and a cover. Without it, the topic chip
                // moves to a dp_16 left margin instead of dp_8; both values are pixel sizes from
                // getDimensionPixelSize. updateTitleMaxWidths below reads the three chip
                // visibilities, so it must stay after these blocks.
                productBinding.productLayout.setVisibility(View.GONE);
                setViewLeftMargin(productBinding.topicText, ResourceUtils.getDimensionPixelSize(R.dimen.dp_16));
            } else {
                productBinding.productLayout.setVisibility(View.VISIBLE);
                setViewLeftMargin(productBinding.topicText, ResourceUtils.getDimensionPixelSize(R.dimen.dp_8));
                // 产品
                ImageLoaderHelper.loadCircleImage(detailInfo.getProductInfo().getCover(), productBinding.productCover);
                productBinding.productTitle.setText(detailInfo.getProductInfo().getTitle());
            }

            // 话题相关
            if (!TextUtils.isEmpty(detailInfo.getGroupName())) {
                productBinding.topicText.setVisibility(View.VISIBLE);
                productBinding.topicText.setText(detailInfo.getGroupName());
            } else {
                productBinding.topicText.setVisibility(View.GONE);
            }

            // 活动相关
            if (detailInfo.getActInfo() == null || TextUtils.isEmpty(detailInfo.getActInfo().getTitle())) {
                productBinding.activityText.setVisibility(View.GONE);
            } else {
                productBinding.activityText.setVisibility(View.VISIBLE);
                productBinding.activityText.setText(detailInfo.getActInfo().getTitle());
            }

            // 设置产品,话题,活动的最大宽度
            updateTitleMaxWidths(
                    productBinding.productLayout.getVisibility() == View.VISIBLE,
                    productBinding.topicText.getVisibility() == View.VISIBLE,
                    productBinding.activityText.getVisibility() == View.VISIBLE
            );

            // The time line joins the formatted creation time and " · " plus the terminal name.
            // For example, a terminal name alone gives " · name", and an all-empty result leaves
            // the previous text unchanged.
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(detailInfo.getCreated_at())) {
                stringBuilder.append(DateFormatter.format(detailInfo.getCreated_at())); // 更新时间
            }
            if (!TextUtils.isEmpty(detailInfo.getTerminal_name())) {
                stringBuilder.append(String.format(" · %s", detailInfo.getTerminal_name()));
            }
            if (!TextUtils.isEmpty(stringBuilder)) {
                productBinding.timeText.setText(stringBuilder);
            }

            // A missing location hides the view; a present one only has its text set.
            if (!TextUtils.isEmpty(detailInfo.getLocation())) {
                productBinding.locationText.setText(detailInfo.getLocation());
            } else {
                productBinding.locationText.setVisibility(View.GONE);
            }

            // 热门评论
            bindHotComments(detailInfo.getHotComments());

            // 监听Top点赞按钮是否在可见范围,如果不可见则显示粘性栏上的
            actionBarBinding.actionLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so it measures after the pending layout. If the in-content bar shows
                    // no visible height, the sticky bar's layout is shown at once; otherwise it is
                    // hidden.
                    if (measureVisibleHeight(actionBarBinding.actionLayout) == 0) {
                        stickyActionBarBinding.actionLayout.setVisibility(View.VISIBLE);
                    } else {
                        stickyActionBarBinding.actionLayout.setVisibility(View.GONE);
                    }
                }
            });

            // A null or 0 count shows the generic label instead of a number. The same rule applies
            // to shares, comments and praises below.
            if (detailInfo.getShare_num() == null || detailInfo.getShare_num() == 0) {
                actionBarBinding.shareText.setText(ResourceUtils.getString(R.string.common_share));
                stickyActionBarBinding.shareText.setText(ResourceUtils.getString(R.string.common_share));
            } else {
                actionBarBinding.shareText.setText(String.valueOf(detailInfo.getShare_num()));
                stickyActionBarBinding.shareText.setText(String.valueOf(detailInfo.getShare_num()));
            }
            // 有评论数
            if (detailInfo.getComments_num() == null || detailInfo.getComments_num() == 0) {
                actionBarBinding.commentText.setText(ResourceUtils.getString(R.string.common_comment));
                stickyActionBarBinding.commentText.setText(ResourceUtils.getString(R.string.common_comment));
            } else {
                actionBarBinding.commentText.setText(String.valueOf(detailInfo.getComments_num()));
                stickyActionBarBinding.commentText.setText(String.valueOf(detailInfo.getComments_num()));
            }
            // 点赞数
            if (detailInfo.getPraise_num() == null || detailInfo.getPraise_num() == 0) {
                actionBarBinding.praiseText.setText(ResourceUtils.getString(R.string.common_praise));
                stickyActionBarBinding.praiseText.setText(ResourceUtils.getString(R.string.common_praise));
            } else {
                actionBarBinding.praiseText.setText(String.valueOf(detailInfo.getPraise_num()));
                stickyActionBarBinding.praiseText.setText(String.valueOf(detailInfo.getPraise_num()));
            }

            setLeftIconDrawable(actionBarBinding.praiseText, detailInfo.getIsPraise() == 1 ? R.drawable.ic_like : R.drawable.ic_unlike);
            setLeftIconDrawable(stickyActionBarBinding.praiseText, detailInfo.getIsPraise() == 1 ? R.drawable.ic_like : R.drawable.ic_unlike);

            // Uses the same empty-or-"0" rule as updateCoinCount. The icon uses the inserted style
            // when user_is_coin is non-zero.
            if (detailInfo.getCoin_data() != null) {
                actionBarBinding.coinText.setText(!TextUtils.isEmpty(detailInfo.getCoin_data().getCoin_total()) && !TextUtils.equals("0", detailInfo.getCoin_data().getCoin_total()) ? detailInfo.getCoin_data().getCoin_total() : ResourceUtils.getString(R.string.common_coin));
                stickyActionBarBinding.coinText.setText(!TextUtils.isEmpty(detailInfo.getCoin_data().getCoin_total()) && !TextUtils.equals("0", detailInfo.getCoin_data().getCoin_total()) ? detailInfo.getCoin_data().getCoin_total() : ResourceUtils.getString(R.string.common_coin));

                setLeftIconDrawable(actionBarBinding.coinText, detailInfo.getCoin_data().getUser_is_coin() == 0 ? R.drawable.ic_insert_coins : R.drawable.ic_inserted_coins);
                setLeftIconDrawable(stickyActionBarBinding.coinText, detailInfo.getCoin_data().getUser_is_coin() == 0 ? R.drawable.ic_insert_coins : R.drawable.ic_inserted_coins);
            }

            // 计算高度
            actionBarBinding.actionLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Posted after layout: the in-content bar's window Y goes to the scroll view
                    // as its top height.
                    int[] location = new int[2];
                    actionBarBinding.actionLayout.getLocationInWindow(location);
                    viewBinding.scrollView.setTopHeight(location[1]);
                }
            });
        }
    }

    /**
     * Shows only the first hot comment; an empty list leaves the stub uninflated and changes
     * nothing. The text is "nickname:content": for example, "ray" and "hi" give "ray:hi", content
     * alone gives ":hi", and neither hides the text view. LinkMovementMethod lets any clickable
     * spans from ContentFormatter receive taps.
     */
    public final void bindHotComments(List<RespHotComment> comments) {
        if (ListUtils.isNotEmpty(comments)) {
            initHotComments();
            RespHotComment is = comments.get(0);
            // 设置点赞数
            hotCommentsBinding.praiseCount.setText(String.format(ResourceUtils.getString(R.string.praise_counts), is.getPraise_num()));
            String nickname = is.getUser_nickname(); // 用户昵称
            String content = is.getContent(); // 评论内容
            StringBuffer wordBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(nickname)) {
                wordBuffer.append(nickname);
            }
            if (!TextUtils.isEmpty(content)) {
                wordBuffer.append(String.format(":%s", content));
            }
            if (TextUtils.isEmpty(wordBuffer)) {
                hotCommentsBinding.contentText.setVisibility(View.GONE);
            } else {
                hotCommentsBinding.contentText.setVisibility(View.VISIBLE);
                SpannableStringBuilder hotCommentsContent = ContentFormatter.format(wordBuffer.toString(), 1);
                hotCommentsBinding.contentText.setText(hotCommentsContent);
                hotCommentsBinding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            }
            ArrayList<RespPicture> picture = is.getPicture();
            if (ListUtils.isNotEmpty(picture)) {
                hotCommentsBinding.pictureList.setVisibility(View.VISIBLE);
                hotCommentsAdapter.setList(picture);
            } else {
                hotCommentsBinding.pictureList.setVisibility(View.GONE);
            }
        }
    }

    /*
     * 初始化热门评论
     * */
    public final void initHotComments() {
        // A ViewStub has a parent only until it is inflated, so the stub is inflated once and
        // later calls reuse the stored binding. Each call still sets a fresh horizontal layout
        // manager and adapter on the picture list.
        if (viewBinding.hotCommentsStub.getParent() != null) {
            hotCommentsBinding = HotCommentsBinding.bind(viewBinding.hotCommentsStub.inflate());
        }
        if (hotCommentsBinding == null) {
            return;
        }
        hotCommentsBinding.pictureList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        hotCommentsAdapter = new HotCommentsPictureAdapter();
        hotCommentsBinding.pictureList.setAdapter(hotCommentsAdapter);
    }

    // 获取 View 可见区域的高度
    public final int measureVisibleHeight(View view) {
        // Returns the height of the rect that getLocalVisibleRect fills, in the view's own
        // coordinates; onDetailLoaded treats 0 as the bar being out of view.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);

        return rect.bottom - rect.top;
    }

    /**
     * Does nothing for a null user. The identity badge follows published_label, and an empty
     * nickname keeps the previous text.
     */
    public final void bindUserInfo(RespUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        if (userInfo.getPublished_label() != 0) {
            userInfoBinding.ivIdentity.setVisibility(View.VISIBLE); // 认证
        } else {
            userInfoBinding.ivIdentity.setVisibility(View.GONE); // 认证
        }


        // 用户头像
        ImageLoaderHelper.loadCircleImage(userInfo.getProfile_image(), userInfoBinding.ivAvatar);

        // USER_TYPE_2 and USER_TYPE_3 show the official icon, USER_TYPE_4 shows the creation icon,
        // and any other type hides both.
        if (userInfo.getUser_type() == RespUserInfo.USER_TYPE_2 ||
                userInfo.getUser_type() == RespUserInfo.USER_TYPE_3) {
            userInfoBinding.ivVerified.setVisibility(View.GONE);
            userInfoBinding.ivOfficial.setVisibility(View.VISIBLE); // 官方号
            userInfoBinding.ivOfficial.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_office));
        } else if (userInfo.getUser_type() == RespUserInfo.USER_TYPE_4) {
            userInfoBinding.ivOfficial.setVisibility(View.GONE);
            userInfoBinding.ivVerified.setVisibility(View.VISIBLE); // 创意工匠
            userInfoBinding.ivVerified.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_creation));
        } else {
            userInfoBinding.ivVerified.setVisibility(View.GONE);
            userInfoBinding.ivOfficial.setVisibility(View.GONE);
        }
        // 设置用户昵称
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            userInfoBinding.tvNickname.setText(userInfo.getNickname());
        }

        // 设置是否有标题
        if (detailInfo == null) {
            userInfoBinding.tvPublishInfo.setVisibility(View.GONE); // 标题
        } else {
            // With both a recommend label and a terminal name, the line uses from_tag_and_device.
            // One of them alone fills from_tag, and neither hides the line. onDetailLoaded sets
            // detailInfo before calling here, so the null branch above is never taken on that
            // path.
            if (!TextUtils.isEmpty(detailInfo.getRecom_label()) && !TextUtils.isEmpty(detailInfo.getTerminal_name())) {
                userInfoBinding.tvPublishInfo.setVisibility(View.VISIBLE);
                userInfoBinding.tvPublishInfo.setText(String.format(ResourceUtils.getString(R.string.from_tag_and_device), detailInfo.getRecom_label(), detailInfo.getTerminal_name()));
            } else {
                if (!TextUtils.isEmpty(detailInfo.getRecom_label())) { // 标题
                    userInfoBinding.tvPublishInfo.setVisibility(View.VISIBLE);
                    userInfoBinding.tvPublishInfo.setText(String.format(ResourceUtils.getString(R.string.from_tag), detailInfo.getRecom_label()));
                } else if (!TextUtils.isEmpty(detailInfo.getTerminal_name())) { // 作者设备
                    userInfoBinding.tvPublishInfo.setVisibility(View.VISIBLE);
                    userInfoBinding.tvPublishInfo.setText(String.format(ResourceUtils.getString(R.string.from_tag), detailInfo.getTerminal_name()));
                } else {
                    userInfoBinding.tvPublishInfo.setVisibility(View.GONE); // 标题
                }
            }
        }

        // 用户是否已关注
        if (TextUtils.equals(UserManager.getInstance().getUid(), userInfo.getUid())) {
            //自己
            viewBinding.followButton.setVisibility(View.GONE);
        } else {
            // Reached only for another user's work; the viewer's own work hides the button above.
            updateFollowButton(userInfo.isFollow());
        }
    }

    /**
     * Shows an enabled, styled follow button only while not following. Once following, the button
     * is hidden rather than changed to a different label.
     */
    public final void updateFollowButton(boolean is_follow) {
        if (!is_follow) {
            viewBinding.followButton.setVisibility(View.VISIBLE);
            viewBinding.followButton.setEnabled(true);
            viewBinding.followButton.setText(ResourceUtils.getString(R.string.common_follow));
            viewBinding.followButton.setTextColor(DrawableUtils.getColor(activity, R.color.c10));
            viewBinding.followButton.setBackground(DrawableUtils.getDrawable(activity, R.drawable.bg_inline_action_fill_normal));
        } else {
            viewBinding.followButton.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the local like state by one: pType 0 marks the work liked and adds one, and any
     * other value unmarks it and subtracts one. For example, 1 like with pType 1 becomes 0, and
     * the label falls back to the generic praise text. It needs a loaded detail with a non-null
     * count.
     */
    public final void updatePraise(int pType) {
        if (pType == 0) {
            // 点赞
            detailInfo.setIsPraise(1);
            detailInfo.setPraise_num(detailInfo.getPraise_num() + 1); // 点赞+1
            setLeftIconDrawable(actionBarBinding.praiseText, R.drawable.ic_like);
            setLeftIconDrawable(stickyActionBarBinding.praiseText, R.drawable.ic_like);
        } else {
            // 取消点赞
            detailInfo.setIsPraise(0);
            detailInfo.setPraise_num(detailInfo.getPraise_num() - 1); // 点赞-1
            setLeftIconDrawable(actionBarBinding.praiseText, R.drawable.ic_unlike);
            setLeftIconDrawable(stickyActionBarBinding.praiseText, R.drawable.ic_unlike);
        }
        // 更新点赞个数
        if (detailInfo.getPraise_num() == null || detailInfo.getPraise_num() == 0) {
            actionBarBinding.praiseText.setText(ResourceUtils.getString(R.string.common_praise));
            stickyActionBarBinding.praiseText.setText(ResourceUtils.getString(R.string.common_praise));
        } else {
            actionBarBinding.praiseText.setText(String.valueOf(detailInfo.getPraise_num()));
            stickyActionBarBinding.praiseText.setText(String.valueOf(detailInfo.getPraise_num()));
        }
    }

    /**
     * setCompoundDrawables only draws a drawable whose bounds are set, so it is sized to its
     * minimum width and height first. Only the left slot is filled, and the other three are
     * cleared.
     */
    public final void setLeftIconDrawable(TextView textView, int resId) {
        Drawable drawable = DrawableUtils.getDrawable(activity, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * After the base teardown, dismisses each dialog that is still added, releases the web view,
     * then calls the fragment's onDestroyView directly and drops the reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (insertCoinsDialog != null && insertCoinsDialog.isAdded()) {
            insertCoinsDialog.dismiss();
            insertCoinsDialog = null;
        }
        if (shareDialog != null && shareDialog.isAdded()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (commentsDialog != null && commentsDialog.isAdded()) {
            commentsDialog.dismiss();
            commentsDialog = null;
        }
        viewBinding.webView.release();
        if (focusFlowFragment != null) {
            focusFlowFragment.onDestroyView();
            focusFlowFragment = null;
        }
    }

    /**
     * Splits the chip row among the visible chips. With all three, each gets (screenHeight -
     * dp_48) / 3: for example, (1080 - 144) / 3 = 312 px, and the product title is reduced by a
     * further dp_34. Any two share (screenHeight - dp_40) / 2. A single chip gets 0.618 of
     * (screenHeight - dp_32): for example, (1080 - 96) * 0.618 truncates to 608 px. With no
     * visible chip, the widths stay as they were.
     */
    public void updateTitleMaxWidths(boolean hasProduct, boolean hasTalk, boolean hasActive) {
        if (hasProduct && hasTalk && hasActive) {
            int availableWidth = (getAvailableHeight(R.dimen.dp_48)) / 3;
            productBinding.productTitle.setMaxWidth(availableWidth - ResourceUtils.getDimensionPixelSize(R.dimen.dp_34));
            productBinding.topicText.setMaxWidth(availableWidth);
            productBinding.activityText.setMaxWidth(availableWidth);
        } else if (!hasProduct && hasTalk && hasActive) {
            int availableWidth = (getAvailableHeight(R.dimen.dp_40)) / 2;
            productBinding.topicText.setMaxWidth(availableWidth);
            productBinding.activityText.setMaxWidth(availableWidth);
        } else if (hasProduct && !hasTalk && hasActive) {
            int availableWidth = (getAvailableHeight(R.dimen.dp_40)) / 2;
            productBinding.productTitle.setMaxWidth(availableWidth - ResourceUtils.getDimensionPixelSize(R.dimen.dp_34));
            productBinding.activityText.setMaxWidth(availableWidth);
        } else if (hasProduct && hasTalk) {
            int availableWidth = (getAvailableHeight(R.dimen.dp_40)) / 2;
            productBinding.productTitle.setMaxWidth(availableWidth - ResourceUtils.getDimensionPixelSize(R.dimen.dp_34));
            productBinding.topicText.setMaxWidth(availableWidth);
        } else if (hasProduct) {
            // 只有产品的情况
            int availableWidth = (int) (getAvailableHeight(R.dimen.dp_32) * 0.618);
            productBinding.productTitle.setMaxWidth(availableWidth - ResourceUtils.getDimensionPixelSize(R.dimen.dp_34));
        } else if (hasTalk) {
            // 只有话题的情况
            int availableWidth = (int) (getAvailableHeight(R.dimen.dp_32) * 0.618);
            productBinding.topicText.setMaxWidth(availableWidth);
        } else if (hasActive) {
            // 只有活动的情况
            int availableWidth = (int) (getAvailableHeight(R.dimen.dp_32) * 0.618);
            productBinding.activityText.setMaxWidth(availableWidth);
        }
    }

    /**
     * 获取可用宽度（屏幕宽度减去给定间距）
     */
    public final int getAvailableHeight(int vSpaceDimenId) {
        // Subtracts the dimension's pixel size from the screenHeight field.
        return screenHeight - ResourceUtils.getDimensionPixelSize(vSpaceDimenId);
    }

    /**
     * The avatar's parent must be a ConstraintLayout or the cast throws. The app-bar listener
     * passes dp_16 when expanded and dp_44 when collapsed.
     */
    public final void setContentLeftMargin(int margin) {
        // 获取参数
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) userInfoBinding.ivAvatar.getLayoutParams();
        params.leftMargin = margin;
        // 应用新布局
        userInfoBinding.ivAvatar.setLayoutParams(params);
    }

    /**
     * 修改 View 的左侧边距（margin-left）
     */
    public void setViewLeftMargin(View view, int leftMarginDp) {
        // 获取当前的布局参数（必须与父容器匹配）
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) view.getLayoutParams();

        // 设置左侧边距
        params.leftMargin = leftMarginDp;

        // 应用新布局
        view.setLayoutParams(params);
    }

}
