/*
 * Shows recommended feed items as a vertical pager, one item per screen. The items are loaded
 * through the presenter by a content id or a content eid taken from the launch intent, and the
 * video of whichever page the pager layout manager settles on is played. The pager listener, the
 * adapter action callbacks and the EventBus handlers share currentPosition, which marks the page
 * being played and is the index used to find that page's on-screen view. Actions such as praise,
 * comment, follow, coins, share and the more menu go to the common, comment and recommend
 * presenters, change the feed object in place, then refresh the item with a "change" payload.
 * Praise, comment and share are refused with a toast when there is no content id.
 */
package com.dorlenia.home.flow.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.player.SuperPlayerManager;
import com.norberex.player.libsuperplayer.SuperPlayerView;
import com.norberex.reuse.comments.contracts.CommentsUpContracts;
import com.norberex.reuse.comments.presenter.CommentsUpPresenter;
import com.norberex.reuse.comments.ui.detail.CommentsListDialog;
import com.norberex.reuse.comments.widget.keyboard.CustomKeyBoardDialog;
import com.norberex.reuse.share.bean.RespPerson;
import com.norberex.reuse.share.bean.ShareInfoBean;
import com.norberex.reuse.share.callback.DialogDismissCallback;
import com.norberex.reuse.share.callback.ShareDismissCallback;
import com.norberex.reuse.share.contracts.ShareContacts;
import com.norberex.reuse.share.ui.RemindDialog;
import com.norberex.reuse.share.ui.ShareDialog;
import com.dorlenia.basebean.entity.LocalMediaEntity;
import com.dorlenia.basebean.resp.RespFeedRecommend;
import com.dorlenia.basebean.resp.RespPicture;
import com.dorlenia.basebean.resp.RespPlayOption;
import com.dorlenia.basebean.resp.RespPublishComment;
import com.dorlenia.basebean.resp.RespUserInfo;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.BottomViewDialog;
import com.dorlenia.common.dialog.bottomsheet.InsertCoinsBottomSheetDialog;
import com.dorlenia.common.dialog.bottomsheet.ProductBottomSheetDialog;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.event.PraiseEvent;
import com.dorlenia.common.layoutmanager.ViewPagerLayoutManager;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.common.widget.OnViewPagerListener;
import com.dorlenia.home.R;
import com.dorlenia.home.flow.contract.RecommendVideoContracts;
import com.dorlenia.home.flow.presenter.RecommendVideoPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.dorlenia.common.databinding.AllCircleListBinding;

import com.dorlenia.home.flow.adapter.RecommendVideoAdapter;

import com.dorlenia.home.flow.widget.ActionOptions;

import com.norberex.basecore.util.DrawableUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.dorlenia.home.flow.listener.RecommendVideoListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.callback.PraiseCallback;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.dorlenia.common.event.EventBusHelper;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.LogUtils;

@Route(path = "/home/RecommendVideoActivity")
public class RecommendVideoActivity extends BaseBindingActivity<AllCircleListBinding, RecommendVideoContracts.IView, RecommendVideoListener>
        implements RecommendVideoContracts.IView, ShareContacts.IView, CommonContracts.IView, RecommendVideoAdapter.OnItemActionListener, CommentsUpContracts.IView,
        ShareDismissCallback {

    /**
     * Created in initView. initListener attaches the pager listener to it, so it must exist before
     * initListener runs.
     */
    public ViewPagerLayoutManager pagerLayoutManager;
    public RecommendVideoAdapter adapter;
    /**
     * True while the RecyclerView scroll state is idle and false during drag or settle. It is kept
     * up to date by the scroll listener in initListener.
     */
    public boolean isScrollIdle = true;
    public CommonPresenter commonPresenter;
    /**
     * Built once on the first unfollow request and reused after that. It is dismissed and dropped
     * in onDestroy.
     */
    public TwoOptionDialog twoOptionDialog;
    public BottomViewDialog bottomViewDialog;
    /**
     * Lives while the @-mention picker is open. Its dismiss callback sets this field back to null,
     * so the next @ builds a fresh picker.
     */
    public RemindDialog remindDialog;
    /**
     * A new keyboard dialog is built on every comment click. onEvent feeds picked users into
     * whichever one this field currently holds.
     */
    public CustomKeyBoardDialog keyBoardDialog;
    /**
     * Replaced by a new presenter on each comment send. Only the latest one is detached in
     * onDestroy.
     */
    public CommentsUpPresenter commentsUpPresenter;
    /**
     * Reused across share clicks and reset with setDefault before each use. shareDismissCallback
     * sets it back to null.
     */
    public ShareDialog shareDialog;
    /**
     * The feed of the most recent share click, set in onShareClicked.
     */
    public RespFeedRecommend currentFeed;
    public ProductBottomSheetDialog productBottomSheetDialog;
    public CommentsListDialog commentsListDialog;
    /**
     * Index of the page treated as current. onPageSelected and the comment handlers set it.
     * onPageRelease compares against it to decide whether to release the player, and the event
     * handlers use it to find the visible item view. It starts at 0, so the first page counts as
     * selected without any onPageSelected call.
     */
    public int currentPosition = 0;
    public InsertCoinsBottomSheetDialog insertCoinsDialog;
    /**
     * True when contentId is empty. It must be set before the adapter is built, because it is
     * passed to the adapter's constructor.
     */
    public boolean disableInteraction = false;

    /**
     * Filled from the intent extra of the same key by the generated injector. initView trims it.
     */
    @Autowired(name = "key_content_id")
    public String contentId;

    /**
     * Filled from the intent extra of the same key. It is only used when contentId is empty.
     */
    @Autowired(name = "key_content_eid")
    public String contentEid;

    /**
     * Paging, refresh and load-more are each set to !fullMode, whatever values initView chose for
     * them earlier.
     */
    @Override
    public void setFullScreenMode(boolean fullMode) {
        pagerLayoutManager.setScrollEnabled(!fullMode);
        viewBinding.refreshLayout.setEnableRefresh(!fullMode);
        viewBinding.refreshLayout.setEnableLoadMore(!fullMode);
        if (!fullMode) {
            // 由全屏切换到半屏，修改顶部、底部状态栏颜色
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            StatusBarUtils.setLightMode(activity, false);
            StatusBarUtils.setColor(activity, Color.BLACK);
        }
    }

    @Override
    public AllCircleListBinding getViewBinding() {
        return AllCircleListBinding.inflate(getLayoutInflater());
    }

    @Override
    public RecommendVideoContracts.IView createView() {
        return this;
    }

    @Override
    public RecommendVideoListener createPresenter() {
        return new RecommendVideoPresenter();
    }

    /**
     * Returns without playing when there is no play option, no layout manager, or no laid-out view
     * at pos (findViewByPosition gives null for positions that are not attached). Otherwise it
     * hides the play icon and starts the player only if it is not already playing, so calling this
     * twice for the same page does not restart the video. clearScreen and playType go straight to
     * SuperPlayerManager.start.
     */
    public final void playVideo(int pos, RespPlayOption playOption, boolean clearScreen, int playType) {
        if (playOption == null) return;
        if (viewBinding.recyclerView.getLayoutManager() == null) return;
        View child = viewBinding.recyclerView.getLayoutManager().findViewByPosition(pos);
        if (child == null) {
            return;
        }
        ImageView playImg = child.findViewById(R.id.iv_recommend_video_play);
        if (playImg != null) {
            playImg.setVisibility(View.GONE);
        }
        SuperPlayerView spvPlayView = child.findViewById(R.id.spv_play_view);
        if (spvPlayView != null && spvPlayView.getPlayState() != SuperPlayerView.PLAYSTATE_PLAYING) {
            SuperPlayerManager.start(spvPlayView, playOption.getFileID(), clearScreen, playType);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // contentId takes precedence over contentEid. Both are parsed with Integer.parseInt, so a
        // non-numeric value throws here. The id was trimmed in initView, but the eid is parsed as
        // it arrived.
        if (!TextUtils.isEmpty(contentId)) {
            showLoading();
            getPresenter().loadRecommendShortVideo(Integer.parseInt(contentId));
            getPresenter().setWorkType(2);
        } else if (!TextUtils.isEmpty(contentEid)) {
            showLoading();
            getPresenter().loadFeedRecommend(Integer.parseInt(contentEid));
            getPresenter().setWorkType(1);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Requests the next page with the same id-over-eid precedence as initData, and the
        // presenter tracks which page comes next. initView only enables load-more when contentId
        // is set, so the eid branch runs only after something else enables load-more, for example
        // setFullScreenMode(false).
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(contentId)) {
                    getPresenter().loadRecommendShortVideo(Integer.parseInt(contentId));
                } else if (!TextUtils.isEmpty(contentEid)) {
                    getPresenter().loadFeedRecommend(Integer.parseInt(contentEid));
                }
            }
        });

        // Records only whether scrolling is idle. onScrolled just calls through to the superclass.
        viewBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrollIdle = true;
                } else {
                    isScrollIdle = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        pagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            // Fires for the first laid-out page. The feed is always taken from index 0 of the
            // presenter data, while the view is looked up at position. Video is started with
            // clearScreen false. A type of "4" maps to play type 2 and any other type maps to 1.
            @Override
            public void onInitComplete(int position) {
                if (position >= 0 && getPresenter() != null && getPresenter().getData() != null) {
                    ArrayList<RespFeedRecommend> adapterDatas = getPresenter().getData();
                    if (adapterDatas == null || adapterDatas.size() == 0) {
                        return;
                    }
                    RespFeedRecommend data = adapterDatas.get(0);
                    if (data == null) return;
                    if (data.isVideo()) {
                        ArrayList<RespPicture> pictures = data.getPicture();
                        if (pictures == null || pictures.size() == 0) {
                            return;
                        }
                        RespPlayOption playOption = pictures.get(0).getVideo();
                        if (playOption == null) return;
                        playVideo(position, playOption, false, TextUtils.equals("4", data.getType()) ? 2 : 1);
                    }
                }
            }

            // Releases the shared player only when the page leaving is the current one and holds a
            // video. It passes release(false) here, while onDestroy passes true.
            @Override
            public void onPageRelease(boolean isNext, int position) {
                if (position >= 0 && getPresenter() != null && getPresenter().getData() != null) {
                    ArrayList<RespFeedRecommend> adapterDatas = getPresenter().getData();
                    if (adapterDatas == null || adapterDatas.size() == 0 || position >= adapterDatas.size()) {
                        return;
                    }
                    RespFeedRecommend data = adapterDatas.get(position);
                    if (data.isVideo() && position == currentPosition) {
                        SuperPlayerManager.release(false);
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Returning on the same position keeps an already-playing page from being
                // restarted.
                if (currentPosition == position) return;
                if (position >= 0 && getPresenter() != null && getPresenter().getData() != null) {
                    // currentPosition is updated before the data checks, so it moves to the new
                    // page even when that page has no playable video.
                    currentPosition = position;
                    ArrayList<RespFeedRecommend> adapterDatas = getPresenter().getData();
                    if (adapterDatas == null || adapterDatas.size() == 0 || adapterDatas.size() < position) {
                        return;
                    }
                    RespFeedRecommend data = adapterDatas.get(position);
                    if (data.isVideo()) {
                        ArrayList<RespPicture> pictures = data.getPicture();
                        if (pictures == null || pictures.size() == 0) {
                            return;
                        }
                        RespPlayOption playOption = pictures.get(0).getVideo();
                        if (playOption == null) return;
                        // clearScreen is true here, unlike the first-page start. Example: for a
                        // selected item whose getType() is "4", this calls playVideo(position,
                        // option, true, 2).
                        playVideo(position, playOption, true, TextUtils.equals("4", data.getType()) ? 2 : 1);
                    }
                }
            }

            @Override
            public void onScrolling(int i) {
            }

            @Override
            public void scrollVertically(int dy) {
                LogUtils.info("devuser", "dy = " + dy);
                // The gesture must be upward-negative and larger than 50 pixels on page 0. For
                // example, dy = -60 finishes the activity, while dy = -30 or dy = 60 does not.
                if (currentPosition == 0 && dy < 0 && Math.abs(dy) > 50) {
                    // 在第一个视频时，继续下拉，退出该页面
                    finish();
                }
            }
        });
    }

    /*
     * 跳转状态栏模式
     * */
    @Override
    public boolean isNeedUpdateStatusBar() {
        // Returns false. initView and setFullScreenMode set the window, navigation bar and status
        // bar colors themselves.
        return false;
    }

    /**
     * 是否使用eventbus
     */
    @Override
    public boolean isEventBusEnable() {
        // Returns true to go with the @Subscribe handlers below, which only receive events while
        // the activity is registered with EventBus.
        return true;
    }

    @Override
    public boolean isRouterEnable() {
        // Returns true to go with the @Autowired fields filled by the generated injector.
        return true;
    }

    /**
     * Builds the pager, screen flags, presenter and adapter. contentId is trimmed before it
     * decides load-more and disableInteraction. Example: "  12 " becomes "12", which turns
     * load-more on and leaves interaction enabled. A value of "   " becomes "", which turns
     * load-more off and disables interaction.
     */
    @Override
    public void initView() {
        super.initView();
        pagerLayoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        if (!TextUtils.isEmpty(contentId)) {
            contentId = contentId.trim();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setNavigationBarColor(Color.BLACK);
        StatusBarUtils.setLightMode(activity, false);
        setToolbarVisible(View.GONE);
        commonPresenter = new CommonPresenter();
        // The common presenter handles praise, coin praise, follow and the like animation, and
        // reports back to this activity.
        attachPresenter(commonPresenter, this);
        // Pull-to-refresh is always off here. Only setFullScreenMode can turn it back on.
        viewBinding.refreshLayout.setEnableRefresh(false);
        if (!TextUtils.isEmpty(contentId)) {
            viewBinding.refreshLayout.setEnableLoadMore(true);
        } else {
            viewBinding.refreshLayout.setEnableLoadMore(false);
        }
        viewBinding.recyclerView.setLayoutManager(pagerLayoutManager);
        disableInteraction = TextUtils.isEmpty(contentId) ? true : false;
        adapter = new RecommendVideoAdapter(this, this, disableInteraction);
        viewBinding.recyclerView.setAdapter(adapter);
    }

    /**
     * Releases the player first, then detaches both presenters, then dismisses and drops any
     * dialogs still held. Fragment dialogs are dismissed only when isAdded(), and the remind
     * dialog uses dismissAllowingStateLoss. The keyboard and two-option dialogs are dismissed
     * whenever they are non-null. super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        SuperPlayerManager.release(true);
        if (commonPresenter != null) {
            commonPresenter.detachView();
        }
        if (commentsUpPresenter != null) {
            commentsUpPresenter.detachView();
        }
        if (insertCoinsDialog != null && insertCoinsDialog.isAdded()) {
            insertCoinsDialog.dismiss();
            insertCoinsDialog = null;
        }
        if (shareDialog != null && shareDialog.isAdded()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (remindDialog != null && remindDialog.isAdded()) {
            remindDialog.dismissAllowingStateLoss();
            remindDialog = null;
        }
        if (productBottomSheetDialog != null && productBottomSheetDialog.isAdded()) {
            productBottomSheetDialog.dismiss();
            productBottomSheetDialog = null;
        }
        if (commentsListDialog != null && commentsListDialog.isAdded()) {
            commentsListDialog.dismiss();
            commentsListDialog = null;
        }
        if (keyBoardDialog != null) {
            keyBoardDialog.dismiss();
            keyBoardDialog = null;
        }
        if (twoOptionDialog != null) {
            twoOptionDialog.dismiss();
            twoOptionDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the shared player before the superclass pause.
        SuperPlayerManager.pause();
        super.onPause();
    }

    /**
     * Sends praise type 1 when the feed is already praised (is_praise == 1) and 0 otherwise. Local
     * state changes only inside the callback, which applies the toggle without checking click or
     * msg. Example: is_praise 1 with praise_num 5 sends type 1, and the callback sets num 4 and
     * is_praise 0. With praiseLayout true the like animation also plays. Exceptions are printed
     * and swallowed.
     */
    @Override
    public void onPraiseClicked(int position, RespFeedRecommend feed, boolean praiseLayout, FrameLayout layout) {
        if (disableInteraction) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_cannot_be_like));
            return;
        }
        try {
            int praiseType = feed.getIs_praise() != 1 ? 0 : 1;
            commonPresenter.praiseWithListener(praiseType, feed.getId(), new PraiseCallback() {

                @Override
                public void onPraiseResult(int click, String msg) {
                    if (praiseLayout) {
                        loadCoverLayout(layout);
                    }
                    // Un-praising subtracts one but never goes below zero. For example, a praised
                    // feed with praise_num 0 stays at 0.
                    if (feed.getIs_praise() == 1) {
                        if (feed.getPraise_num() > 0) {
                            feed.setPraise_num(feed.getPraise_num() - 1);
                        } else {
                            feed.setPraise_num(0);
                        }
                    } else {
                        feed.setPraise_num(feed.getPraise_num() + 1);
                    }
                    feed.setIs_praise(feed.getIs_praise() == 1 ? 0 : 1);
                    adapter.notifyItemChanged(position, "change");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommentClicked(int position, RespFeedRecommend feed) {
        if (disableInteraction) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_cannot_be_commented));
            return;
        }
        // Recording the position lets the comment-success and share events find this item's view.
        currentPosition = position;
        try {
            keyBoardDialog = new CustomKeyBoardDialog(this, new CustomKeyBoardDialog.OnClickBoardListener() {
                @Override
                public void at() {
                    // The picker is reused while open. Its dismiss callback clears the field so a
                    // later @ creates a new one.
                    if (remindDialog == null) {
                        remindDialog = new RemindDialog(new DialogDismissCallback() {
                            @Override
                            public void onDismissCallback() {
                                remindDialog = null;
                            }
                        });
                    }
                    remindDialog.show(getSupportFragmentManager(), "AddRemindDialog");
                }

                @Override
                public void onTextChange(String content) {
                    // The draft text is routed through EventBus to onEvent, which hands it to
                    // commentsUpPresenter. Until the first send creates that presenter, these
                    // texts are dropped.
                    EventBusHelper.getInstance().post(new EventMessage(EventType.TYPE_COMMENTS_SAVE_STATUS, content));
                }

                @Override
                public void send(String content, boolean isAnonymity, List<LocalMediaEntity> localMediaList, List<RespPerson> remindIds) {
                    showLoading();
                    // A new presenter is built for each send, using the feed id or "0" when the id
                    // is empty. The loading indicator shown here is dismissed when onEvent
                    // receives TYPE_COMMENTS_UP_SUCCESS.
                    commentsUpPresenter = new CommentsUpPresenter(TextUtils.isEmpty(feed.getId()) ? "0" : feed.getId());
                    attachPresenter(commentsUpPresenter, RecommendVideoActivity.this);
                    commentsUpPresenter.setAnonymity(isAnonymity);
                    commentsUpPresenter.requestUpComments(content, 0, 0, localMediaList, remindIds);
                }
            });
            keyBoardDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommentListClicked(int position, RespFeedRecommend feed) {
        if (disableInteraction) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_cannot_be_commented));
            return;
        }
        currentPosition = position;
        try {
            // Opens the list for the feed id, or "0" when the id is empty. The current comment
            // count is passed as a string.
            commentsListDialog = new CommentsListDialog(TextUtils.isEmpty(feed.getId()) ? "0" : feed.getId(), String.valueOf(feed.getComments_num()));
            commentsListDialog.show(getSupportFragmentManager(), "CommentsListDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 关闭
     * */
    @Override
    public void onClose() {
        finish();
    }

    /**
     * Not gated by disableInteraction. The third argument is 1 when the user already follows and 0
     * otherwise, and is_fans is flipped before any result comes back. Example: is_fans true calls
     * toggleFollow(uid, 1, 1) and then sets is_fans false. An empty uid is sent as 0, and
     * feed.getUser() must be non-null.
     */
    @Override
    public void onFollowClicked(int position, RespFeedRecommend feed) {
        commonPresenter.toggleFollow(TextUtils.isEmpty(feed.getUser().getUid()) ? 0 : Integer.parseInt(feed.getUser().getUid()), 1, feed.isIs_fans() ? 1 : 0);
        feed.setIs_fans(!feed.isIs_fans());
        adapter.notifyItemChanged(position, "change");
    }

    /**
     * Returns when there is no coin data or the user has no coins left to give. Otherwise it
     * replaces any dialog still showing with a new one built from the feed's coin data.
     */
    @Override
    public void onInsertCoinsClicked(int position, RespFeedRecommend feed) {
        try {
            if (feed == null || feed.getCoin_data() == null) {
                return;
            }
            if (feed.getCoin_data().getUser_can_coin_num() <= 0) {
                return;
            }
            if (insertCoinsDialog != null && insertCoinsDialog.isAdded()) {
                insertCoinsDialog.dismiss();
                insertCoinsDialog = null;
            }
            insertCoinsDialog = new InsertCoinsBottomSheetDialog(feed.getCoin_data());
            insertCoinsDialog.show(getSupportFragmentManager(), "insertCoins");
            insertCoinsDialog.setCallBack(new InsertCoinsBottomSheetDialog.CoinsInsertListener() {

                @Override
                public void onCoinsInserted(int coins, boolean isForce) {
                    if (feed.getCoin_data() == null) {
                        return;
                    }
                    // A forced insert sends praise type 0 and a plain one sends 2.
                    int praiseType = isForce ? 0 : 2;
                    commonPresenter.doPraise(praiseType, feed.getId(), coins, new PraiseCallback() {

                        @Override
                        public void onPraiseResult(int click, String msg) {
                            // Example: energy "10", can_coin_num 5, coin_total "" and 3 coins give
                            // can_coin_num 2, energy "7.0" (float arithmetic) and coin_total "3.0"
                            // (double, with empty treated as 0). user_is_coin becomes 1 only when
                            // coins > 0.
                            if (coins > 0) {
                                feed.getCoin_data().setUser_can_coin_num(feed.getCoin_data().getUser_can_coin_num() - coins);
                                feed.getCoin_data().setEnergy(String.valueOf(Float.parseFloat(feed.getCoin_data().getEnergy()) - coins));
                            }
                            feed.getCoin_data().setUser_is_coin(coins > 0 ? 1 : feed.getCoin_data().getUser_is_coin());
                            feed.getCoin_data().setCoin_total(String.valueOf((TextUtils.isEmpty(feed.getCoin_data().getCoin_total()) ? 0 : Double.parseDouble(feed.getCoin_data().getCoin_total())) + coins));
                            // A forced insert on an unpraised feed also praises it. Because
                            // is_praise is 0 here, the ternaries always take the +1 branch and set
                            // is_praise to 1.
                            if (feed.getIs_praise() == 0 && isForce) {
                                feed.setPraise_num(feed.getIs_praise() == 1 ? feed.getPraise_num() - 1 : feed.getPraise_num() + 1);
                                feed.setIs_praise(feed.getIs_praise() == 1 ? 0 : 1);
                            }
                            adapter.notifyItemChanged(position, "change");
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title falls back from share_title to title to content, then to a fixed image title for
     * posters or a fixed video title otherwise. Example: an empty share_title with title "X" gives
     * "X". Any parse or null failure in building the share is printed and the dialog is not shown.
     */
    @Override
    public void onShareClicked(int position, RespFeedRecommend feed) {
        if (disableInteraction) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_cannot_be_share));
            return;
        }
        currentFeed = feed;
        if (currentFeed == null) return;
        try {
            String title = "";
            if (!TextUtils.isEmpty(feed.getShare_title())) {
                title = currentFeed.getShare_title();
            } else if (!TextUtils.isEmpty(currentFeed.getTitle())) {
                title = currentFeed.getTitle();
            } else if (!TextUtils.isEmpty(currentFeed.getContent())) {
                title = currentFeed.getContent();
            } else if (currentFeed.isPoster()) {
                title = ResourceUtils.getString(R.string.share_title_image);
            } else {
                title = ResourceUtils.getString(R.string.share_title_video);
            }
            ShareInfoBean shareBean = new ShareInfoBean();
            shareBean.setTitle(title);
            shareBean.setMaster_type(currentFeed.getMaster_type());
            shareBean.setType(currentFeed.getType());
            shareBean.setCover(currentFeed.getCover());
            shareBean.setUser_name(currentFeed.getUser().getNickname());
            shareBean.setUser_img(currentFeed.getUser().getProfile_image());
            shareBean.setTime(currentFeed.getCreated_at());
            shareBean.setShare_desc(String.format(ResourceUtils.getString(R.string.work_from), currentFeed.getUser().getNickname()));
            // user_top is parsed as an int, and empty becomes 0.
            shareBean.setStatus(TextUtils.isEmpty(currentFeed.getUser_top()) ? 0 : Integer.parseInt(currentFeed.getUser_top()));
            shareBean.setWorkPass(true);
            // For short videos and posters the origin title is the content, and for anything else
            // it is the title.
            if (currentFeed.isShortVideo()) {
                shareBean.setOrigin_title(currentFeed.getContent());
            } else {
                shareBean.setOrigin_title(currentFeed.isPoster() ? currentFeed.getContent() : currentFeed.getTitle());
            }
            shareBean.setOrigin_cover(currentFeed.getCover());
            if (currentFeed.getUser() != null) {
                shareBean.setOrigin_uid(currentFeed.getUser().getUid());
                shareBean.setOrigin_img(currentFeed.getUser().getProfile_image());
                shareBean.setOrigin_name(currentFeed.getUser().getNickname());
            }
            if (shareDialog == null) shareDialog = new ShareDialog(activity, this);
            // The dialog is reused, so setDefault runs before new buttons are added.
            shareDialog.setDefault();
            if (currentFeed.isPoster())  {//海报
                // A poster's share id comes from this activity's contentId, not the feed id. The
                // save URL is taken from the picture the user is on, but only when picturePosition
                // is within the picture list.
                shareBean.setId(TextUtils.isEmpty(contentId) ? 0 : Integer.parseInt(contentId));
                shareBean.setPoster_type(0);
                if (feed.getPicture() != null && this.picturePosition < feed.getPicture().size()) {
                    shareBean.setSave_url(feed.getPicture().get(picturePosition).getPic_url());
                }
                // The owner gets delete and top, and others get shield and report. Posters
                // additionally get poster sharing and picture saving.
                if (TextUtils.equals(UserManager.getInstance().getUid(), currentFeed.getUser().getUid())) {
                    shareDialog.addDelete()
                            .addTop();
                } else {
                    shareDialog.addShield()
                            .addReport();
                }
                shareDialog.addUmShare()
                        .addForward()
                        .addPrivateLetter()
                        .addCopy()
                        .addSharePoster()
                        .addSavePicture()
                        .setDataShow(getSupportFragmentManager(), shareBean);

            } else {
                shareBean.setId(TextUtils.isEmpty(currentFeed.getId()) ? 0 : Integer.parseInt(currentFeed.getId()));
                // An owner's work that is under review gets only top. Otherwise it gets top and
                // delete.
                if (TextUtils.equals(UserManager.getInstance().getUid(), currentFeed.getUser().getUid())) {
                    if (currentFeed.isReview()) {
                        shareDialog.addTop();
                    } else {
                        shareDialog.addTop()
                                .addDelete();
                    }
                } else {
                    shareDialog.addReport()
                            .addShield();
                }
                shareDialog.addUmShare()
                        .addForward()
                        .addPrivateLetter()
                        .addCopy()
                        .setDataShow(getSupportFragmentManager(), shareBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 图片位置
     * */
    public int picturePosition = 0;

    @Override
    public void onPicturePositionChanged(int position) {
        picturePosition = position;
    }

    /**
     * Ownership is decided by feed.getUid() against the logged-in uid. The owner sees only DELETE,
     * and others see follow or unfollow, REPORT and SHIELD. Each callback acts only when the item
     * label matches, so a label not handled by that callback does nothing.
     */
    @Override
    public void onMoreClicked(int position, RespFeedRecommend feed) {
        RespUserInfo availableUser = feed.getUser();
        if (bottomViewDialog != null) bottomViewDialog = null;
        boolean isSelf = TextUtils.equals(feed.getUid(), UserManager.getInstance().getUid());
        List<String> items = new ArrayList<>();
        if (isSelf) {
            items.add(ActionOptions.DELETE);
        } else {
            items.add(feed.isIs_fans() ? ActionOptions.UNFOLLOW : ActionOptions.FOLLOW);
            items.add(ActionOptions.REPORT);
            items.add(ActionOptions.SHIELD);
        }
        bottomViewDialog = new BottomViewDialog(activity);
        bottomViewDialog
                .setItems(items)
                .setItemClickListener(new BottomViewDialog.ItemClickListener() {
                    @Override
                    public void onFirstItemClick(String item) {
                        // Unfollowing asks for confirmation first, and confirming sends flag 1 and
                        // clears is_fans. Following sends flag 0 at once without confirmation.
                        if (TextUtils.equals(item, ActionOptions.UNFOLLOW)) {
                            if (twoOptionDialog == null) {
                                twoOptionDialog = new TwoOptionDialog(activity);
                            }
                            twoOptionDialog.showChoice(ResourceUtils.getString(R.string.are_you_sure_you_do_not_care_anymore),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            twoOptionDialog.dismiss();
                                            commonPresenter.toggleFollow(TextUtils.isEmpty(availableUser.getUid()) ? 0 : Integer.parseInt(availableUser.getUid()), 1, 1);
                                            feed.setIs_fans(false);
                                            adapter.notifyItemChanged(position, "change");
                                        }
                                    }, ResourceUtils.getString(R.string.no_longer_follow), null, ResourceUtils.getString(R.string.think_again), true);
                        } else if (TextUtils.equals(item, ActionOptions.FOLLOW)) {
                            commonPresenter.toggleFollow(TextUtils.isEmpty(availableUser.getUid()) ? 0 : Integer.parseInt(availableUser.getUid()), 1, 0);
                            feed.setIs_fans(true);
                            adapter.notifyItemChanged(position, "change");
                        }
                    }

                    @Override
                    public void onSecondItemClick(String item) {
                        if (TextUtils.equals(item, ActionOptions.REPORT)) {
                            // Works are reported with type 1 and other feeds with type 4. An empty
                            // id is sent as 0.
                            ARouter.getInstance().build("/home/WorksReportActivity")
                                    .withInt("key_content_id", TextUtils.isEmpty(feed.getId()) ? 0 : Integer.parseInt(feed.getId()))
                                    .withInt("key_report_type", feed.isWork() ? 1 : 4)
                                    .navigation(activity);
                        }
                    }

                    @Override
                    public void onThirdItemClick(String item) {
                        if (TextUtils.equals(item, ActionOptions.DELETE)) {
                            // The item is removed locally before the server delete (type 1) is
                            // requested. Example: with 5 items and position 2, the item is
                            // removed, then a range change from 2 covering 4 - 2 = 2 shifted items
                            // is notified.
                            adapter.getData().remove(position);
                            adapter.notifyItemRemoved(position);
                            adapter.notifyItemRangeChanged(position, adapter.getData().size() - position);
                            getPresenter().deleteWork(1, TextUtils.isEmpty(feed.getId()) ? 0 : Integer.parseInt(feed.getId()));
                        } else if (TextUtils.equals(item, ActionOptions.SHIELD)) {
                            // Only requests the shield. This branch does not change the list.
                            getPresenter().shieldPost(TextUtils.isEmpty(feed.getId()) ? 0 : Integer.parseInt(feed.getId()));
                        }
                    }
                })
                .show();
    }

    /**
     * The first page replaces the adapter data and later pages append to it. The load-more
     * indicator is finished in both cases.
     */
    @Override
    public void showFeedRecommend(ArrayList<RespFeedRecommend> feedList) {
        dismissLoading();
        viewBinding.refreshLayout.finishLoadMore();
        if (getPresenter().isFirstPage()) {
            adapter.setData(feedList);
        } else {
            adapter.addData(feedList);
        }
    }

    @Override
    public void showError(String msg, String code) {
        dismissLoading();
        // Only an error on page 1 shows "no more data" and closes the page. finish is posted to
        // the RecyclerView's queue, so it runs after the current work.
        if (getPresenter().getPageNum() == 1) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.no_more_data));
            if (viewBinding != null) {
                viewBinding.recyclerView.post(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Only praise type 37 is handled. The event must match the id of the item at currentPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentPraiseCallback(PraiseEvent event) {
        if (event.praiseType == 37) {
            RespFeedRecommend feedRecommend = adapter.getData().get(currentPosition);
            if (feedRecommend == null || !TextUtils.equals(feedRecommend.getId(), event.contentId)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) viewBinding.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View child = layoutManager.findViewByPosition(currentPosition);
                // The item is only praised here, never un-praised, and only while its view is
                // attached. The count text and icon are set on the view directly instead of
                // through the adapter. Example: a count of 7 that is not praised becomes 8 with
                // is_praise 1 and the ic_like icon.
                if (child != null) {
                    if (feedRecommend.getIs_praise() != 1) {
                        feedRecommend.setPraise_num(feedRecommend.getPraise_num() + 1);
                        feedRecommend.setIs_praise(1);
                        TextView tvTag = child.findViewById(R.id.tv_tools_love_num);
                        if (tvTag != null) {
                            tvTag.setText(String.valueOf(feedRecommend.getPraise_num()));
                            applyCompoundDrawable(tvTag, R.drawable.ic_like);
                        }
                    }
                }
            }
        }
    }

    /**
     * 修改CompoundDrawable
     */
    public final void applyCompoundDrawable(TextView tvTag, int drawable) {
        Drawable sDrawable = DrawableUtils.getDrawable(activity, drawable);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first. The drawable goes in the top slot.
        sDrawable.setBounds(0, 0, sDrawable.getMinimumWidth(), sDrawable.getMinimumHeight());
        tvTag.setCompoundDrawables(null, sDrawable, null, null);
    }

    @Override
    public void loadCoverLayout(FrameLayout layout) {
        // The like animation plays only when interaction is enabled and contentId is non-empty.
        if (disableInteraction) {
            return;
        }
        if (!TextUtils.isEmpty(contentId)) {
            commonPresenter.playLikeAnimation(layout);
        }
    }

    @Override
    public void shareDismissCallback() {
        // Dropping the dialog makes the next share click build a new one.
        shareDialog = null;
    }

    /**
     * RespPerson payloads are treated as @-mention picks. Any other payload is dispatched by event
     * type: comment success, draft text, share count, or type 85 removal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getData() instanceof RespPerson) {
            RespPerson atUser = (RespPerson) eventMessage.getData();
            if (eventMessage.getType() == EventType.TYPE_VALUE_AT_FRIEND) {
                LogUtils.debug("CustomKeyBoardDialog", "remindsData:" + atUser.getNickname());
                // The picked user is added to the open comment keyboard, and the picker is then
                // closed.
                if (keyBoardDialog != null) {
                    keyBoardDialog.setRemindsData(atUser);
                    if (remindDialog != null) remindDialog.dismiss();
                }
            }
        } else {
            if (eventMessage.getType() == EventType.TYPE_COMMENTS_UP_SUCCESS) {
                dismissLoading();
                List<RespFeedRecommend> feeds = adapter.getData();
                RespPublishComment responseData = (RespPublishComment) eventMessage.getData();
                if (responseData == null) {
                    return;
                }
                // Updates the comment count text in every attached item view whose id matches the
                // response's content id. The feed objects themselves are not changed.
                if (!TextUtils.isEmpty(responseData.getComments_num())) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) viewBinding.recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int len = feeds.size();
                        for (int i = 0; i < len; i++) {
                            if (TextUtils.equals(feeds.get(i).getId(), responseData.getContent_id())) {
                                View child = layoutManager.findViewByPosition(i);
                                if (child != null) {
                                    TextView tvComment = child.findViewById(R.id.tv_tools_letter_num);
                                    if (tvComment != null) {
                                        tvComment.setText(responseData.getComments_num());
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (eventMessage.getType() == EventType.TYPE_COMMENTS_SAVE_STATUS) {
                if (commentsUpPresenter != null) {
                    commentsUpPresenter.setContent((String) eventMessage.getData());
                }
            } else if (eventMessage.getType() == EventType.TYPE_SHARE_UMENG || eventMessage.getType() == EventType.TYPE_SHARE_COPY) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) viewBinding.recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    View child = layoutManager.findViewByPosition(currentPosition);
                    if (child != null) {
                        TextView shareNum = child.findViewById(R.id.tv_tools_share_num);
                        if (shareNum != null) {
                            // A label equal to the plain share text means no shares yet, so it
                            // becomes "1". Otherwise the number is incremented, and text that is
                            // not numeric is left as it is.
                            if (TextUtils.equals(ResourceUtils.getString(R.string.common_share), shareNum.getText())) {
                                shareNum.setText("1");
                            } else {
                                try {
                                    int num = Integer.parseInt(shareNum.getText().toString());
                                    num += 1;
                                    shareNum.setText(String.valueOf(num));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } else if (eventMessage.getType() == 85) {
                // The payload is a work id. The first item with that id is removed, and
                // removeIndex counts the items before it. Example: ids [a, b, c] with workId b
                // remove index 1, then notify a range change from 1 covering 1 item.
                String workId = (String) eventMessage.getData();
                List<RespFeedRecommend> datas = adapter.getData();
                int removeIndex = 0;
                boolean removed = false;
                if (datas != null && datas.size() > 0) {
                    Iterator<RespFeedRecommend> it = datas.iterator();
                    while (it.hasNext()) {
                        RespFeedRecommend work = it.next();
                        if (work != null && work.getId() != null && TextUtils.equals(workId, work.getId())) {
                            it.remove();
                            removed = true;
                            break;
                        }
                        removeIndex++;
                    }
                    if (removed) {
                        adapter.notifyItemRemoved(removeIndex);
                        adapter.notifyItemRangeChanged(removeIndex, adapter.getData().size() - removeIndex);
                    }
                }
            }
        }
    }
}
