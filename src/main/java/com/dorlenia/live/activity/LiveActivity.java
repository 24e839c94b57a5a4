/*
 * Runs a live-room screen that plays a stream in one static SuperPlayerView, shows a scrolling
 * comment list and a gift banner, and switches between portrait, landscape and a floating overlay
 * window. After the presenter delivers the works detail to onWorksDetail, a LiveHandler drives
 * four self-repeating message loops: fetching comments and gifts, draining the comment display
 * queue once a second, showing the next queued gift, and polling the stream status. Fetched
 * comments pass through onCommentsLoaded into a bounded deque; drainCommentQueue then hands them
 * to addCommentList, which either appends and scrolls or holds them behind a new-message badge.
 * Static flags keep the clean-screen, collapsed-tip and hidden-comment states, so initView of a
 * later instance restores them. A WebSocket is opened in initData and reset in onDestroy.
 */
package com.dorlenia.live.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.FixSizeLinkedList;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.player.MediaUtil;
import com.norberex.player.libsuperplayer.SuperPlayerModel;
import com.norberex.player.libsuperplayer.SuperPlayerView;
import com.norberex.reuse.comments.widget.keyboard.CustomKeyBoardDialog;
import com.norberex.reuse.comments.widget.keyboard.bean.IBaseKeyBoardBean;
import com.norberex.reuse.share.bean.RespPerson;
import com.norberex.reuse.share.callback.ShareDismissCallback;
import com.norberex.reuse.share.ui.ShareDialog;
import com.dorlenia.basebean.entity.LocalMediaEntity;
import com.dorlenia.basebean.resp.RespLiveCommentGift;
import com.dorlenia.basebean.resp.RespLiveCommentList;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.live.R;
import com.dorlenia.live.adapter.LiveCommentHAdapter;
import com.dorlenia.live.adapter.LiveCommentVAdapter;
import com.dorlenia.live.bean.GiftListDto;
import com.dorlenia.live.bean.LiveBean;
import com.dorlenia.live.bean.UserHomeInfoBean;
import com.dorlenia.live.bean.WorksDetailBean2;
import com.dorlenia.live.contact.LiveContract;
import com.dorlenia.live.dialogfragment.LiveGiftDialogFragment;
import com.dorlenia.live.dialogfragment.LiveShowMoreDialogFragment;
import com.dorlenia.live.dialogfragment.LiveUserDialogFragment;
import com.dorlenia.live.presenter.LivePresenter;

import com.dorlenia.live.websocket.WebSocketClient;
import com.dorlenia.live.websocket.WebSocketListener;

import com.dorlenia.common.rx.ObservableWrapper;

import com.norberex.player.libsuperplayer.PlayerGestureCallback;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import okio.ByteString;

import org.greenrobot.eventbus.Subscribe;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.LogUtils;

import com.dorlenia.live.utils.FloatWindowUtils;

import com.dorlenia.live.utils.KeyboardListener;
import com.dorlenia.live.utils.KeyboardManager;

/**
 * 描述　　: 直播
 */
@Route(path = "/live/LiveActivity")
public class LiveActivity extends BaseActivity<LiveContract.IView, LivePresenter> implements LiveContract.IView, ShareDismissCallback {

    /**
     * Shared one-second delay: the first comment fetch, the drain-loop period, finishing after
     * errors, and twice this value before the overlay permission request.
     */
    private static final int ONE_SECOND = 1000;
    private static final int REFRESH_RATE = 1000;

    // 拉取评论
    private static final int MSG_WHAT_1 = Integer.MIN_VALUE;
    // 显示队列中的评论
    private static final int MSG_WHAT_1_5 = Integer.MAX_VALUE;
    // 显示礼物
    private static final int MSG_WHAT_2 = -1879048193;
    // 拉取直播状态
    private static final int MSG_WHAT_3 = -1879048192;

    /**
     * One player instance held in a static field so a new activity instance takes over the running
     * player. initPlayerView creates it only when the field is null, and releasePlayer drops it.
     * Because the same view moves between the portrait container, the landscape container and the
     * overlay, every attach path first removes it from its current parent.
     */
    public static SuperPlayerView playerView = null;

    // 初始化播放器
    public static void initPlayerView(Context context) {
        // Lazily built once; later calls keep the existing view and ignore the context passed in.
        if (playerView == null) {
            playerView = new SuperPlayerView(context);
            playerView.setSpvType(2);
            playerView.setOnScroll(true);
        }
    }

    /**
     * Releases the shared player and clears the field, so the next initPlayerView builds a fresh
     * one. handleBack calls this before finishing in portrait.
     */
    public static void releasePlayer() {
        if (null != playerView) {
            playerView.release();
            playerView = null;
        }
    }

    // 评论MAX保持行数
    private final int MAX_COMMENT_NUM = 100;
    // 评论MIN保持行数
    private final int THRESHOLD_COMMENT_NUM = 10;
    // 延迟时间
    private final long DELAY_START_TIME = 5000;
    //评论弹幕显示间隔时间
    private long COMMENT_SHOW_INTERVAL_TIME = 5000;
    //评论队列缓存容量
    private final int CAPACITY = 300;
    //评论显示队列
    private final LinkedBlockingDeque<RespLiveCommentList> livePlayCommentList = new LinkedBlockingDeque<>(CAPACITY);
    //评论显示间隔
    private final long interval = REFRESH_RATE;

    @BindView(5290)
    @Nullable
    RelativeLayout m_live_container;
    @BindView(5351)
    @Nullable
    RelativeLayout m_live_top_layout;
    @BindView(5368)
    TextView m_title1_text;
    @BindView(5369)
    TextView m_title2_text;
    @BindView(5280)
    @Nullable
    ImageView m_live_anchor_portrait;
    @BindView(5281)
    @Nullable
    ImageView m_live_anchor_portrait2;
    @BindView(5278)
    @Nullable
    TextView m_live_anchor_name_txt;
    @BindView(5279)
    @Nullable
    TextView m_live_anchor_name_txt2;

    @BindView(5336)
    @Nullable
    TextView m_live_guanzhu_btn;

    @BindView(5254)
    @Nullable
    LinearLayout m_bottom_container;
    @BindView(5255)
    @Nullable
    RelativeLayout m_bottom_tip;
    @BindView(5258)
    @Nullable
    TextView m_bottom_tip_txt;
    @BindView(5257)
    @Nullable
    ImageView m_bottom_tip_img;
    @BindView(5256)
    @Nullable
    ImageView m_bottom_tip_arrow;
    @BindView(5286)
    TextView m_live_comment_input_btn;
    @BindView(5355)
    @Nullable
    TextView m_live_xinxiaoxi_btn;


    @BindView(5342)
    TextView m_live_huati_txt;
    @BindView(5350)
    TextView m_live_title;
    @BindView(5341)
    @Nullable
    TextView m_live_heat_txt;

    @BindView(5292)
    @Nullable
    LinearLayout m_live_ctl_layout;
    @BindView(5352)
    @Nullable
    ImageView m_live_top_yin;

    @BindView(5319)
    @Nullable
    ImageView m_live_float_btn;

    @BindView(5283)
    @Nullable
    ImageView m_live_close_btn;

    @BindView(5267)
    @Nullable
    ImageView m_full_screen_btn;

    @BindView(5346)
    @Nullable
    ImageView m_live_share_btn;

    @BindView(5321)
    @Nullable
    ImageView m_live_gift_btn;

    @BindView(5347)
    @Nullable
    ImageView m_live_show_screen_btn;


    @BindView(5328)
    @Nullable
    ImageView m_live_gift_img;
    @BindView(5335)
    @Nullable
    TextView m_live_gift_user_name_txt;
    @BindView(5333)
    @Nullable
    TextView m_live_gift_tip_txt;
    @BindView(5331)
    @Nullable
    ImageView m_live_gift_portrait_img;
    @BindView(5330)
    @Nullable
    TextView m_live_gift_num_txt;
    @BindView(5323)
    @Nullable
    RelativeLayout m_live_gift_container;

    @BindView(5337)
    @Nullable
    LinearLayout m_live_guanzhu_container;
    @BindView(5338)
    @Nullable
    LinearLayout m_live_guanzhu_container2;

    @BindView(5263)
    ImageView m_cover_img;

    @BindView(5344)
    @Nullable
    ImageView m_live_lock_btn_h;

    @BindView(5348)
    @Nullable
    ImageView m_live_suoxiao_btn_h;

    @BindView(5284)
    @Nullable
    ImageView m_live_comment_btn_h;

    @BindView(5285)
    @Nullable
    RelativeLayout m_live_comment_container_h;//横屏评论容器

    @BindView(5362)
    @Nullable
    FrameLayout m_player_container_h;//横屏播放器容器

    @BindView(5363)
    @Nullable
    RelativeLayout m_player_layout;//播放器容器

    @BindView(5361)
    @Nullable
    FrameLayout m_player_container;//播放器容器

    @BindView(5349)
    FrameLayout m_live_tip_layout;//播放提醒

    @BindView(5287)
    @Nullable
    RecyclerView m_live_comment_list;

    @BindView(5288)
    @Nullable
    RecyclerView m_live_comment_list_h;

    @BindView(5291)
    @Nullable
    LinearLayout m_live_container_h;

    /**
     * Filled by ARouter.inject in initView from the "key_content_id" extra. It is parsed with
     * Integer.parseInt for the detail request, the comment fetch and the share dialog, so a
     * non-numeric id throws there. An empty id makes initData finish the activity.
     */
    @Autowired(name = "key_content_id")
    public String contentId = null;

    /**
     * Created anew on each comment-input click. getKeyboardPosition reads its on-screen position
     * to size the landscape layout while the keyboard shows.
     */
    private CustomKeyBoardDialog keyBoardDialog;
    /**
     * Text of the last send attempt. The next dialog is pre-filled with it, and
     * onLiveStatusChanged clears it to null.
     */
    private String commentText;
    /**
     * Second presenter, attached in createPresenter and used for follow toggling. onDestroy
     * detaches it.
     */
    private CommonPresenter commonPresenter;

    private boolean isDataLoaded = false;
    /**
     * Counts comments held back while the user is scrolled up. It appears on the new-message
     * button, shown as "99+" past 99, and scrollToLatest resets it to zero.
     */
    private int newMessageCount = 0;
    /**
     * Comments buffered while the list is not at the bottom. scrollToLatest flushes them into the
     * adapter 600 ms later through flushSavedComments, which then clears the buffer.
     */
    private final List<RespLiveCommentList> pendingComments = new FixSizeLinkedList<>(10);

    private LiveCommentVAdapter commentVAdapter;
    private LinearLayoutManager commentVLayoutManager;

    private LiveCommentHAdapter commentHAdapter;
    private LinearLayoutManager commentHLayoutManager;

    /**
     * Set false in onStop and true in onResume. Every handler loop checks it and skips its work
     * while the activity is stopped, but still reschedules itself so the loop resumes on return.
     * It is volatile because the handler loops and the lifecycle callbacks both read it.
     */
    private volatile boolean isResumed = true;

    /**
     * Null until onWorksDetail runs; most click handlers return early while it is null.
     */
    private WorksDetailBean2 worksDetail;

    /**
     * Cached for getGiftList. onEnergyUpdated patches its energy field in place.
     */
    private GiftListDto giftList;

    /**
     * Opens the gift dialog fragment under its TAG. initListener binds this only to the portrait
     * gift button.
     */
    private void onGiftClick(Object o) throws Exception {
        new LiveGiftDialogFragment().show(getSupportFragmentManager(), LiveGiftDialogFragment.TAG);
    }

    /**
     * Replaces the cached list. An earlier energy update is lost unless the new list carries the
     * value.
     */
    @Override
    public void onGiftListLoaded(GiftListDto giftList) {
        this.giftList = giftList;
    }

    /**********监听键盘高度***********/
    private KeyboardListener listener = new KeyboardListener() {
        @Override
        public void onKeyboardShow(int height) {

        }

        @Override
        public void onKeyboardHide(int height) {
            // Only landscape reacts to the keyboard closing: the comment dialog is dismissed with
            // it unless isShowEmoj() is true, so switching to the emoji panel does not close the
            // dialog.
            if (isPortraitMode()) {
                return;
            }
            if (getKeyBoardDialog() != null && getKeyBoardDialog().isShowing() && !getKeyBoardDialog().isShowEmoj()) {
                getKeyBoardDialog().dismiss();
            }
        }
    };

    /**
     * Static, so it outlives this instance: initView re-enters clean screen for a later portrait
     * instance, onCommentsLoaded skips its scroll while the flag is set, and drainCommentQueue
     * drops comments instead of showing them.
     */
    public static boolean isCleanScreen = false;//清屏模式

    /**
     * Static collapsed state of the bottom activity tip. initView restores the arrow, image and
     * text from it, and handleBack resets it to false when leaving from portrait.
     */
    public static boolean isBottomTipCollapsed = false;//是否收缩

    /**
     * Static hidden state of the landscape comment panel. onCommentToggleClick toggles it;
     * initView, initListener, onCommentsLoaded and drainCommentQueue read it.
     */
    public static boolean isCommentHidden = false;//横屏评论区是否隐藏

    /**
     * Every loop message, delayed UI step and the auto-hide task go through this handler, so the
     * single removeCallbacksAndMessages call in onDestroy cancels all of them together.
     */
    private LiveHandler handler = new LiveHandler(this);
    //横屏3s隐藏控制按钮
    private Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            // Marks the controls as hidden, so the next toggleControls tap shows them again
            // instead of hiding them a second time.
            setLockVisible(false);
            // While locked only the lock button is on screen, so it alone is hidden. Otherwise the
            // control bar, shade and title are hidden as well.
            if (m_live_lock_btn_h.isSelected()) {
                // 隐藏锁定按钮
                m_live_lock_btn_h.setVisibility(View.GONE);
            } else {
                // 隐藏所有控制元素
                m_live_lock_btn_h.setVisibility(View.GONE);
                m_live_ctl_layout.setVisibility(View.GONE);
                m_live_top_yin.setVisibility(View.GONE);
                m_live_title.setVisibility(View.GONE);
            }
        }
    };

    void onTopicClick(Object o) throws Exception {
        // Opens the topic page for the first group in the works detail. This requires the detail
        // to be loaded and to have at least one group.
        ARouter.getInstance().build("/shop/TopicDetailsActivity")
                .withString("key_shop_topic_id", worksDetail.getGroups_info().get(0).getId())
                .navigation(activity);
    }

    /**
     * Holds the activity through a WeakReference, so delayed messages do not keep a finished
     * activity reachable. A message that arrives after the activity has been collected returns
     * without doing anything.
     */
    private static class LiveHandler extends Handler {
        private final WeakReference<LiveActivity> activityRef;

        public LiveHandler(LiveActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LiveActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Each case does its work inside try and reschedules itself in finally, so an
            // exception in the work still keeps that loop alive. A loop ends only when onDestroy
            // removes all messages or the activity has been collected.
            switch (msg.what) {
                case MSG_WHAT_1:
                    try {
                        if (isActivityResumed(activity)) {
                            // Fetches comments and gifts newer than the last ids seen. The repeat
                            // delay is COMMENT_SHOW_INTERVAL_TIME, which onCommentsLoaded
                            // recalculates from each response: at least 3000 ms, and 5000 ms after
                            // an empty batch.
                            activity.getPresenter().loadLiveCommentList(Integer.parseInt
                                            (activity.contentId),
                                    getLastCommentId(activity), getLastGiftId(activity));
                        }
                    } finally {
                        sendEmptyMessageDelayed(MSG_WHAT_1, getCommentIntervalMs(activity));
                    }
                    break;
                case MSG_WHAT_1_5:
                    try {
                        if (isActivityResumed(activity)) {
                            // Moves a share of the comment deque into the visible list once a
                            // second; the share size is worked out in drainCommentQueue.
                            flushPendingComments(activity);
                        }
                    } finally {
                        sendEmptyMessageDelayed(MSG_WHAT_1_5, ONE_SECOND);
                    }
                    break;
                case MSG_WHAT_2:
                    try {
                        if (isActivityResumed(activity)) {
                            // Shows at most one gift every 2 s. initData starts this loop only in
                            // portrait.
                            activity.showNextGiftItem();
                        }
                    } finally {
                        sendEmptyMessageDelayed(MSG_WHAT_2, 2000);
                    }
                    break;
                case MSG_WHAT_3:
                    try {
                        if (isActivityResumed(activity)) {
                            // Polling needs the detail's id, so until onWorksDetail has stored the
                            // detail each tick only reschedules itself.
                            if (activity.worksDetail != null) {
                                String contentId = activity.worksDetail.getId();
                                activity.getPresenter().loadLiveStatus(contentId, "1");
                            }
                        }
                    } finally {
                        sendEmptyMessageDelayed(MSG_WHAT_3, 5000);
                    }
                    break;
            }
        }
    }

    /**
     * Request code passed to the overlay permission request and matched again in onActivityResult.
     */
    private int overlayRequestCode = 7550;

    /**
     * Whether the landscape controls count as visible. toggleControls flips it, hideControlsTask
     * sets it false, and onLockClick sets it true.
     */
    private boolean isLockVisible = true;

    /**
     * True while the player lives in the WindowManager overlay. Back then sends the task to the
     * background instead of finishing, and a tap reopens the activity.
     */
    private boolean isFloating = false;

    /**
     * Set by playLiveStream and cleared by showTipLayout. A polled status of "1" starts playback
     * only while this is false, so repeated polls do not restart a running stream.
     */
    private boolean isPlaying = false;

    /**
     * Cursors sent with every fetch. Each is taken from the last element of a non-empty response
     * list and kept unchanged after an empty one.
     */
    private int lastCommentId = 0;
    private int lastGiftId = 0;

    /**
     * Own comments appended locally after a successful send. onCommentsLoaded removes each fetched
     * comment with a matching id and then drops the matched entry here, so the user sees each of
     * their comments once. Entries not yet echoed by the server wait for a later fetch.
     */
    private final List<RespLiveCommentList> sentComments = new LinkedList<>();
    /**
     * Compared by uidTime with each portrait gift batch; a match removes the gift from both lists.
     */
    private final List<RespLiveCommentGift> receivedGifts = new LinkedList<>();

    /**
     * onPause clears this flag, then onStop sets it if the user is logged out (unless keepPlaying
     * is set). onResume refreshes energy only when the flag survived and the user is now logged
     * in, for example after signing in from another screen.
     */
    private boolean needsReconnect = false;
    private boolean keepPlaying = false;

    @Override
    public LivePresenter createPresenter() {
        // Builds and attaches the CommonPresenter as a side effect before returning the main
        // presenter, so follow clicks have a presenter to call.
        commonPresenter = new CommonPresenter();
        attachPresenter(commonPresenter, this);
        return new LivePresenter();
    }

    @Override
    public LiveContract.IView getView() {
        return this;
    }

    private void onCommentsLoaded() {
    }

    /**
     * Handles one fetch response. It updates the heat label, advances both cursors, sets the
     * display interval and removes the user's own sent comments. The first load (commentType 0)
     * then replaces the list outright; later loads queue comments for gradual display. In
     * portrait, gifts are deduplicated and queued when giftType is non-zero.
     */
    @Override
    public void onCommentsLoaded(String popular, String favoriteInfo,
                                 List<RespLiveCommentList> newComments,
                                 List<RespLiveCommentGift> comments, int commentType, int giftType) {
        if (isPortraitMode()) {
            // A missing heat value, including the literal string "null", is shown as 0.
            popular = TextUtils.isEmpty(popular) || "null".equals(popular) ? "0" : popular;
            m_live_heat_txt.setText(String.format(ResourceUtils.getString(R.string.how_popular), popular));
            // The label stays hidden while the title panel is expanded or clean screen is on.
            if (!m_live_title.isSelected() && !isCleanScreen) {
                m_live_heat_txt.setVisibility(View.VISIBLE);
            }
        }

        // 计算封装好评论列表时间间隔
        if (newComments != null && !newComments.isEmpty()) {
            // The next fetch resumes after the last comment's id. Integer.valueOf throws if that
            // id is not numeric.
            this.lastCommentId = Integer.valueOf(newComments.get(newComments.size() - 1).getId());
            // The interval follows the first comment's live_time in seconds, with a 3 s floor:
            // live_time 2 gives 3000 ms and live_time 7 gives 7000 ms. The value paces both the
            // fetch loop and drainCommentQueue.
            if(newComments.get(0).getLive_time() < 3){
                COMMENT_SHOW_INTERVAL_TIME=3000;
            }else{
                COMMENT_SHOW_INTERVAL_TIME=newComments.get(0).getLive_time()*1000L;
            }

        } else {
            COMMENT_SHOW_INTERVAL_TIME=5000;
        }
        // 评论：去掉自己已发送的
        if (newComments != null && !newComments.isEmpty()) {
            // Nested scan over sent × fetched comments. Each sent comment found in the batch is
            // removed from both lists.
            Iterator<RespLiveCommentList> it1 = sentComments.iterator();
            while (it1.hasNext()) {
                RespLiveCommentList c1 = it1.next();
                boolean found = false;
                Iterator<RespLiveCommentList> it2 = newComments.iterator();
                while (it2.hasNext()) {
                    RespLiveCommentList c2 = it2.next();
                    if (c2.getId().equals(c1.getId())) {
                        it2.remove();
                        found = true;
                        break;
                    }
                }
                if (found) {
                    it1.remove();
                }
            }
        }
        // commentType 0 marks the first load, which sets the adapter contents at once. Other types
        // go through the display deque.
        if (commentType == 0) {
            //首次进直播间
            if (newComments != null && !newComments.isEmpty()) {
                getCurrentAdapter().setList(newComments);
                onCommentsLoaded();
                // Scrolls only when the comment list for the current orientation is visible.
                if ((isPortraitMode() && !isCleanScreen) || (!isPortraitMode() && !isCommentHidden)) {
                    scrollToLatest();
                }
            }
        } else {
            if (newComments != null && !newComments.isEmpty()) {
                //大量储存 数据丢弃
                if (newComments.size() >= CAPACITY) {
                    livePlayCommentList.clear();
                } else {
                    int d = livePlayCommentList.size() + newComments.size() - CAPACITY;
                    if (d > 0) {
                        for (int i = 0; i < d; i++) {
                            livePlayCommentList.poll();
                        }
                    }
                }
                for (RespLiveCommentList dd : newComments) {
                    if (!livePlayCommentList.offer(dd)) {
                        break;
                    }
                }
            }
        }
        if (comments != null && !comments.isEmpty()) {
            // The gift cursor advances in landscape too, even though landscape never queues the
            // gifts themselves.
            this.lastGiftId = comments.get(comments.size() - 1).id;
        }
        if (isPortraitMode()) {
            //礼物 根据时间戳对比去重
            if (comments != null && !comments.isEmpty()) {
                Iterator<RespLiveCommentGift> it1 = receivedGifts.iterator();
                while (it1.hasNext()) {
                    RespLiveCommentGift g1 = it1.next();
                    boolean found = false;
                    Iterator<RespLiveCommentGift> it2 = comments.iterator();
                    while (it2.hasNext()) {
                        RespLiveCommentGift g2 = it2.next();
                        if (g1.uidTime.equals(g2.uidTime)) {
                            it2.remove();
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        it1.remove();
                    }
                }
            }
            // When giftType is 0 nothing is queued. Otherwise the queue is trimmed the same way
            // against MAX_QUEUE_CAPACITY (100): for example, 90 queued + 20 new drops the 10
            // oldest.
            if (giftType != 0) {
                if (comments != null && !comments.isEmpty()) {
                    if (comments.size() >= MAX_QUEUE_CAPACITY) {
                        giftQueue.clear();
                    } else {
                        int f = giftQueue.size() + comments.size() - MAX_QUEUE_CAPACITY;
                        if (f > 0) {
                            for (int i = 0; i < f; i++) {
                                giftQueue.poll();
                            }
                        }
                    }

                    for (RespLiveCommentGift g : comments) {
                        if (!giftQueue.offer(g)) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Current fetch and display interval in ms. The static helper reads it for the LiveHandler.
     */
    public long getCommentIntervalMs() {
        return COMMENT_SHOW_INTERVAL_TIME;
    }

    /**
     * 键盘弹出或收起时调整横屏评论区布局
     *
     * @param visible 键盘是否显示
     */
    private void setCommentPanelState(boolean visible) {
        // Layout changes apply only to the landscape containers.
        if (isPortraitMode()) {
            return;
        }

        // 获取布局参数
        LinearLayout.LayoutParams left = (LinearLayout.LayoutParams) m_live_comment_container_h.getLayoutParams();
        FrameLayout.LayoutParams right = (FrameLayout.LayoutParams) m_live_container_h.getLayoutParams();

        // The widened layout is applied after 600 ms so the dialog has a screen position for
        // getKeyboardPosition. The restore path runs at once: a 170 dp panel, full height, and
        // title text sizes back to 20/14 dp.
        if (visible) {
            handler.postDelayed(() -> applyHalfScreenLayout(left, right), 600);
            // 全屏下键盘弹出，隐藏评论输入按钮
            m_live_comment_input_btn.setVisibility(View.GONE);
        } else {
            // 隐藏键盘时恢复布局
            left.width = ScreenUtils.dpToPx(170);
            m_live_comment_container_h.setLayoutParams(left);
            right.height = FrameLayout.LayoutParams.MATCH_PARENT;
            m_live_container_h.setLayoutParams(right);
            // 全屏下恢复显示评论输入按钮
            m_live_comment_input_btn.setVisibility(View.VISIBLE);
            m_title1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            m_title2_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }

        // 延迟滚动到底部，以等待键盘完全展示或关闭
        handler.postDelayed(() -> {
            // Runs 800 ms after either change, later than the 600 ms layout step, so the scroll
            // comes after the resize.
            scrollToLatest();
        }, 800);
    }

    @Override
    public void onWorksDetail(boolean enterRoom, WorksDetailBean2 item) {
        // The detail is stored before it is checked, so a null item also replaces any earlier
        // detail.
        this.worksDetail = item;
        // A missing live bean, uid or user is treated as a network error: a toast is shown and the
        // activity finishes one second later.
        if (item == null ||
                item.getLive() == null ||
                worksDetail.getUid() == null ||
                worksDetail.getUser() == null) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_the_network_is_abnormal_please_try_again));
            handler.postDelayed(this::finishActivity, ONE_SECOND);
            return;
        }
        // Portrait-only views: blurred background, the anchor avatar and name shown twice, the
        // follow button, and the activity tip.
        if (isPortraitMode()) {
            ImageLoaderHelper.loadBackground(item.getCover(), m_live_container, 25, 1, 0f, null, true);
            ImageLoaderHelper.circlePhoto(item.getUser().getProfile_image(), m_live_anchor_portrait);
            ImageLoaderHelper.circlePhoto(item.getUser().getProfile_image(), m_live_anchor_portrait2);
            m_live_anchor_name_txt.setText(item.getUser().getNickname());
            m_live_anchor_name_txt2.setText(item.getUser().getNickname());
            // 关注状态
            m_live_guanzhu_btn.setText(ResourceUtils.getString(item.isIs_fans() ? R.string.common_followed : R.string.common_follow));
            // The follow button is hidden when the viewer already follows the anchor and in the
            // viewer's own room.
            if (item.isIs_fans()) {
                m_live_guanzhu_btn.setVisibility(View.GONE);
            }
            //自己的直播间自己不能关注
            String uid = UserManager.getInstance().getUid();
            if (worksDetail.getUid() != null && worksDetail.getUid().equals(uid)) {
                m_live_guanzhu_btn.setVisibility(View.GONE);
            }
            // 活动文案
            if (!TextUtils.isEmpty(item.getLive().getFloat_img())) {
                ImageLoaderHelper.normalImage(item.getLive().getFloat_img(), m_bottom_tip_img, 2, null, true);
                m_bottom_tip_txt.setText(item.getLive_act_title());
            } else {
                m_bottom_tip.setVisibility(View.GONE);
            }
        }
        m_live_title.setText(item.getTitle());
        if (item.getTopic_info() != null) {
            m_live_huati_txt.setText("#" + item.getTopic_info().getName());
        }
        //展示图，优先展示直播中的封面图
        if (item.getLive() != null && !TextUtils.isEmpty(item.getLive().getCover())) {
            ImageLoaderHelper.normalImage(item.getLive().getCover(), m_cover_img);
        } else {
            ImageLoaderHelper.squareImage(item.getCover(), m_cover_img, null, true);
        }
        LiveBean liveBean = item.getLive();
        if (liveBean != null) {
            // Push status "1" starts playback; any other status except "3" shows the tip layout.
            // Both of those start status polling, while "3" only shows the tip, and a missing live
            // bean still starts polling. The comment fetch loop then starts one second later
            // whatever the status. Each call starts a new fetch loop, so this method must run only
            // once per instance.
            if (!"3".equals(liveBean.getPush_status())) {
                if ("1".equals(liveBean.getPush_status())) {
                    playLiveStream();
                    if (isPortraitMode()) {
                        m_full_screen_btn.setVisibility(View.VISIBLE);
                    }
                } else {
                    showTipLayout(liveBean.getTit1(), liveBean.getTit2());
                    if (isPortraitMode()) {
                        m_full_screen_btn.setVisibility(View.GONE);
                    }
                }
                //开启直播状态轮询
                startPolling();
            } else {
                showTipLayout(liveBean.getTit1(), liveBean.getTit2());
            }
        } else {
            //开启直播状态轮询
            startPolling();
        }
        //开始拉取评论
        handler.sendEmptyMessageDelayed(MSG_WHAT_1, ONE_SECOND);
    }

    /**
     * Sends the follow toggle with 1 as the last argument when the viewer already follows the
     * anchor, and 0 otherwise. The button changes only when the follow events reach subscribe.
     */
    void onFollowClick(Object o) throws Exception {
        if (worksDetail == null || TextUtils.isEmpty(worksDetail.getUid())) {
            return;
        }
        String uid = worksDetail.getUid();
        if (worksDetail.isIs_fans()) {
            commonPresenter.toggleFollow(Integer.parseInt(uid), 3, 1);
        } else {
            commonPresenter.toggleFollow(Integer.parseInt(uid), 3, 0);
        }
    }

    void onLockClick(Object o) throws Exception {
        // This branch reads the lock state before it is flipped at the end of the method.
        // Unlocking shows every control; locking leaves only the lock button.
        if (m_live_lock_btn_h.isSelected()) {
            // 显示锁定按钮
            m_live_lock_btn_h.setVisibility(View.VISIBLE);
            // 显示所有控制元素
            m_live_ctl_layout.setVisibility(View.VISIBLE);
            m_live_top_yin.setVisibility(View.VISIBLE);
            m_live_title.setVisibility(View.VISIBLE);
            m_live_comment_input_btn.setVisibility(View.VISIBLE);
        } else {
            // 显示锁定按钮
            m_live_lock_btn_h.setVisibility(View.VISIBLE);
            // 隐藏所有控制元素
            m_live_ctl_layout.setVisibility(View.GONE);
            m_live_top_yin.setVisibility(View.GONE);
            m_live_title.setVisibility(View.GONE);
            m_live_comment_input_btn.setVisibility(View.GONE);
        }

        // At least the lock button is visible after either branch, so the flag is set and the
        // auto-hide timer restarts.
        isLockVisible = true;
        m_live_lock_btn_h.setSelected(!m_live_lock_btn_h.isSelected());

        scheduleHideControls();
        //解锁后评论回到最新
        if (!m_live_lock_btn_h.isSelected()) {
            // After unlocking, the list jumps to the newest comment.
            scrollToLatest();
        }
    }

    void onCommentToggleClick(Object o) throws Exception {
        // Selected means the panel is shown. Hiding slides the panel right by its own width over
        // 500 ms while setting it GONE at once. Showing slides it back from that offset and
        // scrolls to the newest comment when the 500 ms slide ends.
        if (m_live_comment_btn_h.isSelected()) {
            // 当前状态为展开 ──> 收起：向右滑出
            Animation translate = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f,                    // fromXType, fromXValue
                    Animation.ABSOLUTE, m_live_comment_container_h.getWidth(),  // toXType, toXValue
                    Animation.ABSOLUTE, 0f,                    // fromYType, fromYValue
                    Animation.ABSOLUTE, 0f                     // toYType, toYValue
            );
            translate.setDuration(500);
            m_live_comment_container_h.setAnimation(translate);
            m_live_comment_container_h.setVisibility(View.GONE);
            LiveActivity.isCommentHidden = true;
            m_live_comment_btn_h.setImageResource(R.drawable.ic_live_pinglun_hide_h_dark);
        } else {
            // 当前状态为收起 ──> 展开：从右侧滑回原位
            Animation translate = new TranslateAnimation(
                    Animation.ABSOLUTE, m_live_comment_container_h.getWidth(),  // fromXType, fromXValue
                    Animation.ABSOLUTE, 0f,                    // toXType, toXValue (展回到原本位置)
                    Animation.ABSOLUTE, 0f,                    // fromYType, fromYValue
                    Animation.ABSOLUTE, 0f                     // toYType, toYValue
            );
            translate.setDuration(500);
            m_live_comment_container_h.setAnimation(translate);
            // 展开时立即将可见性设为 VISIBLE
            m_live_comment_container_h.setVisibility(View.VISIBLE);
            LiveActivity.isCommentHidden = false;
            m_live_comment_btn_h.setImageResource(R.drawable.ic_live_pinglun_h_dark);
            handler.postDelayed(this::scrollToLatest, 500);
        }
        // 切换 selected 状态
        m_live_comment_btn_h.setSelected(!m_live_comment_btn_h.isSelected());

        // Restarts the 3 s auto-hide; the margin update then moves the title, topic, lock button
        // and control bar for the new panel state.
        scheduleHideControls();
        // 横屏下按评论区显示状态调整 margin
        updateMarginsForOrientation(LiveActivity.isCommentHidden);
    }

    void onShrinkClick(Object o) throws Exception {
        // The shrink button returns to portrait.
        setOrientation(2);
    }

    private void scheduleHideControls() {
        // Auto-hide applies only in landscape and never while floating.
        if (isPortraitMode()) {
            return;
        }

        if (isFloating) {
            return;
        }
        // Removing the task first keeps a single pending hide, so each call restarts the 3 s
        // countdown instead of stacking timers.
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 3000);
    }

    private void setLockVisible(boolean isLockVisible) {
        this.isLockVisible = isLockVisible;
    }

    /**
     * 判断当前是否为竖屏
     */
    private boolean isPortraitMode() {
        // Any orientation other than landscape, including an undefined one, counts as portrait.
        int orientation = this.getResources().getConfiguration().orientation;
        return orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 设置屏幕方向：1 横屏，2 竖屏
     */
    private void setOrientation(int orientation) {
        // Only 1 and 2 are handled; any other value leaves the requested orientation unchanged.
        // The sensor variant of landscape allows either landscape direction.
        switch (orientation) {
            case 1:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case 2:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    public RecyclerView getCurrentCommentList() {
        // Portrait and landscape keep separate lists and adapters. initView sets up only the pair
        // for the current orientation, so the other pair stays null in this instance.
        return isPortraitMode() ? m_live_comment_list : m_live_comment_list_h;
    }

    public BaseQuickAdapter<RespLiveCommentList, BaseViewHolder> getCurrentAdapter() {
        return isPortraitMode() ? commentVAdapter : commentHAdapter;
    }

    public boolean isListAtBottom() {
        // Returns false when no list exists or on any exception, so callers then treat the user as
        // scrolled up and buffer new comments.
        boolean result = false;
        try {
            if (getCurrentCommentList() != null) {
                // canScrollVertically(1):如果为 true 表示列表还可以向“下”滚动（手指向上滑的方向）说明当前不在末尾；如果为 false，说明已经“滚到最底”了。
                result = !getCurrentCommentList().canScrollVertically(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public GiftListDto getGiftList() {
        return giftList;
    }

    public String getContentText() {
        // Returns empty strings until the detail has loaded.
        return worksDetail != null ? worksDetail.getContent() : "";
    }

    public String getTitleText() {
        return worksDetail != null ? worksDetail.getTitle() : "";
    }

    public String getHeatText() {
        // Reads the heat straight from the label, so it reflects the last onCommentsLoaded update.
        return m_live_heat_txt != null ? m_live_heat_txt.getText().toString() : "";
    }

    public WorksDetailBean2 getWorksDetail() {
        return worksDetail;
    }

    /**
     * 根据横竖屏更新 margin
     */
    private void updateMarginsForOrientation(boolean isHidden) {
        // Portrait leaves the margins untouched. With the panel shown the margins are a fixed 12
        // dp; with it hidden they are computed below.
        if (isPortraitMode()) {
            return;
        }
        int screenHeight = ScreenUtils.getScreenHeight() + ScreenUtils.getStatusBarHeight(this);
        int screenWidth = ScreenUtils.getScreenWidth();
        if (isHidden) {
            // The inset is half the difference between the two lengths, plus 12 dp. Example: width
            // 1080 gives 1080 / 0.5625 = 1920; with height plus status bar = 2340, tv = (2340 −
            // 1920) / 2 = 210 px + 12 dp.
            int video16_9Width = (int) (screenWidth / 0.5625f);
            int tv = (int) ((screenHeight - video16_9Width) / 2f) + ScreenUtils.dpToPx(12);
            ((RelativeLayout.LayoutParams) m_live_title.getLayoutParams()).leftMargin = tv;
            ((RelativeLayout.LayoutParams) m_live_huati_txt.getLayoutParams()).leftMargin = tv;
            ((RelativeLayout.LayoutParams) m_live_lock_btn_h.getLayoutParams()).leftMargin = tv;
            ((RelativeLayout.LayoutParams) m_live_ctl_layout.getLayoutParams()).rightMargin = tv;
        } else {
            ((RelativeLayout.LayoutParams) m_live_title.getLayoutParams()).leftMargin = ScreenUtils.dpToPx(12);
            ((RelativeLayout.LayoutParams) m_live_huati_txt.getLayoutParams()).leftMargin = ScreenUtils.dpToPx(12);
            ((RelativeLayout.LayoutParams) m_live_lock_btn_h.getLayoutParams()).leftMargin = ScreenUtils.dpToPx(12);
            ((RelativeLayout.LayoutParams) m_live_ctl_layout.getLayoutParams()).rightMargin = ScreenUtils.dpToPx(12);
        }
    }

    /**
     * 初始化直播竖屏列表
     */
    private void initVerticalComments() {
        //评论初始化
        commentVAdapter = new LiveCommentVAdapter(this);
        m_live_comment_list.setAdapter(commentVAdapter);
        commentVLayoutManager = new LinearLayoutManager(getContext());
        m_live_comment_list.setLayoutManager(commentVLayoutManager);
    }

    /**
     * 初始化直播横屏列表
     */
    private void initHorizontalComments() {
        //评论初始化
        commentHAdapter = new LiveCommentHAdapter();
        m_live_comment_list_h.setAdapter(commentHAdapter);
        commentHLayoutManager = new LinearLayoutManager(getContext());
        m_live_comment_list_h.setLayoutManager(commentHLayoutManager);
    }

    /**
     * 竖屏播放view
     */
    private void attachPlayerToContainer() {
        // 将 SuperPlayerView 从原容器移除
        detachPlayerFromParent();
        // 添加到目标容器
        m_player_container.removeAllViews();
        // The container is emptied first, so repeated attaches never stack a second player. The
        // params returned after addView are the FrameLayout params the container assigned, and
        // they are widened to fill it.
        m_player_container.addView(playerView);
        // 重新设置布局参数
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playerView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * 横屏播放view
     */
    private void attachPlayerToHalfContainer() {
        // 将 SuperPlayerView 从原容器移除
        detachPlayerFromParent();
        // 添加到目标容器
        m_player_container_h.removeAllViews();
        // Same steps as the portrait attach, but into the landscape player container.
        m_player_container_h.addView(playerView);
        // 重新设置布局参数
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playerView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * Removes every child of the player's current parent, not only the player. A view must leave
     * its old parent before addView elsewhere, or addView throws.
     */
    private void detachPlayerFromParent() {
        if (playerView != null) {
            ViewGroup parent = (ViewGroup) playerView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    /**
     * 将评论滚动到最后一条，并消除提示
     */
    private void scrollToLatest() {
        // 重置新消息计数，并隐藏提示按钮
        newMessageCount = 0;
        // The 600 ms gap below gives the smooth scroll time to reach the end, so addCommentList
        // usually finds the list at the bottom and appends the buffered comments rather than
        // buffering them again.
        m_live_xinxiaoxi_btn.setVisibility(View.GONE);
        // 平滑滚动到最底部
        if (getCurrentAdapter().getItemCount() > 0) {
            getCurrentCommentList().smoothScrollToPosition(getCurrentAdapter().getItemCount() - 1);
        }
        // 600ms 后将 pendingComments 的消息追加到末尾
        if (!pendingComments.isEmpty()) {
            handler.postDelayed(this::flushSavedComments, 600);
        }
    }

    private void flushSavedComments() {
        addCommentList(pendingComments);
        pendingComments.clear();
    }

    /**
     * 添加一批评论：列表在底部时直接追加并滚动，否则缓存到 pendingComments 并更新「新消息」提示
     */
    private void addCommentList(List<RespLiveCommentList> newComments) {
        if (newComments == null || newComments.isEmpty()) {
            return;
        }
        // When the adapter would exceed MAX_COMMENT_NUM (100), only the newest
        // THRESHOLD_COMMENT_NUM (10) rows are kept before adding. For example, 95 rows + 8 new
        // keeps rows 85–94 and then adds 8, for 18 rows in all.
        int size = getCurrentAdapter().getItemCount();
        if (size + newComments.size() > MAX_COMMENT_NUM) {
            List<RespLiveCommentList> s = getCurrentAdapter().getData().subList(Math.max(0, size - THRESHOLD_COMMENT_NUM), size);
            getCurrentAdapter().setNewInstance(s);
        }
        // At the bottom the batch is appended and followed. Otherwise it is buffered and the badge
        // count grows. The badge stays hidden while the title panel is expanded; restoreTopPanel
        // shows it again when the count is positive.
        if (isListAtBottom()) {
            getCurrentAdapter().addData(newComments);
            if (getCurrentAdapter().getItemCount() > 0) {
                getCurrentCommentList().smoothScrollToPosition(getCurrentAdapter().getItemCount() - 1);
            }
        } else {
            pendingComments.addAll(newComments);
            newMessageCount += newComments.size();
            m_live_xinxiaoxi_btn.setText(String.format(
                    ResourceUtils.getString(R.string.how_many_new_messages),
                    newMessageCount <= 99 ? newMessageCount : "99+"));
            if (m_live_title.isSelected()) {
                m_live_xinxiaoxi_btn.setVisibility(View.GONE);
            } else {
                m_live_xinxiaoxi_btn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 添加单条评论到 RecyclerView；列表在底部时平滑滚动到新评论，否则更新「新消息」提示。
     */
    private void addSingleComment(RespLiveCommentList newComment) {
        if (newComment == null) {
            return;
        }
        // Unlike addCommentList, the single comment is always added to the adapter; only the
        // scroll-or-badge step depends on the list position. Trimming needs no lower bound because
        // size is at least 100 here, so the sublist starts at 90 or later.
        int size = getCurrentAdapter().getItemCount();
        if (size + 1 > MAX_COMMENT_NUM) {
            List<RespLiveCommentList> s = getCurrentAdapter().getData().subList(size - THRESHOLD_COMMENT_NUM, size);
            getCurrentAdapter().setNewInstance(s);
        }
        getCurrentAdapter().addData(newComment);
        if (isListAtBottom()) {
            if (getCurrentAdapter().getItemCount() > 0) {
                getCurrentCommentList().smoothScrollToPosition(getCurrentAdapter().getItemCount() - 1);
            }
        } else {
            newMessageCount += 1;
            m_live_xinxiaoxi_btn.setText(String.format(
                    ResourceUtils.getString(R.string.how_many_new_messages),
                    newMessageCount <= 99 ? newMessageCount : "99+"));
            m_live_xinxiaoxi_btn.setVisibility(View.VISIBLE);
        }
    }

    private void applyHalfScreenLayout(LinearLayout.LayoutParams left, FrameLayout.LayoutParams right) {
        // The panel widens to 500 dp. The right-hand container's height becomes the dialog's
        // on-screen y, so it ends where the dialog's top sits; with no dialog the position is {0,
        // 0} and the height becomes 0. The title texts shrink to 10/7 dp.
        left.width = ScreenUtils.dpToPx(500);
        m_live_comment_container_h.setLayoutParams(left);
        int[] i = getKeyboardPosition(keyBoardDialog);
        right.height = i[1];
        m_live_container_h.setLayoutParams(right);
        //距离
        m_title1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        m_title2_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
    }

    private int[] getKeyboardPosition(CustomKeyBoardDialog dialog) {
        if (dialog == null) {
            return new int[]{0, 0};
        }
        int[] position = new int[2];
        dialog.getLocationOnScreen(position);
        LogUtils.d("getKeyboardDialogPosition: x=" + position[0] + ", y=" + position[1]);
        return position;
    }

    private CustomKeyBoardDialog getKeyBoardDialog() {
        return keyBoardDialog;
    }

    private void onCommentInputClick(Object o) throws Exception {
        // A logged-out user is sent to login instead; in landscape the activity first requests
        // portrait.
        if (!UserManager.getInstance().isLogin()) {
            if (isPortraitMode()) {
                ILoginService loginCenter = ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation());
                loginCenter.goLogin(this.getBaseContext());
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ILoginService loginCenter = ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation());
                loginCenter.goLogin(this.getBaseContext());
            }
            return;
        }
        if (worksDetail == null) {
            return;
        }
        IBaseKeyBoardBean item = new IBaseKeyBoardBean() {
            @Override
            public int getFromType() {
                return 2;
            }
        };
        // A new dialog is built on each click. send() trims the text and rejects it if it is empty
        // or longer than 30 characters, then publishes with the viewer's nickname and the detail's
        // official flag.
        keyBoardDialog = new CustomKeyBoardDialog(item, this, new CustomKeyBoardDialog.OnClickBoardListener() {

            @Override
            public void onTextChange(String content) {
                //不需要监听
            }

            @Override
            public void at() {
                //无@功能
            }

            @Override
            public void send(String content, boolean isForward, List<LocalMediaEntity> listMedia, List<RespPerson> usersList) {
                commentText = content.trim();
                if (TextUtils.isEmpty(commentText)) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_comments_cannot_be_empty));
                    return;
                }
                if (commentText.length() > 30) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_comments_cannot_exceed_30_words));
                    return;
                }
                String nickname = UserManager.getInstance().getNickname();
                getPresenter().publishLive(nickname, contentId, commentText, worksDetail.getIs_official());
            }

        });
        // Pre-fills the text of the last send attempt, which onLiveStatusChanged clears.
        keyBoardDialog.setContent(commentText);
        // Showing and dismissing the dialog drive the landscape layout change in
        // setCommentPanelState.
        keyBoardDialog.setOnVisibilityListener(new CustomKeyBoardDialog.OnVisibilityListener() {
            @Override
            public void onShow() {
                setCommentPanelState(true);
            }

            @Override
            public void onDismiss() {
                setCommentPanelState(false);
            }
        });
        keyBoardDialog.setWindowLayoutParam();
        keyBoardDialog.setOnBackPressedDismiss(false);
        keyBoardDialog.show();
    }

    private void onNewMessageClick(Object o) throws Exception {
        scrollToLatest();
    }

    //返回或点击关闭
    void onCloseClick(Object o) throws Exception {
        handleBack();
    }

    /**
     * Floating: the task moves to the background and the overlay stays. Portrait: the
     * collapsed-tip flag resets, the shared player is released and the activity finishes.
     * Landscape: back returns to portrait unless the screen is locked, and does nothing while
     * locked.
     */
    private void handleBack() {
        if (!isFloating) {
            if (isPortraitMode()) {
                isBottomTipCollapsed = false;
                releasePlayer();
                finish();
            } else {
                if (!m_live_lock_btn_h.isSelected())
                    setOrientation(2);
            }
        } else {
            moveTaskToBack(true);
        }
    }

    private void onBottomTipArrowClick(Object o) throws Exception {
        // Collapsed shows the text line and hides the image. A selected arrow marks the expanded
        // state.
        isBottomTipCollapsed = !(isBottomTipCollapsed);
        if (isBottomTipCollapsed) {
            m_bottom_tip_arrow.setSelected(false);
            m_bottom_tip_img.setVisibility(View.GONE);
            m_bottom_tip_txt.setVisibility(View.VISIBLE);
        } else {
            m_bottom_tip_arrow.setSelected(true);
            m_bottom_tip_img.setVisibility(View.VISIBLE);
            m_bottom_tip_txt.setVisibility(View.GONE);
        }
    }

    void onBottomTipClick(Object o) throws Exception {
        // A tap on a collapsed tip only expands it. A tap on an expanded tip opens the live bean's
        // action target through the login service's detail navigation.
        if (isBottomTipCollapsed) {
            // 展开bottom_tip
            isBottomTipCollapsed = false;
            m_bottom_tip_arrow.setSelected(true);
            m_bottom_tip_img.setVisibility(View.VISIBLE);
            m_bottom_tip_txt.setVisibility(View.GONE);
        } else {
            // 进入活动跳转
            if (worksDetail != null && worksDetail.getLive() != null) {
                LiveBean liveBean = worksDetail.getLive();
                String actionData = liveBean.getAction_data();
                String actionType = liveBean.getAction_type();
                String contentType = liveBean.getContent_type();
                ILoginService utilsImpl = ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation());
                if (null != utilsImpl) {
                    utilsImpl.goDetailNavigation(activity, actionType, contentType, actionData);
                }
            }
        }

    }

    void onAnchorInfoClick(Object o) throws Exception {
        // Both anchor areas open the same user dialog for the anchor's uid.
        if (worksDetail != null && worksDetail.getUser() != null) {
            LiveUserDialogFragment.show(this, worksDetail.getUser().getUid(), null);
        }
    }

    void onAnchorNameClick(Object o) throws Exception {
        if (worksDetail != null && worksDetail.getUser() != null) {
            LiveUserDialogFragment.show(this, worksDetail.getUser().getUid(), null);
        }
    }

    void onTitleClick(Object o) throws Exception {
        // Toggles the show-more panel, with a selected title meaning open. Opening hides the
        // comment list, bottom bar, tip, top layout, follow container and badge; INVISIBLE keeps
        // their space. Closing reverses this, but leaves the list and bottom bar hidden in clean
        // screen.
        if (worksDetail == null || worksDetail.getUser() == null) {
            return;
        }
        if (m_live_title.isSelected()) {
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_live_xia_dark);
            drawable.setBounds(0, 0, ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(16));
            m_live_title.setCompoundDrawables(null, null, drawable, null);
            LiveShowMoreDialogFragment.dismissIfShown(this);
            m_live_title.setSelected(false);
            if (!isCleanScreen) {
                m_live_comment_list.setVisibility(View.VISIBLE);
                m_bottom_container.setVisibility(View.VISIBLE);
            }
            m_bottom_tip.setVisibility(View.VISIBLE);
            m_live_top_layout.setVisibility(View.VISIBLE);
            m_live_guanzhu_container.setVisibility(View.VISIBLE);
            if (newMessageCount > 0) {
                m_live_xinxiaoxi_btn.setVisibility(View.VISIBLE);
            }
        } else {
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_live_shang_dark);
            drawable.setBounds(0, 0, ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(16));
            m_live_title.setCompoundDrawables(null, null, drawable, null);
            // The dismiss listener sends a panel closed by other means through restoreTopPanel, so
            // the title arrow and hidden views are restored.
            LiveShowMoreDialogFragment.show(this).setDismissListener(this::restoreTopPanel);
            m_live_title.setSelected(true);
            m_live_comment_list.setVisibility(View.INVISIBLE);
            m_bottom_tip.setVisibility(View.INVISIBLE);
            m_bottom_container.setVisibility(View.INVISIBLE);
            m_live_xinxiaoxi_btn.setVisibility(View.GONE);
            m_live_top_layout.setVisibility(View.INVISIBLE);
            m_live_guanzhu_container.setVisibility(View.INVISIBLE);
        }
    }

    private void restoreTopPanel() {
        // Same as the closing branch of onTitleClick, except that the bottom tip returns only when
        // the presenter reports a float image.
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_live_xia_dark);
        drawable.setBounds(0, 0, ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(16));
        m_live_title.setCompoundDrawables(null, null, drawable, null);
        LiveShowMoreDialogFragment.dismissIfShown(this);
        m_live_title.setSelected(false);
        if (!isCleanScreen) {
            m_live_comment_list.setVisibility(View.VISIBLE);
            m_bottom_container.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(getPresenter().getFloatImg())) {
            m_bottom_tip.setVisibility(View.VISIBLE);
        }
        m_live_top_layout.setVisibility(View.VISIBLE);
        m_live_guanzhu_container.setVisibility(View.VISIBLE);
        if (newMessageCount > 0) {
            m_live_xinxiaoxi_btn.setVisibility(View.VISIBLE);
        }
    }

    void onFloatClick(Object o) throws Exception {
        // Without overlay permission a toast is shown and the request follows 2 s later;
        // onActivityResult handles the result. Leaving float mode puts the player back in the
        // portrait container.
        if (!isFloating) {
            if (FloatWindowUtils.hasPermission(this)) {
                enterFloatWindow();
            } else {
                ToastUtils.showShort(ResourceUtils.getString(R.string.toast_please_allow_show_floating_window_permission));
                handler.postDelayed(this::requestOverlayPermission, 2 * ONE_SECOND);
            }
        } else {
            exitFloatWindow();
            attachPlayerToContainer();
        }
    }

    private void requestOverlayPermission() {
        FloatWindowUtils.requestPermission(this, overlayRequestCode);
    }

    /**
     * Overlay state, created in enterFloatWindow and read by exitFloatWindow and by the drag
     * handling in PlayerViewCallback.
     */
    private FrameLayout floatView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams floatParams;
    private FrameLayout floatPlayerContainer;
    private ImageView backFloatBtn;
    private ImageView closeFloatBtn;

    private void enterFloatWindow() {
        if (isFloating) {
            return;
        }
        // A repeat call returns at the guard above. The player leaves the portrait container
        // before setupFloatViews adds it to the overlay, because a view can have only one parent.
        playerView.setOnScroll(true);
        isFloating = true;
        // 1. 从原来容器移除播放器
        m_player_container.removeAllViews();
        // 2. 加载并初始化浮窗布局
        floatView = (FrameLayout) LayoutInflater.from(activity)
                .inflate(R.layout.live_video_float_window, null);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        floatParams = createFloatLayoutParams();
        setupFloatViews();
        // 3. 将浮窗视图添加到 WindowManager
        windowManager.addView(floatView, floatParams);
    }

    // 移除浮窗
    public void exitFloatWindow() {
        // When enterFloatWindow never ran both references are null, so only the flags are reset.
        // Emptying the overlay container frees the player for a later attach.
        if (windowManager != null && floatView != null) {
            floatPlayerContainer.removeAllViews();
            if (floatView.getParent() != null) {
                windowManager.removeView(floatView);
            }
        }
        isFloating = false;
        playerView.setOnScroll(true);
    }

    /**
     * The window type depends on the API level: TYPE_APPLICATION_OVERLAY from Android O,
     * TYPE_SYSTEM_ALERT before it. The window is 94.5 × 55 dp, placed 50 dp from the left and 100
     * dp from the top; dragging changes x and y.
     */
    private WindowManager.LayoutParams createFloatLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.flags = 327976;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = ScreenUtils.dpToPx(94.5f);
        params.height = ScreenUtils.dpToPx(55);
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = ScreenUtils.dpToPx(50);
        params.y = ScreenUtils.dpToPx(100);
        return params;
    }

    // 设置浮窗内部的播放器和按钮
    private void setupFloatViews() {
        // 绑定内部组件
        floatPlayerContainer = floatView.findViewById(R.id.floating_video);
        // 将播放器添加到浮窗
        floatPlayerContainer.removeAllViews();
        if (playerView != null) {
            floatPlayerContainer.addView(playerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }

        // 关闭按钮：移除浮窗
        closeFloatBtn = floatView.findViewById(R.id.close_floating_view);
        // Close leaves float mode. If this activity is resumed the player returns to its portrait
        // container; otherwise the activity finishes.
        closeFloatBtn.setOnClickListener(view -> {
            exitFloatWindow();
            if (isActivityResumed(LiveActivity.this)) {
                // activity 可见时把播放器恢复到 Activity 容器
                attachPlayerToContainer();
            } else {
                finish();
            }
        });

        // 返回按钮：重新打开直播页
        backFloatBtn = floatView.findViewById(R.id.back_floating_view);
        // Back starts this activity class with NEW_TASK from the overlay; onResume then ends float
        // mode and reattaches the player.
        backFloatBtn.setOnClickListener(view -> {
            Intent intent = new Intent(LiveActivity.this.getBaseContext(), LiveActivity.this.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        });
    }

    /**
     * Reads the flag kept by onStop and onResume, not the framework's resumed state.
     */
    private static boolean isActivityResumed(LiveActivity a) {
        return a.isResumed;
    }

    //开始轮询直播状态
    private void startPolling() {
        // The first status check runs 5 s later; the loop then repeats every 5 s.
        handler.sendEmptyMessageDelayed(MSG_WHAT_3, 5000);
    }

    // 微服务连接
    private WebSocketClient webSocketClient;

    /**
     * Resets the shared WebSocketClient instance, then sets the live_url format filled with token
     * and uid, sets the listener and connects.
     */
    private void initWebSocket() {
        String uid = UserManager.getInstance().getUid();
        String token = UserManager.getInstance().getToken();
        webSocketClient = WebSocketClient.getInstance();
        webSocketClient.reset();
        webSocketClient.setUrl(String.format(ResourceUtils.getString(R.string.live_url), token, uid));
        webSocketClient.setListener(webSocketListener);
        webSocketClient.connect();
    }

    private void closeWebSocket() {
        if (webSocketClient != null) {
            webSocketClient.reset();
        }
    }

    /**
     * After failures the client reconnects up to maxRetries (2) times: the first and second
     * failures reconnect and the third resets the client. A successful open sets the count back to
     * 0.
     */
    private int reconnectCount = 0;
    private final int maxRetries = 2;
    private WebSocketListener webSocketListener = new WebSocketListener() {

        @Override
        public void onOpen() {
            // On open, sends a login frame and then a sayall frame. Both are built by string
            // concatenation, with name, uid and token inserted as they are.
            reconnectCount = 0;
            String name = UserManager.getInstance().getNickname();
            String uid = UserManager.getInstance().getUid();
            String token = UserManager.getInstance().getToken();
            StringBuilder sb = new StringBuilder();
            sb.append("{")
                    .append("\"type\":\"").append("login").append("\", ")
                    .append("\"name\":\"").append(name).append("\", ")
                    .append("\"uid\":\"").append(uid).append("\",")
                    .append("\"room_id\":\"").append("13212").append("\",")
                    .append("\"token\":\"").append(token).append("\"")
                    .append("}");
            webSocketClient.send(sb.toString());

            StringBuilder sbs = new StringBuilder();
            sbs.append("{")
                    .append("\"type\":\"").append("sayall").append("\", ")
                    .append("\"name\":\"").append(name).append("\", ")
                    .append("\"uid\":\"").append(uid).append("\",")
                    .append("\"content\":\"").append("hello").append("\",")
                    .append("\"room_id\":\"").append("13212").append("\"")
                    .append("}");
            webSocketClient.send(sbs.toString());
        }

        @Override
        public void onClosing() {
            LogUtils.i("WebSocketCallBack", "onClosing");
        }

        @Override
        public void onClosed() {
            LogUtils.i("WebSocketCallBack", "onClosed");
        }

        @Override
        public void onFailure(Throwable t) {
            try {
                // Waits 10 s on the callback's thread before counting the failure and choosing
                // between reconnecting and resetting.
                Thread.sleep(10000);
            } catch (Exception ce) {
                ce.printStackTrace();
            } finally {
                reconnectCount++;
                if (reconnectCount > maxRetries) {
                    closeWebSocket();
                } else {
                    webSocketClient.reconnect();
                }
            }
        }

        @Override
        public void onMessageText(String text) {
            LogUtils.i("WebSocketCallBack", "onMessage(text): " + text);
        }

        @Override
        public void onMessageBytes(ByteString bytes) {
            LogUtils.i("WebSocketCallBack", "onMessage(bytes): " + bytes);
        }
    };

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.live_activity_main;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public boolean isRestartApp() {
        return false;
    }

    @Override
    public boolean requestPortrait() {
        return false;
    }

    @Override
    public void initData() {
        // With no content id the activity finishes at once. Otherwise it requests the works detail
        // (whose handler starts the fetch and status loops) and the gift list, starts the
        // one-second drain loop and, in portrait, the gift loop, then opens the WebSocket.
        if (TextUtils.isEmpty(contentId)) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_the_network_is_abnormal_please_try_again));
            finish();
            return;
        }
        getPresenter().loadWorksDetail(true, Integer.parseInt(contentId));
        getPresenter().loadGiftList();
        // 显示评论
        handler.sendEmptyMessage(MSG_WHAT_1_5);
        //竖屏模式中心礼物提示
        if (isPortraitMode()) {
            handler.sendEmptyMessage(MSG_WHAT_2);
        }
        //初始化webSocket
        initWebSocket();
    }

    @Override
    public void initListener() {
        this.isLockVisible = true;
        // Needs playerView to exist; initPlayerView in initView creates it.
        playerView.setPlayerViewCallback(new PlayerViewCallback(this));
        // Each click stream passes only the first click per second and is bound to the lifecycle.
        ObservableWrapper.clicks(m_live_comment_input_btn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCommentInputClick);
        ObservableWrapper.clicks(m_live_xinxiaoxi_btn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::onNewMessageClick);
        // Attached to the current orientation's list. Scrolling to the bottom by hand clears the
        // badge and flushes buffered comments through scrollToLatest.
        getCurrentCommentList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (isListAtBottom()) {
                    scrollToLatest();
                }
            }
        });

        ObservableWrapper.clicks(m_live_huati_txt)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::onTopicClick);
        // Portrait and landscape bind different sets of buttons.
        if (isPortraitMode()) {
            ObservableWrapper.clicks(m_live_float_btn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onFloatClick);
            ObservableWrapper.clicks(m_live_close_btn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onCloseClick);
            ObservableWrapper.clicks(m_live_title)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onTitleClick);
            ObservableWrapper.clicks(m_live_share_btn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onShareClick);
            ObservableWrapper.clicks(m_full_screen_btn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onFullScreenClick);
            ObservableWrapper.clicks(m_live_show_screen_btn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onShowScreenClick);
            ObservableWrapper.clicks(m_live_gift_btn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onGiftClick);
            ObservableWrapper.clicks(m_bottom_tip_arrow)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onBottomTipArrowClick);
            ObservableWrapper.clicks(m_bottom_tip)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onBottomTipClick);
            ObservableWrapper.clicks(m_live_guanzhu_container)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onAnchorInfoClick);
            ObservableWrapper.clicks(m_live_guanzhu_container2)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onAnchorNameClick);
            ObservableWrapper.clicks(m_live_guanzhu_btn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onFollowClick);
        } else {
            ObservableWrapper.clicks(m_live_suoxiao_btn_h)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onShrinkClick);
            // The toggle mirrors the static hidden flag, with selected meaning the panel is shown.
            // Its throttle is 400 ms, shorter than the others.
            if (isCommentHidden) {
                m_live_comment_btn_h.setSelected(false);
            } else {
                m_live_comment_btn_h.setSelected(true);
            }
            updateMarginsForOrientation(isCommentHidden);
            ObservableWrapper.clicks(m_live_comment_btn_h)
                    .throttleFirst(400, TimeUnit.MILLISECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onCommentToggleClick);
            // Each landscape instance starts unlocked.
            m_live_lock_btn_h.setSelected(false);
            ObservableWrapper.clicks(m_live_lock_btn_h)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onLockClick);
        }
    }

    @Override
    public void initView() {
        // Keeps the screen on while the room is open.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        super.initView();
        // 锁定当前方向
        if (isPortraitMode()) {
            // Pins the orientation the activity started in. Later changes happen only through
            // setOrientation calls from full screen, shrink and back.
            setOrientation(2);
        } else {
            setOrientation(1);
        }
        // Fills contentId from the intent extras.
        ARouter.getInstance().inject(this);
        setToolbarVisible(View.GONE);
        // Reuses the static player when it exists, so a new instance takes over the running
        // player.
        initPlayerView(activity);
        // 竖屏初始化
        if (isPortraitMode()) {
            // In portrait the top bar sits below the status bar.
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(getBaseContext());
            ((RelativeLayout.LayoutParams) m_live_top_layout.getLayoutParams()).topMargin = statusBarHeight;
            StatusBarUtils.setStatusBarStyle(this, false);
            // 播放器
            attachPlayerToContainer();
            // 初始化评论
            initVerticalComments();
            m_live_huati_txt.setVisibility(View.INVISIBLE);
            m_live_gift_container.setVisibility(View.INVISIBLE);
            if (isBottomTipCollapsed) {
                m_bottom_tip_arrow.setSelected(false);
                m_bottom_tip_img.setVisibility(View.GONE);
                m_bottom_tip_txt.setVisibility(View.VISIBLE);
            } else {
                m_bottom_tip_arrow.setSelected(true);
                m_bottom_tip_img.setVisibility(View.VISIBLE);
                m_bottom_tip_txt.setVisibility(View.GONE);
            }
            // Clean screen carries over from the static flag; otherwise the second follow
            // container stays hidden.
            if (isCleanScreen) enterCleanScreen();
            else m_live_guanzhu_container2.setVisibility(View.GONE);
        } else {
            // Landscape uses a black background and hides the system bars.
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
            setImmersiveUi();
            // 播放器
            attachPlayerToHalfContainer();
            // 初始化评论
            initHorizontalComments();
            // Restores a hidden comment panel from the static flag.
            if (LiveActivity.isCommentHidden) {
                m_live_comment_btn_h.setImageResource(R.drawable.ic_live_pinglun_hide_h_dark);
                m_live_comment_container_h.setVisibility(View.GONE);
                m_live_comment_btn_h.setSelected(false);
            }
            // 刘海屏加大顶部间距
            if (ScreenUtils.hasNotch(getBaseContext())) {
                ((RelativeLayout.LayoutParams) m_live_title.getLayoutParams()).topMargin = ScreenUtils.dpToPx(21);
                ((RelativeLayout.LayoutParams) m_live_ctl_layout.getLayoutParams()).topMargin = ScreenUtils.dpToPx(21);
            } else {
                ((RelativeLayout.LayoutParams) m_live_title.getLayoutParams()).topMargin = ScreenUtils.dpToPx(11);
                ((RelativeLayout.LayoutParams) m_live_ctl_layout.getLayoutParams()).topMargin = ScreenUtils.dpToPx(11);
            }
            m_live_huati_txt.setVisibility(View.INVISIBLE);
            // Starts the 3 s auto-hide for the landscape controls.
            scheduleHideControls();
        }
    }

    // 沉浸式全屏，隐藏状态栏和导航栏
    private void setImmersiveUi() {
        // Sticky immersive mode hides the status and navigation bars; a swipe shows them only
        // briefly.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    private void toggleControls() {
        // A tap while floating reopens the activity instead of toggling. In landscape, while
        // locked only the lock button toggles; while unlocked the lock button, control bar, shade
        // and title toggle together. Either way isLockVisible flips and the 3 s hide restarts.
        if (isFloating) {
            Intent intent = new Intent(this.getBaseContext(), this.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return;
        }

        if (isPortraitMode()) {
            return;
        }
        if (m_live_lock_btn_h.isSelected()) {
            if (isLockVisible) {
                m_live_lock_btn_h.setVisibility(View.GONE);
            } else {
                m_live_lock_btn_h.setVisibility(View.VISIBLE);
            }
        } else {
            if (isLockVisible) {
                m_live_lock_btn_h.setVisibility(View.GONE);
                m_live_ctl_layout.setVisibility(View.GONE);
                m_live_top_yin.setVisibility(View.GONE);
                m_live_title.setVisibility(View.GONE);
            } else {
                m_live_lock_btn_h.setVisibility(View.VISIBLE);
                m_live_ctl_layout.setVisibility(View.VISIBLE);
                m_live_top_yin.setVisibility(View.VISIBLE);
                m_live_title.setVisibility(View.VISIBLE);
            }
        }
        this.isLockVisible = !isLockVisible;
        scheduleHideControls();
    }

    private void playLiveStream() {
        // Plays the FLV pull URL after resetting the player and hides the tip layout. It returns
        // without changes when the live bean has no pull URL.
        LiveBean liveBean = worksDetail.getLive();
        if (worksDetail == null || liveBean == null || liveBean.getPull() == null || TextUtils.isEmpty(liveBean.getPull().getFlv())) {
            return;
        }
        isPlaying = true;
        playerView.resetPlayer();
        m_live_tip_layout.setVisibility(View.GONE);
        String urlFlv = liveBean.getPull().getFlv();
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = urlFlv;
        playerView.playWithModel(model);
    }

    private void showTipLayout(String title1, String title2) {
        // Stops playback by resetting the player, then shows the tip overlay. The texts stay blank
        // when the detail has no live bean, and the second line hides when empty.
        isPlaying = false;
        playerView.resetPlayer();
        m_title1_text.setText("");
        m_title2_text.setText("");
        if (worksDetail != null && worksDetail.getLive() != null) {
            m_title1_text.setText(title1);
            m_title2_text.setText(title2);
            if (TextUtils.isEmpty(title2)) {
                m_title2_text.setVisibility(View.GONE);
            } else {
                m_title2_text.setVisibility(View.VISIBLE);
            }
        }
        m_live_tip_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the keyboard listener; onDestroy unregisters the same instance.
        KeyboardManager.getInstance().registerListener(this, listener);
    }

    @Override
    public void onStop() {
        isResumed = false;
        // Runs after onPause has cleared the flag, so the value set here is what onResume sees.
        needsReconnect = !UserManager.getInstance().isLogin();
        if (keepPlaying) {
            needsReconnect = false;
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        //暂停音乐
        MediaUtil.pauseMedia(getBaseContext());

        // 在前台时退出浮窗模式
        if (isFloating) {
            // Returning to the foreground ends float mode and puts the player back in the portrait
            // container.
            exitFloatWindow();
            attachPlayerToContainer();
        }
        //恢复直播
        if (playerView != null) {
            playerView.onResume();
        }
        // Refreshes energy only after a stop made while logged out followed by a return made while
        // logged in.
        if (needsReconnect && UserManager.getInstance().isLogin()) {
            getPresenter().refreshEnergy();
        }
    }

    // 刷新本地缓存的能量值
    @Override
    public void onEnergyUpdated(float newEnergyValue) {
        // Before the gift list arrives the new value is ignored.
        if (giftList != null) {
            giftList.energy = newEnergyValue;
        }
    }

    @Override
    public void onPause() {
        if (playerView != null) {
            playerView.onPause();
        }
        needsReconnect = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // 销毁监听接口
        KeyboardManager.getInstance().unregisterListener(this, listener);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // 清理浮窗
        if (isFloating) {
            // An open overlay is removed before the handler is cleared; clearing the handler ends
            // all four loops and any delayed UI task.
            exitFloatWindow();
        }
        // 移除所有 Handler 回调
        handler.removeCallbacksAndMessages(null);

        if (shareDialog != null && shareDialog.isAdded()) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        if (commonPresenter != null) {
            commonPresenter.detachView();
        }
        // 清理WebSocket
        closeWebSocket();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the overlay request. With permission granted float mode starts at once;
        // otherwise a dialog offers to ask again or shows a denial toast on cancel.
        if (overlayRequestCode == requestCode) {
            if (FloatWindowUtils.hasPermission(this)) {
                enterFloatWindow();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(ResourceUtils.getString(R.string.please_allow_show_floating_window_permission))
                        .setTitle(ResourceUtils.getString(R.string.common_prompt))
                        .setPositiveButton(ResourceUtils.getString(R.string.common_sure), (dialog, which) ->
                                FloatWindowUtils.requestPermission(LiveActivity.this, overlayRequestCode))
                        .setNegativeButton(ResourceUtils.getString(R.string.common_cancel), (dialog, which) -> {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.permission_to_show_floating_window_has_been_denied));
                            dialog.dismiss();
                        });
                builder.create().show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        //返回监听
        handleBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void onShareClick(Object o) throws Exception {
        showShareDialog();
    }

    private ShareDialog shareDialog;

    /**
     * 弹出分享弹框
     */
    private void showShareDialog() {
        // Needs the detail and a content id. The share title falls back to a formatted string with
        // the anchor's nickname when the works has no title; the cover serves as the image and the
        // content as the description.
        if (worksDetail == null || TextUtils.isEmpty(contentId) || worksDetail == null) {
            return;
        }
        // Kept so onDestroy can dismiss it; shareDismissCallback clears the reference.
        shareDialog = new ShareDialog(activity, this);
        String name;
        if (TextUtils.isEmpty(worksDetail.getTitle())) {
            name = String.format(ResourceUtils.getString(R.string.shared_the_live_broadcast), worksDetail.getUser().getNickname());
        } else {
            name = worksDetail.getTitle();
        }
        String url = worksDetail.getCover();
        String des = worksDetail.getContent();
        shareDialog.addUmShare(name, url, des)
                .addPrivateLetter(url, worksDetail.getUser().getCover_image(), name, worksDetail.getUser().getNickname())
                .addCopy()
                .addClean()
                .setDataShow(getSupportFragmentManager(), Integer.parseInt(contentId), worksDetail.getMaster_type(), worksDetail.getType());
    }

    @Override
    public void shareDismissCallback() {
        if (shareDialog != null) {
            shareDialog = null;
        }
    }

    private void onFullScreenClick(Object o) throws Exception {
        // Leaves float mode first, then requests landscape.
        if (isFloating) {
            exitFloatWindow();
        }
        setOrientation(1);
    }

    private void onShowScreenClick(Object o) throws Exception {
        // Leaves clean screen: shows again the views enterCleanScreen hid and scrolls to the
        // newest comment. Any exception is only logged.
        try {
            isCleanScreen = false;
            m_live_show_screen_btn.setVisibility(View.GONE);
            m_live_comment_list.setVisibility(View.VISIBLE);
            m_bottom_container.setVisibility(View.VISIBLE);
            m_bottom_tip.setVisibility(View.VISIBLE);
            m_live_title.setVisibility(View.VISIBLE);
            m_live_heat_txt.setVisibility(View.VISIBLE);
            m_live_guanzhu_container.setVisibility(View.VISIBLE);
            m_live_guanzhu_container2.setVisibility(View.GONE);
            scrollToLatest();
        } catch (Exception e) {
            LogUtils.e(simpleClassName, Log.getStackTraceString(e));
        }
    }

    @Subscribe
    public void onCleanScreen(EventMessage<String> eventMessage) {
        //进入清屏模式
        if (eventMessage.getCode() == EventType.TYPE_SHARE_CLEAN) {
            isCleanScreen = true;
            enterCleanScreen();
        }
    }

    private void enterCleanScreen() {
        // Uses INVISIBLE so the hidden views keep their space, and shows the second follow
        // container in place of the first.
        m_live_show_screen_btn.setVisibility(View.VISIBLE);
        m_live_comment_list.setVisibility(View.INVISIBLE);
        m_bottom_container.setVisibility(View.INVISIBLE);
        m_bottom_tip.setVisibility(View.INVISIBLE);
        m_live_title.setVisibility(View.INVISIBLE);
        m_live_heat_txt.setVisibility(View.INVISIBLE);
        m_live_xinxiaoxi_btn.setVisibility(View.INVISIBLE);
        m_live_guanzhu_container.setVisibility(View.INVISIBLE);
        m_live_guanzhu_container2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSendResult(BaseResponse msg) {
        // Every path finishes the activity one second later. The toast shows the server message
        // only when the status equals errorStatusCode (10007); otherwise it shows a fixed
        // live-over text.
        if (msg != null) {
            if (errorStatusCode == msg.getStatus()) {
                ToastUtils.showShort(msg.getMsg());
            } else {
                ToastUtils.showShort(ResourceUtils.getString(R.string.toast_you_are_late_the_live_broadcast_is_over));
            }
        } else {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_you_are_late_the_live_broadcast_is_over));
        }
        handler.postDelayed(this::finishAfterError, ONE_SECOND);
    }

    private int errorStatusCode = 10007;

    /*******关注状态*********/
    @Subscribe
    public void subscribe(EventMessage eventMessage) {
        // Follow events carry the followed uid as an Integer, and only events for this anchor
        // change state. Following sets the text and hides the button 800 ms later; unfollowing
        // shows it again.
        if (eventMessage.getCode() == EventType.TYPE_COMMON_FOLLOW) {
            if (worksDetail == null) {
                return;
            }
            int fansUid = eventMessage.getData() != null ? ((Integer) eventMessage.getData()) : -1;
            // Integer.parseInt requires a numeric anchor uid.
            if (fansUid == Integer.parseInt(worksDetail.getUid())) {
                worksDetail.setIs_fans(true);
                m_live_guanzhu_btn.setText(ResourceUtils.getString(R.string.common_followed));
                // Uses a new Handler on the current thread's looper, so this hide is outside the
                // cleanup of the activity's handler in onDestroy.
                new Handler().postDelayed(this::hideFollowButton, 800);
            }
        } else if (eventMessage.getCode() == EventType.TYPE_COMMON_UN_FOLLOW) {
            if (worksDetail == null) {
                return;
            }
            int fansUid = eventMessage.getData() != null ? ((Integer) eventMessage.getData()) : -1;
            if (fansUid == Integer.parseInt(worksDetail.getUid())) {
                worksDetail.setIs_fans(false);
                m_live_guanzhu_btn.setText(ResourceUtils.getString(R.string.common_follow));
                m_live_guanzhu_btn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideFollowButton() {
        m_live_guanzhu_btn.setVisibility(View.GONE);
    }

    @Override
    public void onLiveStatusChanged(boolean isSendSucc, String message, String from, String liveId, String content,
                                    Integer id) {
        // The draft is cleared whatever the result.
        commentText = null;
        // On a successful send with all fields present, builds a local comment with the returned
        // id, the nickname and the stored "user_uid". It records the comment in sentComments so
        // the fetched copy is dropped later, and shows it after 800 ms.
        if (isSendSucc && !TextUtils.isEmpty(from) && !TextUtils.isEmpty(liveId) && !TextUtils.isEmpty(content) && id != null) {
            // 本地追加自己发送的评论
            RespLiveCommentList respLiveChatBodyBean = new RespLiveCommentList();
            respLiveChatBodyBean.setId(id.toString());
            respLiveChatBodyBean.setUser_nickname(from);
            respLiveChatBodyBean.setFrom_uid(SpHelper.getInstance().getString("user_uid", ""));
            respLiveChatBodyBean.setContent(content);
            respLiveChatBodyBean.setGuanFang(worksDetail.getIs_official());
            // 用于拉取评论时去重
            sentComments.add(respLiveChatBodyBean);
            handler.postDelayed(() -> appendComment(respLiveChatBodyBean), 800);
        }
    }

    private void appendComment(RespLiveCommentList singleComment) {
        // Adding and then forcing a scroll also clears the badge and flushes any buffered
        // comments.
        addSingleComment(singleComment);
        scrollToLatest();
    }

    @Override
    public void onLiveInfo(BaseResponse<LiveBean> response) {
        handleLiveStatus(response.getData());
    }

    private void handleLiveStatus(LiveBean data) {
        // A null push status becomes the empty string, because a switch on a null String throws;
        // an unknown status matches no case and changes nothing. "1" starts playback only when not
        // already playing, while "0", "2" and "3" all show the tip and hide the full-screen
        // button.
        if (data == null) {
            return;
        }
        if (data.getPush_status() == null) {
            data.setPush_status("");
        }
        switch (data.getPush_status()) {
            case "0":
                showTipLayout(data.getTit1(), data.getTit2());
                if (isPortraitMode()) {
                    if (null != m_full_screen_btn) {
                        m_full_screen_btn.setVisibility(View.GONE);
                    }
                }
                break;
            case "1":
                if (!isPlaying) {
                    playLiveStream();
                }
                if (isPortraitMode()) {
                    if (null != m_full_screen_btn) {
                        m_full_screen_btn.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "2":
                showTipLayout(data.getTit1(), data.getTit2());
                if (isPortraitMode()) {
                    if (null != m_full_screen_btn) {
                        m_full_screen_btn.setVisibility(View.GONE);
                    }
                }
                break;
            case "3":
                showTipLayout(data.getTit1(), data.getTit2());
                if (isPortraitMode()) {
                    if (null != m_full_screen_btn) {
                        m_full_screen_btn.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    private void finishAfterError() {
        finish();
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void onUserHomeInfo(UserHomeInfoBean bean) {
        // 不做处理
    }

    @Override
    public void onGiftSent(boolean isSuccess, int giftId, int count, String orderId) {
    }

    /*******礼物提示数据 队列*********/
    // 最大队列容量
    private final int MAX_QUEUE_CAPACITY = 100;
    // 队列的数据
    private final LinkedBlockingDeque<RespLiveCommentGift> giftQueue = new LinkedBlockingDeque<>(MAX_QUEUE_CAPACITY);

    /**
     * Called every 2 s by the gift loop. The gift is taken off the queue before the clean-screen
     * and title-panel checks, so gifts arriving in those states are consumed without being shown.
     */
    public void showNextGiftItem() {
        // 如果队列为空，则停止显示
        if (giftQueue.isEmpty()) {
            return;
        }
        RespLiveCommentGift  gift = giftQueue.poll();

        if (gift == null) {
            return;
        }
        if (isCleanScreen) {
            return;
        }
        if (m_live_title.isSelected()) {
            return;
        }
        ImageLoaderHelper.circlePhoto(gift.portrait, m_live_gift_portrait_img);
        m_live_gift_user_name_txt.setText(gift.userName);
        m_live_gift_tip_txt.setText(String.format(ResourceUtils.getString(R.string.send_gift), gift.giftName));
        ImageLoaderHelper.squareImage(gift.giftImg, m_live_gift_img, getDrawable(R.drawable.ic_live_liwu_dark));
        m_live_gift_num_txt.setText("x" + gift.giftNum);
        m_live_gift_container.setVisibility(View.VISIBLE);
        startGiftAnimations();
    }

    private void startGiftAnimations() {
        // 启动动画
        animateGiftContainer();
        animateGiftIcon();
        animateGiftNum();
    }

    /**
     * The banner slides in over 200 ms from its own width plus 16 dp to the left. Its alpha runs
     * 200 ms in, holds 1530 ms and fades over 270 ms: 2000 ms in all, the same as the gift loop
     * period.
     */
    private void animateGiftContainer() {
        if (!isPortraitMode()) {
            return;
        }
        // 动画：从左侧滑入
        int originalWidth = m_live_gift_container.getMeasuredWidth();
        PropertyValuesHolder translationXKeyframe1 = PropertyValuesHolder.ofFloat("translationX",
                -(ScreenUtils.dpToPx(16) + originalWidth), 0);
        ObjectAnimator translationAnimator = ObjectAnimator.ofPropertyValuesHolder(m_live_gift_container,
                translationXKeyframe1).setDuration(200);
        AnimatorSet translationSet = new AnimatorSet();
        translationSet.play(translationAnimator);
        translationSet.start();

        // 动画：出现
        PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator appearAnimator = ObjectAnimator.ofPropertyValuesHolder(m_live_gift_container,
                alpha1).setDuration(200);

        PropertyValuesHolder keyframe2 = PropertyValuesHolder.ofFloat("alpha", 1f, 1f);
        ObjectAnimator durationAnimator = ObjectAnimator.ofPropertyValuesHolder(m_live_gift_container,
                keyframe2).setDuration(1530);

        PropertyValuesHolder keyframe3 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        ObjectAnimator disappearAnimator = ObjectAnimator.ofPropertyValuesHolder(m_live_gift_container,
                keyframe3).setDuration(270);

        // 组合所有动画并启动
        AnimatorSet opacitySet = new AnimatorSet();
        opacitySet.playSequentially(appearAnimator, durationAnimator, disappearAnimator);
        opacitySet.start();
    }

    /**
     * The count scale holds at 1.6 for 500 ms, then shrinks to 1 in 130 ms. Alpha stays 0 for 460
     * ms, jumps to 1 in 10 ms, holds 1260 ms and fades over 270 ms, so the number appears at 470
     * ms, just before the shrink, and is gone at 2000 ms.
     */
    private void animateGiftNum() {
        if (!isPortraitMode()) {
            return;
        }
        // 缩放动画
        PropertyValuesHolder scaleKeyframe1 = PropertyValuesHolder.ofFloat("scaleX", 1.6f, 1.6f);
        PropertyValuesHolder scaleKeyframe2 = PropertyValuesHolder.ofFloat("scaleY", 1.6f, 1.6f);
        ObjectAnimator scaleUpAnimator = ObjectAnimator.ofPropertyValuesHolder(m_live_gift_num_txt,
                scaleKeyframe1, scaleKeyframe2).setDuration(500);

        PropertyValuesHolder scaleKeyframe3 = PropertyValuesHolder.ofFloat("scaleX", 1.6f, 1f);
        PropertyValuesHolder scaleKeyframe4 = PropertyValuesHolder.ofFloat("scaleY", 1.6f, 1f);
        ObjectAnimator scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(m_live_gift_num_txt,
                scaleKeyframe3, scaleKeyframe4).setDuration(130);

        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playSequentially(scaleUpAnimator, scaleDownAnimator);
        scaleSet.start();

        // 透明度动画
        PropertyValuesHolder alphaFrame1 = PropertyValuesHolder.ofFloat("alpha", 0f, 0f);
        ObjectAnimator invisibleAnimator = ObjectAnimator.ofPropertyValuesHolder(m_live_gift_num_txt,
                alphaFrame1).setDuration(460);

        PropertyValuesHolder alphaFrame2 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator quickAppearAnimator = ObjectAnimator.ofPropertyValuesHolder(m_live_gift_num_txt,
                alphaFrame2).setDuration(10);

        PropertyValuesHolder alphaFrame3 = PropertyValuesHolder.ofFloat("alpha", 1f, 1f);
        ObjectAnimator displayAnimator = ObjectAnimator.ofPropertyValuesHolder(m_live_gift_num_txt,
                alphaFrame3).setDuration(1260);

        PropertyValuesHolder alphaFrame4 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(m_live_gift_num_txt,
                alphaFrame4).setDuration(270);

        // 组合所有动画并启动
        AnimatorSet opacitySet = new AnimatorSet();
        opacitySet.playSequentially(invisibleAnimator, quickAppearAnimator, displayAnimator, fadeOutAnimator);
        opacitySet.start();
    }

    /**
     * Nudges the gift image 8 dp right in 200 ms and back in 130 ms.
     */
    private void animateGiftIcon() {
        if (!isPortraitMode()) {
            return;
        }
        // 动画：弹性处理
        PropertyValuesHolder keyframeX1 = PropertyValuesHolder.ofFloat("translationX", 0, ScreenUtils.dpToPx(8));
        ObjectAnimator translationXAnimator = ObjectAnimator.ofPropertyValuesHolder(m_live_gift_img,
                keyframeX1).setDuration(200);

        PropertyValuesHolder keyframeX2 = PropertyValuesHolder.ofFloat("translationX", ScreenUtils.dpToPx(8), 0);
        ObjectAnimator springAnimator = ObjectAnimator.ofPropertyValuesHolder(m_live_gift_img,
                keyframeX2).setDuration(130);

        // 组合所有动画并启动
        AnimatorSet iconSet = new AnimatorSet();
        iconSet.playSequentially(translationXAnimator, springAnimator);
        iconSet.start();
    }
    /*******礼物提示数据 结束*********/

    /*******播放视图回调 开始*********/

    /**
     * 播放器手势回调，浮窗模式下拖动浮窗
     */
    private static class PlayerViewCallback implements PlayerGestureCallback {

        private final LiveActivity liveActivity;

        // 处理滚动方向的状态变量
        private int scrollDirectionX = 0;
        /**
         * Holds the direction of the first move on each axis in the current drag: +1, -1, or 0
         * when unset. ResetScrollTask zeroes both after 60 ms without movement.
         */
        private int scrollDirectionY = 0;

        // 重置滚动方向的延迟任务
        private Runnable resetTask;

        public PlayerViewCallback(LiveActivity liveActivity) {
            this.liveActivity = liveActivity;
            this.resetTask = new ResetScrollTask(this);
        }

        @Override
        public void onScreenModeChanged(boolean isFullScreen) {
        }

        @Override
        public void onPlayerReady() {
        }

        @Override
        public void onPlayerPause() {
        }

        @Override
        public void onPlayerError() {
        }

        @Override
        public void onPlayComplete() {
        }

        @Override
        public void doubleClick() {
        }

        @Override
        public void onPrepared() {
        }

        @Override
        public void onLoading(boolean isShow) {
        }

        @Override
        public void onSeekComplete() {
        }

        @Override
        public void onNetworkChange() {
        }

        @Override
        public void onSingleTap() {
            //横屏下控制控件
            LiveActivity.toggleControlsFor(liveActivity);
        }

        @Override
        public boolean onTouchIntercept() {
            return false;
        }

        @Override
        public void onScroll(MotionEvent down, MotionEvent current, float distanceX, float distanceY) {
            // Scroll gestures move the overlay only in float mode.
            if (!LiveActivity.isFloatingFor(liveActivity))
                return;
            WindowManager.LayoutParams layoutParams = liveActivity.floatParams;
            if (layoutParams == null) return;

            // 记录首次滑动方向
            if (scrollDirectionX == 0) {
                // A zero distance counts as direction -1.
                scrollDirectionX = distanceX > 0 ? 1 : -1;
            }
            if (scrollDirectionY == 0) {
                scrollDirectionY = distanceY > 0 ? 1 : -1;
            }

            // 只在与首次滑动同向时移动浮窗
            boolean keepsDirectionX = !((scrollDirectionX > 0) ? (distanceX < 0) : (distanceX > 0));
            boolean keepsDirectionY = !((scrollDirectionY > 0) ? (distanceY < 0) : (distanceY > 0));

            // 调整浮动窗口的位置
            int hasMoved = 0;
            if (keepsDirectionX) {
                // An axis moves only when this event does not reverse the first direction; a zero
                // delta still counts as a move. The window shifts by twice the delta with the sign
                // flipped: distanceX = -5 adds 10 px to x.
                layoutParams.x -= distanceX * 2;
                hasMoved = 1;
            }
            if (keepsDirectionY) {
                layoutParams.y -= distanceY * 2;
                hasMoved = 1;
            }

            // 更新浮动窗口的视图
            if (hasMoved == 1) {
                // Each move pushes the new position and restarts the 60 ms reset, so a 60 ms pause
                // ends the direction lock for the next drag.
                liveActivity.windowManager.updateViewLayout(liveActivity.floatView, layoutParams);

                // 清除之前的延迟任务
                LiveActivity.getHandlerOf(liveActivity).removeCallbacks(resetTask);

                // 设置新的延迟任务以在 60ms 后重置滚动方向
                LiveActivity.getHandlerOf(liveActivity).postDelayed(resetTask, 60);
            }
        }

        private static class ResetScrollTask implements Runnable {
            final PlayerViewCallback playerViewCallback;

            public ResetScrollTask(PlayerViewCallback playerViewCallback) {
                this.playerViewCallback = playerViewCallback;
            }

            @Override
            public void run() {
                // 重置滚动方向
                playerViewCallback.scrollDirectionX = 0;
                playerViewCallback.scrollDirectionY = 0;
            }
        }
    }
    /*******播放视图回调 结束*********/

    private Disposable disposable;

    /*******评论显示队列(RecyclerView)*********/
    private void drainCommentQueue() {
        // Takes enough items to empty the deque within one display interval: ceil(size / interval
        // seconds). For example, 23 queued at 5000 ms gives ceil(23 / 5) = 5 per tick. Items are
        // polled before the visibility checks, so comments that arrive in clean screen or with the
        // panel hidden are dropped rather than shown later.
        final int currentSize = livePlayCommentList.size();
        if (currentSize <= 0) return;
        // 每次取出的条数，保证在一个间隔内显示完
        final double retrieveCount = Math.ceil((Double.valueOf(currentSize)) / (COMMENT_SHOW_INTERVAL_TIME/1000L));
        final List<RespLiveCommentList> retrievedItems = new LinkedList<>();
        for (int i = 0; i < retrieveCount; i++) {
            RespLiveCommentList data = livePlayCommentList.poll();
            if (data == null) break;
            retrievedItems.add(data);
        }
        // 清屏或评论区隐藏时不显示
        if (isPortraitMode() && isCleanScreen) return;
        if (!isPortraitMode() && isCommentHidden) return;
        addCommentList(retrievedItems);
    }

    /**
     * These static accessors give the static LiveHandler and PlayerViewCallback one path to the
     * activity's members through an instance argument.
     */
    private static void flushPendingComments(LiveActivity activity) {
        activity.drainCommentQueue();
    }
    private static int getLastCommentId(LiveActivity activity) {
        return activity.lastCommentId;
    }
    private static int getLastGiftId(LiveActivity activity) {
        return activity.lastGiftId;
    }
    private static Handler getHandlerOf(LiveActivity a) {
        return a.handler;
    }
    private static long getCommentIntervalMs(LiveActivity activity) {
        return activity.getCommentIntervalMs();
    }
    private static boolean isFloatingFor(LiveActivity activity) {
        return activity.isFloating;
    }
    private static void toggleControlsFor(LiveActivity activity) {
        activity.toggleControls();
    }

}
