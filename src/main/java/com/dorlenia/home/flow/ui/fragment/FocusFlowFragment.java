/*
 * Fragment that shows a paged feed of content items in a RecyclerView inside a refresh layout,
 * with behaviour that varies by the focusFrom argument. initView injects the router arguments and
 * hands them to FocusFlowPresenter, which answers through showFocusFlows, showEmpty or hideRefresh
 * as pages load. The adapter calls back into the click handlers for follow, join, praise, comment,
 * coin and share. The scroll listener picks the most visible video row into the shared position
 * field during onScrolled and plays or pauses it once scrolling stops. EventBus messages update
 * counts, remove items and trigger reloads, and for focusFrom 0 the login state decides between
 * the list, a login guide and a recommended-user child fragment.
 */
package com.dorlenia.home.flow.ui.fragment;

import com.dorlenia.home.databinding.FragmentFocusFlowBinding;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.player.SuperPlayerManager;
import com.norberex.player.libsuperplayer.SuperPlayerView;
import com.norberex.reuse.comments.ui.detail.CommentsListDialog;
import com.norberex.reuse.share.bean.ShareInfoBean;
import com.norberex.reuse.share.callback.ShareDismissCallback;
import com.norberex.reuse.share.contracts.ShareContacts;
import com.norberex.reuse.share.presenter.SharePresenter;
import com.norberex.reuse.share.ui.ShareDialog;
import com.dorlenia.basebean.resp.RespDetailInfo;
import com.dorlenia.basebean.resp.RespFocusFlow;
import com.dorlenia.basebean.resp.RespOriginContent;
import com.dorlenia.basebean.resp.RespPlayOption;
import com.dorlenia.basebean.resp.RespPublishComment;
import com.dorlenia.basebean.resp.RespRecommendGroup;
import com.dorlenia.basebean.resp.RespRecommendUser;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.dialog.BottomViewDialog;
import com.dorlenia.common.dialog.bottomsheet.InsertCoinsBottomSheetDialog;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.event.PraiseEvent;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.home.R;
import com.dorlenia.home.flow.contract.FocusFlowContracts;
import com.dorlenia.home.flow.presenter.FocusFlowPresenter;

import com.dorlenia.home.flow.adapter.focus.FocusFlowAdapter;

import com.dorlenia.home.flow.adapter.focus.holder.FollowViewHolder;
import com.dorlenia.home.flow.adapter.focus.holder.GroupViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.dorlenia.home.databinding.EmptyViewBinding;

import com.dorlenia.home.flow.listener.DetailListener;
import com.dorlenia.home.flow.listener.EmptyStateView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.dorlenia.common.callback.PraiseCallback;

import com.dorlenia.common.event.EventBusHelper;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.LogUtils;

import com.norberex.basecore.util.ListUtils;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.DrawableUtils;

/**
 * 关注流
 */
@Route(path = "/home/FocusFlowFragment")
public class FocusFlowFragment extends BaseBindingFragment<FragmentFocusFlowBinding, FocusFlowContracts.IView, FocusFlowPresenter> implements FocusFlowContracts.IView, ShareContacts.IView, EmptyStateView, CommonContracts.IView, ShareDismissCallback {

    /**
     * Bound lazily by showLoginGuide when the emptyLogin ViewStub is first inflated, and set back
     * to null in onDestroyView, so every use checks it for null first.
     */
    public EmptyViewBinding emptyBinding;
    /**
     * Created in initView; its data list is what position, sharePosition and the event handlers
     * index into.
     */
    public FocusFlowAdapter adapter;
    public ShareDialog shareDialog;
    public BottomViewDialog bottomViewDialog;
    public TwoOptionDialog twoOptionDialog;
    public InsertCoinsBottomSheetDialog insertCoinsDialog;
    /**
     * Adapter index of the video row chosen as the playback candidate: written by onScrolled, read
     * when scrolling goes idle, and reset to 0 by resetAndReload.
     */
    public int position;
    /**
     * Adapter index of the row whose share dialog was opened last; the share events in onEvent
     * bump the share count on this row.
     */
    public int sharePosition;
    public CommonPresenter commonPresenter;
    public SharePresenter sharePresenter;
    public DetailListener detailListener;
    /**
     * Cached on the first showRecommendUser call and reused afterwards.
     */
    public FragmentManager childFragmentManager;
    /**
     * The transaction most recently begun by showRecommendUser; onDestroyView removes the
     * recommend fragment only when this is non-null.
     */
    public FragmentTransaction fragmentTransaction;
    /**
     * Built through the router the first time it is shown, and set back to null whenever it is
     * removed, so the next show builds a new instance.
     */
    public Fragment recommendUserFragment;
    public CommentsListDialog commentsListDialog;

    /**
     * Selects the feed's behaviour: the branches below test 0, 1, 2, 4, 5, 6, 7, 8, 9, 10, 12, 14
     * and 15, and 0 is the only value whose UI depends on the login state.
     */
    @Autowired(name = "key_focus_from")
    public int focusFrom;
    /**
     * Handed to the presenter through setCateId, while cateId goes through setCid.
     */
    @Autowired(name = "KEY_TAB_TYPE")
    public int tabType;
    @Autowired(name = "key_cateId_id")
    public String cateId;
    @Autowired(name = "key_orderType")
    public int orderType;
    @Autowired(name = "key_type")
    public int type;
    @Autowired(name = "key_focus_user_id")
    public String focusUserId;
    /**
     * The initializer is overwritten on injection, since getInt returns 0 when the key is absent.
     */
    @Autowired(name = "key_sub_id")
    public int subId = 0;
    /**
     * Passed to the presenter as its keyword and returned by getProductId.
     */
    @Autowired(name = "key_product_id")
    public String productId;
    /**
     * Passed to the presenter through setTotalCount, the same setter reloadFeedByType and
     * reloadFeedOnIndex use.
     */
    @Autowired(name = "key_tab_code")
    public int tabCode;
    @Autowired(name = "key_heng_ping_id")
    public String hengPingId;
    @Autowired(name = "key_task_type")
    public String taskType;

    @Override
    public FocusFlowPresenter createPresenter() {
        return new FocusFlowPresenter();
    }

    @Override
    public FragmentFocusFlowBinding getViewBinding(LayoutInflater inflater) {
        return FragmentFocusFlowBinding.inflate(inflater);
    }

    /**
     * The fragment itself is returned, so this class must remain a LifecycleOwner.
     */
    @Override
    public androidx.lifecycle.LifecycleOwner getLifecycle2() {
        return this;
    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.refreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                // The presenter fetches the next page and answers through showFocusFlows,
                // showEmpty or hideRefresh, each of which ends the load-more animation, except
                // showEmpty for focusFrom 0 while logged out.
                getPresenter().loadData();
            }
        });
        // onScrolled chooses the candidate row and caches its sizes; onScrollStateChanged acts on
        // that choice only when the list settles, so playback does not start or stop on every
        // scroll frame.
        viewBinding.rvFlowList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Full height and visible height in px of the candidate row at the last onScrolled;
            // both stay 0 until a scroll lands on a video row, so an idle state before that pauses
            // instead of playing, because 0 > 0 is false.
            public int itemHeight;
            public int itemOffset;

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // Only these four sources broadcast TYPE_LIST_SCROLLING, and they post it
                        // on each change into the dragging or settling state, not once per
                        // gesture.
                        if (focusFrom == 0 || focusFrom == 10 || focusFrom == 5 || focusFrom == 4) {
                            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_LIST_SCROLLING));
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //视频播放滚动
                        if (linearLayoutManager != null) {
                            // On idle, the candidate chosen during scrolling is played when more
                            // than half of it is visible, and paused otherwise.
                            LogUtils.d("video", "SCROLL_STATE_IDLE-position:" + position);
                            if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0)
                                return;
                            // position can be left over from a longer list after a reload or
                            // removal, so it is bounds-checked before get.
                            if (position > adapter.getData().size() - 1) return;
                            View itemView = linearLayoutManager.findViewByPosition(position);
                            RespFocusFlow item = adapter.getData().get(position);
                            if (itemView != null && item != null) {
                                if (item.isVideoType()) {
                                    SuperPlayerView playerView = itemView.findViewById(R.id.spv_play_view);
                                    ImageView ivCover = itemView.findViewById(R.id.iv_video_cover);
                                    ImageView ivPlay = itemView.findViewById(R.id.iv_video_play);
                                    if (playerView == null || ivCover == null || ivPlay == null) {
                                        return;
                                    }
                                    // Example: a 600 px row with 320 px visible gives 320 > 300,
                                    // so playback starts; with exactly 300 px visible it pauses.
                                    if (itemOffset > itemHeight / 2) {
                                        // Hides the cover and play icon, then takes the play
                                        // option from the origin content for forwarded items, or
                                        // from the first picture's video otherwise; with no option
                                        // the icons are hidden but nothing plays.
                                        Runnable canPlay = () -> {
                                            ivCover.setVisibility(View.GONE);
                                            ivPlay.setVisibility(View.GONE);
                                            RespPlayOption playOption = null;
                                            if (item.isForward()) {
                                                RespOriginContent originContent = item.getOrigin_content();
                                                if (originContent != null) {
                                                    playOption = originContent.getPlay_option();
                                                }
                                            } else if (ListUtils.isNotEmpty(item.getPicture())) {
                                                playOption = item.getPicture().get(0).getVideo();
                                            }
                                            if (playOption != null) {
                                                // Rows whose itemType is 4 pass player type 2; every
                                                // other row passes 1.
                                                playVideo(position, playerView, playOption, true, item.getItemType() == 4 ? 2 : 1);
                                            }
                                        };
                                        // The runnable is also handed to
                                        // SuperPlayerManager.canPlay, and it is run here only when
                                        // that call returns true.
                                        if (SuperPlayerManager.canPlay(canPlay)) {
                                            canPlay.run();
                                        }
                                    } else {
                                        playerView.onPause();
                                    }
                                }
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With an empty list there is nothing to choose, so the current candidate is kept.
                if (adapter.getData() == null || adapter.getData().size() == 0) return;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) return;
                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                // When a single row fills the viewport there is no choice to make, and position
                // keeps its last value.
                if (firstVisiblePosition == lastVisiblePosition) return;

                // previousItem is the row just above the last visible one: with three visible rows
                // it is the middle row, with two it is the same row as firstItem.
                RespFocusFlow firstItem = adapter.getData().get(firstVisiblePosition);
                RespFocusFlow lastItem = adapter.getData().get(lastVisiblePosition);
                RespFocusFlow previousItem = adapter.getData().get(lastVisiblePosition - 1);

                // Heights stay 0 for non-video rows and for rows with no attached view, so such
                // rows can never become the candidate.
                int firstVisibleHeight = 0;
                int lastVisibleHeight = 0;
                int previousVisibleHeight = 0;

                View firstView = linearLayoutManager.findViewByPosition(firstVisiblePosition);
                View lastView = linearLayoutManager.findViewByPosition(lastVisiblePosition);
                View previousView = linearLayoutManager.findViewByPosition(lastVisiblePosition < 1 ? 0 : lastVisiblePosition - 1);

                if (firstItem != null && firstItem.isVideoType()) {
                    if (firstView != null)
                        firstVisibleHeight = getVisibleHeight(firstView);
                }
                if (lastItem != null && lastItem.isVideoType()) {
                    if (lastView != null)
                        lastVisibleHeight = getVisibleHeight(lastView);
                }
                if (previousItem != null && previousItem.isVideoType()) {
                    if (previousView != null)
                        previousVisibleHeight = getVisibleHeight(previousView);
                }

                //只有第一个是否可见“大于”中间一个是否可见的时候，才能切换到播放第一个
                if (firstVisibleHeight != 0 && firstVisibleHeight > previousVisibleHeight) {
                    position = firstVisiblePosition;
                } else if (previousVisibleHeight != 0 && firstVisibleHeight < previousVisibleHeight && previousVisibleHeight > lastVisibleHeight) {
                    position = lastVisiblePosition - 1;
                } else if (lastVisibleHeight != 0 && lastVisibleHeight > previousVisibleHeight) {
                    position = lastVisiblePosition;
                }

                // This check lets position equal the list size, so the stricter check two lines
                // down is what keeps get in range.
                if (position > adapter.getData().size()) return;
                View itemView = linearLayoutManager.findViewByPosition(position);
                if (position >= adapter.getData().size()) return;
                RespFocusFlow item = adapter.getData().get(position);
                if (itemView != null && item.isVideoType()) {
                    itemHeight = itemView.getHeight();
                    itemOffset = getVisibleHeight(itemView);
                    SuperPlayerView playerView = itemView.findViewById(R.id.spv_play_view);
                    ImageView ivPlay = itemView.findViewById(R.id.iv_video_play);
                    ImageView ivCover = itemView.findViewById(R.id.iv_video_cover);
                    if (playerView == null || ivPlay == null) return;
                    // Under half visible: the icons follow the player state, and a playing row is
                    // paused while it scrolls away.
                    if (itemOffset < itemHeight / 2) {
                        if (playerView.getPlayState() == SuperPlayerView.PLAYSTATE_IDLE) {
                            ivCover.setVisibility(View.VISIBLE);
                            ivPlay.setVisibility(View.VISIBLE);
                        } else if (playerView.getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING) {
                            ivCover.setVisibility(View.GONE);
                            ivPlay.setVisibility(View.GONE);
                            playerView.onPause();
                        } else if (playerView.getPlayState() == SuperPlayerView.PLAYSTATE_PAUSE) {
                            ivCover.setVisibility(View.GONE);
                            ivPlay.setVisibility(View.VISIBLE);
                        } else {
                            ivCover.setVisibility(View.GONE);
                            ivPlay.setVisibility(View.GONE);
                        }
                    } else {
                        ivCover.setVisibility(View.VISIBLE);
                        ivPlay.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * getLocalVisibleRect fills the part of the view not clipped by its parents, in the view's own
     * coordinates, and its height is returned; example: a 600 px row with its top 200 px scrolled
     * off gives top 200, bottom 600, so 400.
     */
    public final int getVisibleHeight(View view) {
        int[] lastPosition = new int[2];
        view.getLocationOnScreen(lastPosition);
        Rect lastRect = new Rect();
        view.getLocalVisibleRect(lastRect);
        return lastRect.bottom - lastRect.top;
    }

    /**
     * Logged in, the list is shown and load-more enabled; logged out, the list is hidden,
     * load-more disabled and the login guide shown. Pull-to-refresh is turned off for focusFrom 0
     * in both branches, and in the shown code this method is only called for focusFrom 0.
     */
    public final void updateLoginState() {
        if (UserManager.getInstance().isLogin()) {
            if (emptyBinding != null) {
                emptyBinding.emptyLayout.setVisibility(View.GONE);
            }
            if (focusFrom == 0) {
                viewBinding.refreshList.setEnableRefresh(false);
            }
            viewBinding.refreshList.setEnableLoadMore(true);
            viewBinding.rvFlowList.setVisibility(View.VISIBLE);
        } else {
            if (focusFrom == 0) {
                viewBinding.refreshList.setEnableRefresh(false);
            }
            viewBinding.refreshList.setEnableLoadMore(false);
            viewBinding.rvFlowList.setVisibility(View.GONE);
            showLoginGuide();
        }
    }

    @Override
    public void initView(View view) {
        //利用ARouter来进行依赖注入
        ARouter.getInstance().inject(this);
        getPresenter().setFrom_type(focusFrom);
        getPresenter().setCateId(tabType);
        getPresenter().setCid(cateId);
        getPresenter().setOrderType(orderType);
        getPresenter().setUserId(focusUserId);
        getPresenter().setType(type);
        getPresenter().setKeyword(productId);
        getPresenter().setTotalCount(tabCode);
        getPresenter().setSubId(subId);

        // Two more presenters are attached to this same view: one for follow, join and praise
        // calls, one for sharing.
        commonPresenter = new CommonPresenter();
        attachPresenter(commonPresenter, this);
        sharePresenter = new SharePresenter(activity);
        attachPresenter(sharePresenter, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        viewBinding.rvFlowList.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(DrawableUtils.getDrawable(activity, R.drawable.common_base_recycle_divider_line));
        viewBinding.rvFlowList.addItemDecoration(itemDecoration);
        // The adapter receives this fragment as its callback target for the click handlers further
        // down.
        adapter = new FocusFlowAdapter(activity, this);
        adapter.setFocusFrom(focusFrom);
        viewBinding.rvFlowList.setAdapter(adapter);
    }

    @Override
    public void changeTheme(boolean isLight) {
        if (viewBinding != null) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
            if (isLight) {
                itemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.common_base_recycle_divider_line));
            } else {
                itemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.common_base_recycle_divider_line_dark));
            }
            viewBinding.rvFlowList.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void loadData() {
        getPresenter().reloadIfNeeded();
    }

    @Override
    public int getFocusFrom() {
        return focusFrom;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    public void setDetailListener(DetailListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * The first page replaces the adapter data and later pages append to it; focusFrom 15 asks the
     * presenter isFirstLoad, every other source asks isFirstPage.
     */
    @Override
    public void showFocusFlows(ArrayList<RespFocusFlow> list) {
        hideEmpty();
        hideNoNet();
        showRecommendUser(false);
        viewBinding.refreshList.finishLoadMore();
        viewBinding.refreshList.setEnableLoadMore(true);
        viewBinding.rvFlowList.setVisibility(View.VISIBLE);
        if (emptyBinding != null && emptyBinding.emptyLayout.getVisibility() == View.VISIBLE) {
            emptyBinding.emptyLayout.setVisibility(View.GONE);
        }
        if (focusFrom == 15) {
            if (getPresenter().isFirstLoad()) {//下拉刷新
                adapter.setData(list);
            } else {//加载更多
                adapter.addData(list);
            }
        } else {
            if (getPresenter().isFirstPage()) {//下拉刷新
                adapter.setData(list);
            } else {//加载更多
                adapter.addData(list);
            }
        }
        // Sources 5 and 14 broadcast TYPE_FOCUS_FLOW_SUCCESS after every delivered page, not only
        // the first.
        if (focusFrom == 5 || focusFrom == 14) {
            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_FOCUS_FLOW_SUCCESS));
        }
    }

    @Override
    public void showEmpty() {
        // For focusFrom 0 while logged out the call does nothing, leaving the login guide from
        // updateLoginState in place.
        if (focusFrom == 0) {
            if (!UserManager.getInstance().isLogin()) {//关注流，登陆，展示数据源，未登陆，不展示
                return;
            }
        }
        viewBinding.refreshList.finishRefresh();
        viewBinding.refreshList.finishLoadMore();
        viewBinding.refreshList.setEnableLoadMore(false);
        // Load-more is disabled on any empty page, but the empty UI and the
        // TYPE_HOME_EVENT_FOCUS_FLOW_EMPTY broadcast happen only when the first page is empty.
        if (getPresenter().isFirstPage()) {
            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_HOME_EVENT_FOCUS_FLOW_EMPTY));
            // Instead of an empty hint, focusFrom 0 shows the recommended-user fragment and clears
            // the adapter's list.
            if (focusFrom == 0) {
                if (emptyBinding != null) {
                    emptyBinding.emptyLayout.setVisibility(View.GONE);
                }
                hideEmpty();
                hideNoNet();
                showRecommendUser(true);
                if (adapter != null && adapter.getData() != null) {
                    adapter.getData().clear();
                }
                viewBinding.rvFlowList.setVisibility(View.GONE);
            } else if (focusFrom == 1) {
                showEmptyHint();
                viewBinding.rvFlowList.setVisibility(View.GONE);
            } else if (focusFrom == 2) {
                showEmptyHint();
                viewBinding.rvFlowList.setVisibility(View.GONE);
            } else if (focusFrom == 4) {
                // Source 4 shows the hint only when cateId is not "0"; with "0" the list keeps its
                // current state.
                if (!TextUtils.equals("0", cateId)) {
                    showEmptyHint();
                    viewBinding.rvFlowList.setVisibility(View.GONE);
                }
            } else if (focusFrom == 6) {
                showEmptyHint();
                viewBinding.rvFlowList.setVisibility(View.GONE);
            } else if (focusFrom == 7) {
                showEmptyHint();
                viewBinding.rvFlowList.setVisibility(View.GONE);
            } else if (focusFrom == 8) {
                showEmptyHint();
                viewBinding.rvFlowList.setVisibility(View.GONE);
            } else if (focusFrom == 12) {
                showEmptyHint();
                viewBinding.rvFlowList.setVisibility(View.GONE);
            } else if (focusFrom == 9) {
                showEmptyHint();
                viewBinding.rvFlowList.setVisibility(View.GONE);
            } else if (focusFrom == 15 && !ListUtils.isNotEmpty(adapter.getData())) {
                showEmptyHint();
                viewBinding.rvFlowList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the empty text by source, starting from no_content_yet, then shows it through
     * showEmpty(String); focusFrom 0 never shows a hint.
     */
    public final void showEmptyHint() {
        if (focusFrom == 0) {
            return;
        }
        String emptyText = ResourceUtils.getString(R.string.no_content_yet);
        if (focusFrom == 1) {
            emptyText = ResourceUtils.getString(R.string.Come_post_a_content);
        } else if (focusFrom == 2 || focusFrom == 15) {
            // The text depends on whether focusUserId equals the logged-in user's uid: another
            // user's feed gets the first string, the user's own feed gets the second.
            emptyText = !TextUtils.equals(focusUserId, UserManager.getInstance().getUid()) ?
                    ResourceUtils.getString(R.string.Ta_has_not_released_any_news_yet) : ResourceUtils.getString(R.string.come_and_post_a_dynamic);
        } else if (focusFrom == 8 || focusFrom == 12) {
            emptyText = ResourceUtils.getString(R.string.come_and_post_a_work);
        }
        showEmpty(emptyText);
    }

    @Override
    public void showDetailInfo(RespDetailInfo respDetailInfo) {
        if (detailListener != null) {
            detailListener.onDetailLoaded(respDetailInfo);
        }
    }

    /**
     * The arguments are ignored; SuperPlayerManager pauses playback as a whole.
     */
    @Override
    public void pauseVideoPlayer(int position, SuperPlayerView spvPlayView, RespPlayOption option) {
        //不销毁，只是暂停
        SuperPlayerManager.pause(true);
    }

    @Override
    public void hideRefresh() {
        // Called when a page request ends without data. When the adapter is empty, the no-network
        // view is shown, and its retry posts TYPE_HOME_FOCUS_REFRESH rather than reloading
        // directly.
        viewBinding.refreshList.finishRefresh();
        viewBinding.refreshList.finishLoadMore();
        viewBinding.refreshList.setEnableLoadMore(false);
        if (adapter != null && !ListUtils.isNotEmpty(adapter.getData())) {
            //第一页没有数据——无网络时
            showNoNet(this::onRetryClick);
        }
    }

    @Override
    public void playVideo(int position, SuperPlayerView mSpvPlayView, RespPlayOption playOption, boolean isResume, int type) {
        if (playOption == null || playOption.getFileID() == null) {
            return;
        }
        // An idle player starts the file and a paused one resumes it; any other state, such as
        // playing, is left alone. isResume selects between the two start overloads.
        if (mSpvPlayView.getPlayState() == SuperPlayerView.PLAYSTATE_IDLE) {
            if (isResume) {
                SuperPlayerManager.start(mSpvPlayView, playOption.getFileID(), false, true, type);
            } else {
                SuperPlayerManager.start(mSpvPlayView, playOption.getFileID(), false, false, true, type);
            }
        } else if (mSpvPlayView.getPlayState() == SuperPlayerView.PLAYSTATE_PAUSE) {
            SuperPlayerManager.resume(mSpvPlayView, playOption.getFileID());
        }
    }

    @Override
    public void showPlayIcon(int position) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) viewBinding.rvFlowList.getLayoutManager();
        if (linearLayoutManager != null) {
            // The play icon is shown only when the row's view is currently attached; off-screen
            // rows are skipped.
            View itemView = linearLayoutManager.findViewByPosition(position);
            if (itemView != null) {
                ImageView ivPlay = itemView.findViewById(R.id.iv_video_play);
                if (ivPlay != null) {
                    ivPlay.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment pauses playback; showing it again refreshes the login-dependent UI,
        // but only for focusFrom 0.
        if (hidden) {
            SuperPlayerManager.pause(true);
        } else {
            if (focusFrom == 0) {
                updateLoginState();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // a page not yet shown (a pager's next page) has no views and no extras yet
        if (focusFrom == 0 && viewBinding != null) {
            updateLoginState();
        }
    }

    @Override
    public void onPause() {
        // Playback is paused before the superclass pause runs.
        SuperPlayerManager.pause(true);
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        // Playback is released and dialogs dismissed while their fragment managers still exist;
        // emptyBinding is dropped because it points into the destroyed view.
        SuperPlayerManager.release(true);
        if (shareDialog != null && shareDialog.isAdded()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (commentsListDialog != null && commentsListDialog.isAdded()) {
            commentsListDialog.dismiss();
            commentsListDialog = null;
        }
        if (bottomViewDialog != null) {
            bottomViewDialog = null;
        }
        if (twoOptionDialog != null) {
            twoOptionDialog = null;
        }
        if (recommendUserFragment != null && recommendUserFragment.isAdded()) {
            if (fragmentTransaction != null) {
                // A new transaction is begun here, because the stored one may already have been
                // committed.
                fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(recommendUserFragment);
                fragmentTransaction.commitNowAllowingStateLoss();
            }
            recommendUserFragment = null;
        }
        emptyBinding = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // After a follow succeeds, the recommended-user and empty views are cleared and the feed
        // reloads from the top.
        if (event.getType() == EventType.TYPE_NEWS_EVENT_FOCUS_SUCCESS) {
            showRecommendUser(false);

            if (emptyBinding != null && emptyBinding.emptyLayout.getVisibility() == View.VISIBLE) {
                emptyBinding.emptyLayout.setVisibility(View.GONE);
            }
            hideEmpty();
            hideNoNet();

            resetAndReload();
        } else if (event.getType() == 85) {
            // Type 85 carries a content id string; the first matching item is removed from the
            // adapter's list.
            String contentId = (String) event.getData();
            List<RespFocusFlow> list = adapter.getData();
            if (ListUtils.isNotEmpty(list)) {
                // position counts the items before the match; example: a match in the third item
                // gives 2. The following range change rebinds every later row with its new index.
                int position = 0;
                boolean removed = false;
                Iterator<RespFocusFlow> iterator = list.iterator();
                while (iterator.hasNext()) {
                    RespFocusFlow reportingItem = iterator.next();
                    if (reportingItem != null && reportingItem.getId() != null && TextUtils.equals(contentId, reportingItem.getId())) {
                        iterator.remove();
                        removed = true;
                        break;
                    }
                    position++;
                }
                // only notify when the deleted content was in this list
                if (removed) {
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.getData().size() - position);
                }
            }
        } else if (event.getType() == EventType.TYPE_EDIT_DYNAMIC_SUCCESS || event.getType() == EventType.TYPE_EDIT_COMMENTS_SUCCESS) {
            resetAndReload();
        } else if (event.getType() == EventType.TYPE_SHARE_UMENG || event.getType() == EventType.TYPE_SHARE_COPY) {
            // Only the row at sharePosition is updated, and only when its view is attached.
            // Placeholder text equal to the common_share label becomes "1", numeric text is
            // incremented, and any other text is left unchanged when parsing fails.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) viewBinding.rvFlowList.getLayoutManager();
            if (linearLayoutManager != null) {
                View itemView = linearLayoutManager.findViewByPosition(sharePosition);
                if (itemView != null) {
                    TextView tvShareNum = itemView.findViewById(R.id.tv_tools_share_num);
                    if (tvShareNum != null) {
                        if (TextUtils.equals(ResourceUtils.getString(R.string.common_share),tvShareNum.getText())){
                            tvShareNum.setText("1");
                        }else {
                            try {
                               int shareNum = Integer.parseInt(tvShareNum.getText().toString());
                               shareNum = shareNum+1;
                                tvShareNum.setText(String.valueOf(shareNum));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else if (event.getType() == EventType.TYPE_COMMENTS_UP_SUCCESS) {
            // Updates the comment count text on the first row whose id matches the content and
            // whose view is attached; a match with no attached view lets the loop go on to later
            // matches.
            RespPublishComment commentResultBean= (RespPublishComment) event.getData();
            List<RespFocusFlow> list = adapter.getData();
            if (!ListUtils.isNotEmpty(list)) {
                return;
            }
            if (commentResultBean != null) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) viewBinding.rvFlowList.getLayoutManager();
                if (linearLayoutManager != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.equals(list.get(i).getId(), commentResultBean.getContent_id())) {
                            View itemView = linearLayoutManager.findViewByPosition(i);
                            if (itemView != null) {
                                TextView tvComment = itemView.findViewById(R.id.tv_tools_letter_num);
                                if (tvComment != null) {
                                    tvComment.setText(commentResultBean.getComments_num());
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } else if (event.getType() == EventType.TYPE_CHANGE_PROFILE_SUCCESS && focusFrom == 15) {
            // A profile change reloads only the focusFrom 15 feed.
            reloadFeed();
        }

    }

    /**
     * Each reload helper scrolls to the top, resets to page 1 and asks the presenter to refresh;
     * they return quietly while no presenter exists.
     */
    public void reloadFeed() {
        if (getPresenter() == null) {
            return;
        }
        scrollToTop();
        getPresenter().setPageNum(1);
        getPresenter().refresh();
    }

    public void scrollToTop() {
        if (viewBinding == null) {
            return;
        }
        // Stopping the fling first keeps it from carrying the list away after scrollToPosition,
        // and any pending load-more is ended.
        viewBinding.rvFlowList.stopScroll();
        viewBinding.refreshList.finishLoadMore();
        viewBinding.rvFlowList.scrollToPosition(0);
    }

    /**
     * Every call begins a new transaction and commits it with commitNowAllowingStateLoss, so it
     * applies at once even after state is saved. Showing builds the fragment through the router
     * with the not-following hint text and adds it into fl_focus_content, or shows it if already
     * added. Hiding removes it and nulls the field. Exceptions are printed and swallowed.
     */
    public final void showRecommendUser(boolean show) {
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        fragmentTransaction = childFragmentManager.beginTransaction();
        if (show) {
            if (recommendUserFragment == null) {
                //利用ARouter
                recommendUserFragment = (Fragment) ARouter.getInstance().build("/news/RecommendUserFragment")
                        .withString("key_news_recommend_user", ResourceUtils.getString(R.string.You_have_not_followed_anyone))
                        .navigation(activity);
            }
            try {
                if (!recommendUserFragment.isAdded()) {
                    fragmentTransaction.remove(recommendUserFragment);
                    fragmentTransaction.add(R.id.fl_focus_content, recommendUserFragment);
                } else {
                    fragmentTransaction.show(recommendUserFragment);
                }
                fragmentTransaction.commitNowAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (recommendUserFragment != null) {
                try {
                    if (recommendUserFragment.isAdded()) {
                        if (!recommendUserFragment.isHidden()) {
                            fragmentTransaction.hide(recommendUserFragment);
                        }
                        fragmentTransaction.remove(recommendUserFragment);
                        fragmentTransaction.commitNowAllowingStateLoss();
                        recommendUserFragment = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onRetryClick(View view) {
        EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_HOME_FOCUS_REFRESH));
    }

    /**
     * Reloads page 1 with a new totalCount, the value initView seeds from tabCode.
     */
    public void reloadFeedByType(int totalCount) {
        if (getPresenter() == null) {
            return;
        }
        scrollToTop();
        getPresenter().setPageNum(1);
        getPresenter().setTotalCount(totalCount);
        getPresenter().refresh();
    }

    /**
     * Reloads page 1 with a new order type on the presenter.
     */
    public void reloadFeedByOrder(int orderType) {
        if (getPresenter() == null) {
            return;
        }
        scrollToTop();
        getPresenter().setPageNum(1);
        getPresenter().setOrderType(orderType);
        getPresenter().refresh();
    }

    /**
     * Reloads page 1 with the presenter's current settings.
     */
    public void reloadFeedFromTop(int order) {
        if (getPresenter() == null) {
            return;
        }
        scrollToTop();
        getPresenter().setPageNum(1);
        getPresenter().refresh();
    }

    public void reloadFeedOnIndex(int index) {
        if (getPresenter() == null) {
            return;
        }
        scrollToTop();
        getPresenter().setPageNum(1);
        // the tab code from refreshByTabCode, as reloadFeedByType passes it
        getPresenter().setTotalCount(index);
        getPresenter().refresh();
    }

    public void resetAndReload() {
        if (getPresenter() == null) {
            return;
        }
        // The playback candidate is reset as well, so the next idle check does not use an index
        // from the old list.
        position = 0;
        scrollToTop();
        getPresenter().setPageNum(1);
        getPresenter().refresh();
    }

    @Override
    public void onFollowClick(int relatedPosition, int position, RespRecommendUser item) {
        // relatedPosition is the feed row holding a nested list, and position is the index in that
        // nested adapter. The request sends the current state (1 when following, else 0), then the
        // local flag is flipped before any reply and the nested row is rebound with the "change"
        // payload. The uid must parse as an int.
        commonPresenter.toggleFollow(Integer.parseInt(item.getUid()), 1, item.getIs_follow() == 1 ? 1 : 0);
        item.setIs_follow(item.getIs_follow() == 1 ? 0 : 1);
        FollowViewHolder viewHolder = (FollowViewHolder) viewBinding.rvFlowList.findViewHolderForAdapterPosition(relatedPosition);
        if (viewHolder != null) {
            viewHolder.getAdapter().notifyItemChanged(position, "change");
        }
    }

    @Override
    public void onJoinGroupClick(int relatedPosition, int position, RespRecommendGroup item) {
        // Same pattern for groups: the current join state is sent as "0" or "1", then flipped
        // locally and the nested row rebound.
        commonPresenter.toggleJoin(item.getIs_join() == 0 ? "0" : "1", item.getContent_id());
        item.setIs_join(item.getIs_join() == 0 ? 1 : 0);
        GroupViewHolder viewHolder = (GroupViewHolder) viewBinding.rvFlowList.findViewHolderForAdapterPosition(relatedPosition);
        if (viewHolder != null) {
            viewHolder.getAdapter().notifyItemChanged(position, "change");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseEvent(PraiseEvent event) {
        // Finds the first item with the event's content id. For actionType 0 it is marked praised
        // (1) and its count goes up by one; otherwise it is marked 2 and its count goes down,
        // floored at 0. praiseType 37 skips the state change but still refreshes the row. Example:
        // count 1 with actionType 1 becomes 0, and the row shows the common_praise label.
        List<RespFocusFlow> list = adapter.getData();
        if (!ListUtils.isNotEmpty(list)) {
            return;
        }
        int position = 0;
        for (RespFocusFlow item : list) {
            if (item == null || TextUtils.isEmpty(item.getId()) || !TextUtils.equals(item.getId(), event.contentId)) {
                position++;
                continue;
            }
            if (event.praiseType != 37) {
                if (event.actionType == 0) {
                    item.setIsPraise(1);
                    item.setPraise_num(item.getPraise_num()+1);
                }else {
                    item.setIsPraise(2);
                    item.setPraise_num(item.getPraise_num() > 0 ? item.getPraise_num() - 1 : 0);
                }
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) viewBinding.rvFlowList.getLayoutManager();
            if (layoutManager != null) {
                View itemView = layoutManager.findViewByPosition(position);
                if (itemView != null) {
                    TextView tvLove = itemView.findViewById(R.id.tv_tools_love_num);
                    setLikeIcon(tvLove, item.getIsPraise() == 1 ? R.drawable.ic_like : R.drawable.ic_unlike);
                    if( item.getPraise_num()==null|| item.getPraise_num()==0){
                        tvLove.setText(ResourceUtils.getString(R.string.common_praise));
                    }else {
                        tvLove.setText(String.valueOf(item.getPraise_num()));
                    }
                    // Stops after the first attached match; a matching row with no attached view
                    // lets the loop go on.
                    return;
                }
            }
            position++;
        }
    }

    public final void setLikeIcon(TextView view, int iv) {
        Drawable drawable = DrawableUtils.getDrawable(ResourceUtils.getContext(),iv);
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onCommentClick(RespFocusFlow item) {
        try {
            // A new dialog is created for every click; failures while showing it are printed and
            // swallowed.
            commentsListDialog = new CommentsListDialog(item.getId(), String.valueOf(item.getComments_num()));
            commentsListDialog.show(getChildFragmentManager(), "CommentsListDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPraiseClick(int position, RespFocusFlow item) {
        commonPresenter.praise(item.getIsPraise() == 1 ? 1 : 0, item.getId());
    }

    @Override
    public void onVoteCommentClick(int position, RespFocusFlow item) {
        try {
            //投票评论
            commentsListDialog = new CommentsListDialog(item.getId(), String.valueOf(item.getComments_num()), item.getVote_data());
            commentsListDialog.show(getChildFragmentManager(), "CommentsListDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCoinClick(int position, RespFocusFlow item) {
        // The coin dialog opens only when user_can_coin_num is positive.
        if (item.getCoin_data().getUser_can_coin_num() <= 0) {
            int user_can_coin_num = item.getCoin_data().getUser_can_coin_num();
            int user_coin_num = item.getCoin_data().getUser_coin_num();
            if (user_can_coin_num <= 0) {

            } else {

            }
        } else {
            insertCoinsDialog = new InsertCoinsBottomSheetDialog(item.getCoin_data());
            insertCoinsDialog.show(getChildFragmentManager(), "InsertCoinsBottomSheetDialog");
            insertCoinsDialog.setCallBack(new InsertCoinsBottomSheetDialog.CoinsInsertListener() {
                @Override
                public void onCoinsInserted(int insertedCoins, boolean firstPraise) {
                    if (item.getCoin_data() == null) {
                        return;
                    }
                    // A first praise sends action 0, and later coin insertions send 2.
                    int actionType = firstPraise ? 0 : 2;
                    commonPresenter.doPraise(actionType, item.getId(), insertedCoins, new PraiseCallback() {
                        @Override
                        public void onPraise(int code, String msg) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) viewBinding.rvFlowList.getLayoutManager();
                            // When the reply comes and this was a first praise of an unpraised
                            // item, the local count goes up by one and the item is marked praised;
                            // the row view is not rebound here.
                            if (item.getIsPraise() != 1 && firstPraise) {
                                item.setPraise_num(item.getIsPraise() == 1 ? item.getPraise_num() - 1 : item.getPraise_num() + 1);
                                item.setIsPraise(1);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onShareClick(int position, RespFocusFlow item) {
        // Sharing requires login; logged-out users are sent to the login screen through the
        // router's login service.
        if (!UserManager.getInstance().isLogin()) {//未登录，跳转到登录界面
            //利用ARouter
            ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goLogin(activity);
            return;
        }
        if (item == null) {
            return;
        }
        sharePosition = position;
        // The dialog is reused until shareDismissCallback clears it, and setDefault resets its
        // options before new ones are added.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity, this);
        }
        shareDialog.setDefault();
        String shareTitle = "";
        // The title falls back from share_title to title to content, taken from the origin content
        // for forwarded items; when all are empty, a generic video or image title is used.
        if (item.isForward() && item.getOrigin_content() != null) {
            if (!TextUtils.isEmpty(item.getOrigin_content().getShare_title())) {
                shareTitle = item.getOrigin_content().getShare_title();
            } else if (!TextUtils.isEmpty(item.getOrigin_content().getTitle())) {
                shareTitle = item.getOrigin_content().getTitle();
            } else {
                shareTitle = item.getOrigin_content().getContent();
            }
        } else {
            if (!TextUtils.isEmpty(item.getShare_title())) {
                shareTitle = item.getShare_title();
            } else if (!TextUtils.isEmpty(item.getTitle())) {
                shareTitle = item.getTitle();
            } else {
                shareTitle = item.getContent();
            }
        }
        try {
            ShareInfoBean bean = new ShareInfoBean();
            boolean isReadOp = false;
            // Status "2" or "3" passes false to setWorkPass; any other status passes true.
            if (TextUtils.equals("2", item.getStatus()) || TextUtils.equals("3", item.getStatus())) {
                isReadOp = true;
            }
            bean.setWorkPass(!isReadOp);
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = item.isVideoType() ? ResourceUtils.getString(R.string.share_title_video) : ResourceUtils.getString(R.string.share_title_image);
            }

            // Dynamic items get dynamic_from with the author's nickname, works get work_from, and
            // anything else reuses the title as the description.
            String shareDesc = item.isDynamic() ? String.format(ResourceUtils.getString(R.string.dynamic_from), item.getUserInfo().getNickname()) :
                    item.isWork() ? String.format(ResourceUtils.getString(R.string.work_from), item.getUserInfo().getNickname()) : shareTitle;
            bean.setTitle(shareTitle);
            bean.setShare_desc(shareDesc);
            bean.setMaster_type(item.getMaster_type());
            bean.setType(item.getType());
            bean.setCover(item.getCover());
            if (item.getUserInfo() != null) {
                bean.setUser_uid(item.getUserInfo().getUid());
                bean.setUser_name(item.getUserInfo().getNickname());
                bean.setUser_img(item.getUserInfo().getProfile_image());
            }

            bean.setTime(item.getCreated_at());

            bean.setForward(item.isForward());
            // For forwarded items the origin fields come from the origin content and origin user;
            // otherwise the item itself fills the origin fields.
            if (item.isForward()) {
                bean.setForwardContent(item.getTitle());
                if (item.getOrigin_content() != null) {
                    bean.setOrigin_id(item.getOrigin_content().getId());
                    bean.setOrigin_cover(item.getOrigin_content().getCover());
                    if (item.getOrigin_content().isDynamic()) {
                        bean.setOrigin_title(item.getOrigin_content().getContent());
                    } else {
                        bean.setOrigin_title(item.getOrigin_content().isPoster() ? item.getOrigin_content().getContent() : item.getOrigin_content().getTitle());
                    }
                }
                if (item.getOrigin_userinfo() != null) {
                    bean.setOrigin_uid(item.getOrigin_userinfo().getUid());
                    bean.setOrigin_img(item.getOrigin_userinfo().getProfile_image());
                    bean.setOrigin_name(item.getOrigin_userinfo().getNickname());
                }
            } else {
                if (item.isDynamic()) {
                    bean.setOrigin_title(item.getContent());
                } else {
                    bean.setOrigin_title(item.isPoster() ? item.getContent() : item.getTitle());
                }
                bean.setOrigin_cover(item.getCover());
                if (item.getUserInfo() != null) {
                    bean.setOrigin_uid(item.getUserInfo().getUid());
                    bean.setOrigin_img(item.getUserInfo().getProfile_image());
                    bean.setOrigin_name(item.getUserInfo().getNickname());
                }
            }
            // The id is parsed as an int, or 0 when empty; a non-numeric id throws, is caught
            // below, and no dialog appears.
            bean.setId(!TextUtils.isEmpty(item.getId()) ? Integer.parseInt(item.getId()) : 0);
            // The user's own item gets delete only when isReview() is false; other users' items
            // get report and shield instead.
            if (TextUtils.equals(UserManager.getInstance().getUid(), item.getUserInfo().getUid())) {
                //是自己的作品没有举报层
                if (!item.isReview()) { //未审核通过的作品不显示删除
                    shareDialog.addDelete(true);
                }
            } else {
                shareDialog.addReport().addShield();
            }
            // Forward is added only when isReview() is false.
            if (!item.isReview()) { //未审核通过的作品不显示转发
                shareDialog.addForward();
            }
            // Share, private letter and copy are always added, then setDataShow shows the dialog
            // with the bean.
            shareDialog.addUmShare().addPrivateLetter().addCopy().setDataShow(getChildFragmentManager(), bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shareDismissCallback() {
        // Dropping the reference makes the next share click build a new dialog.
        if (shareDialog != null) {
            shareDialog = null;
        }
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public String getHengPingId() {
        return hengPingId;
    }

    public void showLoginGuide() {
        viewBinding.refreshList.finishLoadMore();
        showRecommendUser(false);
        hideEmpty();
        hideNoNet();

        // A ViewStub has a parent only until it is inflated, so the guide is inflated and bound
        // once and reused afterwards.
        if (viewBinding.emptyLogin.getParent() != null) {
            emptyBinding = EmptyViewBinding.bind(viewBinding.emptyLogin.inflate());
        }
        if (emptyBinding == null) {
            return;
        }
        emptyBinding.emptyLayout.setVisibility(View.VISIBLE);
        // The top padding places the guide at about 68% of the screen height; example: a 2000 px
        // screen gives 1360, minus 1257 px for 419 dp at density 3, minus a 75 px status bar,
        // leaving 28 px.
        int measureHeight = (int) (ScreenUtils.getScreenHeight() * 0.68);
        int liveHeight = ScreenUtils.dp2px(419.0F);
        int topPadding = measureHeight - liveHeight - StatusBarUtils.getStatusBarHeight(activity);
        emptyBinding.emptyLayout.setPadding(0, topPadding, 0, 0);
        // The login button opens the login screen through the router's login service.
        emptyBinding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //利用ARouter
                ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goLogin(activity);
            }
        });
    }
}
