/*
 * Abstract base screen that shows one content item with a bottom bar for praise, comments and
 * share, plus an optional header, back bar and lazily inflated stub view. initView exits early
 * when the content id is empty; otherwise it adds the header, wires the bottom-bar bindings and
 * both presenters, and lays a full-window overlay for the like animation. initListener then binds
 * throttled click handlers to the bottom bar and the refresh layout. contentDetail, set through
 * setContentDetail, is the shared state read by the praise, count and energy code, and
 * refreshCounts reads it without a null check, so it must be set before that call. Double taps
 * caught in dispatchTouchEvent go through the touchActions queue to checkMultiTap and doPraise,
 * and onDestroy dismisses any open dialogs and drops references before the superclass runs.
 */
package com.dorlenia.home.content.ui.base;

import com.dorlenia.home.databinding.ActivityBaseContentBottomBinding;
import com.dorlenia.home.databinding.ContentBottomBarBinding;
import com.dorlenia.home.databinding.ContentExtraBinding;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.reuse.comments.presenter.CommentsUpPresenter;
import com.norberex.reuse.comments.widget.keyboard.CustomKeyBoardDialog;
import com.norberex.reuse.share.bean.RespPerson;
import com.norberex.reuse.share.callback.DialogDismissCallback;
import com.norberex.reuse.share.ui.RemindDialog;
import com.dorlenia.basebean.entity.LocalMediaEntity;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.bottomsheet.InsertCoinsBottomSheetDialog;
import com.dorlenia.common.event.PraiseEvent;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.home.R;
import com.dorlenia.home.content.resp.RespContentDetail;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedTransferQueue;
import java.util.concurrent.TimeUnit;

import com.dorlenia.common.databinding.BackBarBinding;
import com.dorlenia.home.databinding.EnergyBinding;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.mvp.MvpPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.callback.PraiseCallback;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.dorlenia.common.event.EventBusHelper;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.LogUtils;

/**
 * Subclasses supply the header view, the content id, the comment and logged-in share actions, and
 * the review check that blocks commenting and praising.
 */
public abstract class BaseContentBottomActivity<V extends IBaseContentBottomView, P extends MvpPresenter<V>> extends BaseBindingActivity<ActivityBaseContentBottomBinding, V, P> implements IBaseContentBottomView {
    public ContentExtraBinding extraBinding;
    public FrameLayout                             decorOverlay;
    public ContentBottomBarBinding     bottomBarBinding;
    public EnergyBinding                energyBinding;
    public CommonPresenter                       commonPresenter;
    public RespContentDetail                     contentDetail;
    public BackBarBinding                        backBarBinding;
    public ILoginService                           loginService;
    public CommentsUpPresenter                   commentsUpPresenter;
    public InsertCoinsBottomSheetDialog          insertCoinsDialog;
    public RemindDialog remindDialog;
    /**
     * Filled by dispatchTouchEvent with ACTION_UP values and emptied only by checkMultiTap.
     */
    public   Queue<Integer>     touchActions                        = new LinkedTransferQueue<>();
    /**
     * Static, so every instance shares one last-release time, measured in
     * SystemClock.uptimeMillis; zero means no release is waiting to pair.
     */
    public static long          lastTouchTime                       = 0;
    public View               inflatedView;
    public   CustomKeyBoardDialog       keyBoardDialog;
    /**
     * Set to null in onDestroy once a keyboard dialog exists, after which showKeyBoard opens
     * nothing.
     */
    public CustomKeyBoardDialog.OnClickBoardListener boardListener = new CustomKeyBoardDialog.OnClickBoardListener() {
        @Override
        public void send(String value, boolean isAnonymity, List<LocalMediaEntity> imgUrls, List<RespPerson> atList) {
            // Loading is shown before the upload request, and the anonymity flag is set on the
            // presenter first so the request uses it.
            showLoading();
            commentsUpPresenter.setAnonymity(isAnonymity);
            commentsUpPresenter.requestUpComments(value, 0, 0, imgUrls, atList);
        }

        @Override
        public void onTextChange(String text) {
            // Every edit posts the current text as a save-status event, so other listeners can
            // keep the draft.
            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_COMMENTS_SAVE_STATUS, text));
        }

        @Override
        public void at() {
            // A new dialog is built on each mention tap, and the dismiss callback clears the field
            // so onDestroy only sees a dialog that is still live.
            remindDialog = new RemindDialog(new DialogDismissCallback() {
                @Override
                public void onDismissCallback() {
                    remindDialog = null;
                }
            });
            remindDialog.show(getSupportFragmentManager(), "AddRemindDialog");
        }
    };

    /**
     * Builds a new dialog on each call and seeds it with the presenter's stored content, so a
     * draft carries over between openings; it needs commentsUpPresenter, which initView creates.
     */
    public void showKeyBoard() {
        if (activity != null && !activity.isDestroyed() && boardListener != null) {
            keyBoardDialog = new CustomKeyBoardDialog(activity, boardListener);
            keyBoardDialog.setContent(commentsUpPresenter.getContent());
            keyBoardDialog.show();
        }
    }

    public void showInflatedView() {
        // The stub has a parent only until its first inflate, so inflation happens once and later
        // calls reuse inflatedView.
        if (viewBinding.inflatedStub.getParent() != null) {
            inflatedView = viewBinding.inflatedStub.inflate();
        }
        if (inflatedView == null) return;
        inflatedView.setVisibility(View.VISIBLE);
    }

    public void hideInflatedView() {
        if (inflatedView != null) {
            inflatedView.setVisibility(View.GONE);
        }
    }

    public abstract View createHeaderView();

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    public void showBackBar(String name) {
        // The title and click handler are set only on the first inflate, so a later call with
        // another name just shows the bar again with its old title.
        if (viewBinding.backBarStub.getParent() != null) {
            backBarBinding = BackBarBinding.bind(viewBinding.backBarStub.inflate());
            backBarBinding.titleText.setText(name);
            // throttleFirst keeps the first tap and drops any others within one second, and
            // bindLifecycle ties the subscription to this screen's lifecycle.
            RxView.clicks(backBarBinding.backBarView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onBackPressed();
                        }
                    });
        }
        if (backBarBinding != null) {
            backBarBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // With no content id the screen closes before super.initView, so none of the bindings or
        // presenters below exist.
        if (TextUtils.isEmpty(getContentId())) {
            finish();
            return;
        }
        super.initView();
        // 添加顶部视图
        if (createHeaderView() != null) {
            viewBinding.headerLayout.addView(createHeaderView());
        }

        bottomBarBinding = viewBinding.bottomBar;
        energyBinding = bottomBarBinding.energy;
        commonPresenter = new CommonPresenter();
        // Presenters are attached with this screen as their view, and commentsUpPresenter is keyed
        // by the content id.
        attachPresenter(commonPresenter, this);

        commentsUpPresenter = new CommentsUpPresenter(getContentId());
        attachPresenter(commentsUpPresenter, this);
        // 点赞动画的覆盖层
        ViewGroup decorView = (FrameLayout) this.getWindow().getDecorView();
        decorOverlay = new FrameLayout(this.getContext());
        FrameLayout.LayoutParams decorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        decorView.addView(decorOverlay, decorParams);
    }

    public abstract String getContentId();

    public abstract void onCommentClick();

    public abstract void onLoginSuccess();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseEvent(PraiseEvent praiseEvent) {
    }

    /**
     * 主动调出键盘
     */
    public void openKeyBoard() {
        showKeyBoard();
    }

    /**
     * 获取数据
     */
    public void onRefreshData() {
    }

    /**
     * is_praise 1 sends action 1 and anything else sends action 0; the animation plays only when
     * the item is not yet praised, and the callback updates the counts with fromType 0.
     */
    public void togglePraise() {
        if (null == commonPresenter || null == contentDetail) {
            return;
        }
        if (contentDetail.getIs_praise() == 0) {
            commonPresenter.playLikeAnimation(decorOverlay);
        }
        commonPresenter.praiseWithListener(contentDetail.getIs_praise() == 1 ? 1 : 0, getContentId(), new PraiseCallback() {
            @Override
            public void onPraise(int actionType, String content) {
                updatePraiseState(actionType, 0, 0);
            }
        });
    }

    public void refreshCounts() {
        // comments_num is a string: exactly "0" gives the sofa hint, while an empty or missing
        // value falls to the other hint and also shows the plain comment label below.
        if (!TextUtils.isEmpty(contentDetail.getComments_num()) && TextUtils.equals("0", contentDetail.getComments_num())) {
            bottomBarBinding.commentHint.setText(ResourceUtils.getString(R.string.sofa_free));
        } else {
            bottomBarBinding.commentHint.setText(ResourceUtils.getString(R.string.say_something_nice));
        }
        if (!TextUtils.isEmpty(contentDetail.getShare_num()) && !TextUtils.equals("0", contentDetail.getShare_num())) {
            bottomBarBinding.shareCount.setText(contentDetail.getShare_num());
        } else {
            bottomBarBinding.shareCount.setText(ResourceUtils.getString(R.string.common_share));

        }
        // The praise icon is set only for a nonzero count, so with zero praises the icon keeps
        // whatever was set before.
        if (contentDetail.getPraise_num() == 0) {
            bottomBarBinding.praiseCount.setText(ResourceUtils.getString(R.string.common_praise));
        } else {
            bottomBarBinding.praiseCount.setText(String.valueOf(contentDetail.getPraise_num()));
            setIconDrawable(bottomBarBinding.praiseCount, contentDetail.getIs_praise() == 0 ? R.drawable.ic_unlike : R.drawable.ic_like);
        }
        if (!TextUtils.isEmpty(contentDetail.getComments_num()) && !TextUtils.equals("0", contentDetail.getComments_num())) {
            bottomBarBinding.commentCount.setText(contentDetail.getComments_num());
        } else {
            bottomBarBinding.commentCount.setText(ResourceUtils.getString(R.string.common_comment));

        }
        // Every count refresh can show the praise bubble, within the daily limit in
        // showPraiseBubble.
        showPraiseBubble();
    }

    public void setRefreshState(boolean isEnableRefresh, boolean isEnableLoadMore) {
        viewBinding.refreshLayout.setEnableRefresh(isEnableRefresh);
        viewBinding.refreshLayout.setEnableLoadMore(isEnableLoadMore);
    }

    public void setContentDetail(RespContentDetail contentDetail) {
        this.contentDetail = contentDetail;
    }

    @Override
    public void initListener() {
        // 点赞气泡
        RxView.clicks(bottomBarBinding.praiseBubble)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        bottomBarBinding.praiseBubble.setVisibility(View.GONE);
                    }
                });

        // 评论框
        RxView.clicks(bottomBarBinding.commentHint)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (isContentUnreviewed()) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.the_content_has_not_been_reviewed_and_cannot_be_commented));
                            return;
                        }
                        openKeyBoard();
                    }
                });

        // 分享
        RxView.clicks(bottomBarBinding.shareCount)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        // A logged-out user gets the login screen through the routed login
                        // service; a logged-in user gets the subclass's onLoginSuccess action.
                        if (!UserManager.getInstance().isLogin()) {
                            loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                            loginService.goLogin(BaseContentBottomActivity.this.activity);
                            return;
                        }
                        onLoginSuccess();
                    }
                });

        // 赞
        RxView.clicks(bottomBarBinding.praiseCount)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (isContentUnreviewed()) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.the_content_has_not_been_reviewed_and_cannot_be_liked));
                            return;
                        }
                        togglePraise();
                    }
                });

        // 评论
        RxView.clicks(bottomBarBinding.commentCount)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (isContentUnreviewed()) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.the_content_has_not_been_reviewed_and_cannot_be_commented));
                            return;
                        }
                        onCommentClick();
                    }
                });

        // Closing the energy panel clears energy_desc to an empty string and asks the presenter to
        // show the energy status again; nothing happens until contentDetail is set.
        RxView.clicks(energyBinding.energyClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (contentDetail != null) {
                            energyBinding.energyLayout.setVisibility(View.GONE);
                            contentDetail.setEnergy_desc("");
                            commonPresenter.showCommentEnergyStatus();
                        }
                    }
                });


        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator is told to finish after 200 ms before any data is fetched,
                // and onRefreshData does nothing unless a subclass overrides it.
                refreshLayout.finishRefresh(200);
                onRefreshData();
            }
        });

        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only ends its indicator after 200 ms; no further data is loaded here.
                refreshLayout.finishLoadMore(200);
            }
        });
    }

    public void setIconDrawable(TextView textView, int iconId) {
        // The bounds are set from the drawable's minimum size because setCompoundDrawables draws a
        // drawable only at its set bounds; the icon goes above the text.
        Drawable icon = DrawableUtils.getDrawable(ResourceUtils.getContext(), iconId);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        textView.setCompoundDrawables(null, icon, null, null);
    }

    @Override
    public void changeTheme(boolean isChange) {
        // Only a praised item gets its liked icon set again, so an unpraised one keeps its current
        // icon after a theme change.
        if (null != bottomBarBinding && null != contentDetail && contentDetail.getIs_praise() != 0) {
            setIconDrawable(bottomBarBinding.praiseCount, R.drawable.ic_like);
        }
    }

    public abstract boolean isContentUnreviewed();

    public void showPraiseBubble() {
        // The shown count and the time of the last showing are kept in preferences, so the limit
        // holds across screens and restarts.
        int time = SpHelper.getInstance().getInt("key_show_praise_bubble", 0);
        long appShowTime = SpHelper.getInstance().getLong("key_show_praise_bubble_time", 0);
        // 不是当天的，重置为0次
        if (!DateFormatter.isToday(appShowTime)) {
            SpHelper.getInstance().put("key_show_praise_bubble", 0);
            time = 0;
        }
        //同一天只显示3次，不是同一天，重置为0次
        if (DateFormatter.isToday(appShowTime) && time > 2) {
            return;
        }
        //判断是否间隔时间够了
        if (!DateFormatter.isIntervalPassed(appShowTime)) {
            return;
        }

        bottomBarBinding.praiseBubble.setVisibility(View.VISIBLE);
        // The pre-increment stores the new count, for example 0 becomes 1 on the first showing of
        // a day, and the current time becomes the next interval's starting point.
        SpHelper.getInstance().put("key_show_praise_bubble", ++time);
        SpHelper.getInstance().put("key_show_praise_bubble_time", DateFormatter.now());
        // The bubble hides itself after 5 seconds unless a tap has already hidden it.
        bottomBarBinding.praiseBubble.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bottomBarBinding.praiseBubble.getVisibility() == View.VISIBLE) {
                    bottomBarBinding.praiseBubble.setVisibility(View.GONE);
                }
            }
        }, 5 * 1000);
    }

    /**
     * fromType 0 always applies the action, fromType 1 only while the item is unpraised, and any
     * other value changes nothing but still redraws the icon and count.
     */
    public void updatePraiseState(int actionType, int complete, int fromType) {
        if (contentDetail == null) return;
        // fromType 为 0，或为 1 且尚未点赞时才更新计数
        if (fromType == 0 || (fromType == 1 && contentDetail.getIs_praise() == 0)) {
            // Action 0 adds a praise and marks the item praised; any other action removes one
            // without going below zero. For example, 4 unpraised with action 0 becomes 5 and
            // liked, and 0 with action 1 stays 0 and shows the plain praise label.
            if (actionType == 0) {
                contentDetail.setPraise_num(contentDetail.getPraise_num() + 1);
                contentDetail.setIs_praise(1);
            } else {
                if (contentDetail.getPraise_num() > 0) {
                    contentDetail.setPraise_num(contentDetail.getPraise_num() - 1);
                }
                contentDetail.setIs_praise(0);
            }
        }
        setIconDrawable(bottomBarBinding.praiseCount, contentDetail.getIs_praise() == 0 ? R.drawable.ic_unlike : R.drawable.ic_like);
        if (0 == contentDetail.getPraise_num()) {
            bottomBarBinding.praiseCount.setText(ResourceUtils.getString(R.string.common_praise));
        } else {
            bottomBarBinding.praiseCount.setText(String.valueOf(contentDetail.getPraise_num()));
        }
    }

    /**
     * 调整顶部间距
     */
    public void adjustTopMargin(boolean isLine) {
        if (isLine) {
            // Only the true case sets the header top margin to the status bar height; false leaves
            // the current margin as it is.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewBinding.headerContainer.getLayoutParams();
            layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
            viewBinding.headerContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Every release is queued, including single taps, so the queue grows until
            // checkMultiTap empties it.
            touchActions.offer(event.getAction());

            // 两次抬起间隔小于200ms视为双击
            long now = SystemClock.uptimeMillis();
            // For example, releases at 1000 ms and 1150 ms are 150 ms apart, which counts as a
            // double tap; lastTouchTime is then reset to 0 so a third quick release starts a new
            // pair, and returning true keeps the second release from reaching any view.
            if ((now - lastTouchTime) < 200) {
                checkMultiTap();
                lastTouchTime = 0;
                return true;
            }
            lastTouchTime = now;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Praises only when at least two releases are queued. It polls up to and including the first
     * ACTION_UP, then empties the queue; more than 7 polled entries cancels. Errors are logged, not thrown.
     */
    public synchronized void checkMultiTap() {
        try {
            // Below two entries it returns without clearing, so the releases stay queued for the
            // next check.
            if (touchActions.size() < 2) {
                return;
            }

            int count = 0;
            while (!touchActions.isEmpty()) {
                Integer action = touchActions.poll();

                if (action == null) continue;
                count++;
                if (MotionEvent.ACTION_UP == action) {
                    break;
                }
            }
            // Clearing throws away any releases still queued, so older single taps never count
            // toward the next double tap.
            touchActions.clear();
            LogUtils.debug(simpleName, "count: " + count);
            if (count > 7) {
                return;
            }
            //双击事件处理
            doPraise();

        } catch (Exception e) {
            LogUtils.error(e.getMessage(), e);
        }
    }

    /**
     * Double-tap praise only ever adds a praise: a logged-out user or an already praised item gets
     * no response, unlike the share button, which opens login.
     */
    public void doPraise() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        if (contentDetail == null || contentDetail.getIs_praise() == 1) return;
        commonPresenter.playLikeAnimation(decorOverlay);
        commonPresenter.praiseWithListener(0, getContentId(), new PraiseCallback() {
            @Override
            public void onPraise(int actionType, String typeId) {
                updatePraiseState(actionType, 0, 0);
            }
        });
    }

    @Override
    public ActivityBaseContentBottomBinding getViewBinding() {
        // The screen inflates the shared bottom-bar layout, and subclasses add their own content
        // through the header and stub views.
        return ActivityBaseContentBottomBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        // dismissAllowingStateLoss is used because by the time of destroy the state may already be
        // saved, and a plain dismiss could throw then.
        if (remindDialog != null && remindDialog.isAdded()) {
            remindDialog.dismissAllowingStateLoss();
            remindDialog = null;
        }
        if (null != keyBoardDialog) {
            if (keyBoardDialog.isShowing()) {
                keyBoardDialog.dismiss();
            }
            // The listener is cleared only when a keyboard dialog was created, so showKeyBoard
            // stays usable if none ever opened.
            boardListener = null;
            keyBoardDialog = null;
        }
        if (insertCoinsDialog != null && insertCoinsDialog.isAdded()) {
            insertCoinsDialog.dismissAllowingStateLoss();
            insertCoinsDialog = null;
        }
        decorOverlay = null;
        loginService = null;
        super.onDestroy();
    }
}
