package com.dorlenia.news.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.basebean.resp.RespChattingMsg;
import com.dorlenia.basebean.resp.RespChattingSys;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.news.R;
import com.dorlenia.news.views.BadgeHelper;

import com.dorlenia.news.adapter.ChatListAdapter;

import com.dorlenia.news.databinding.NewsFragmentBinding;
import com.dorlenia.news.databinding.NewsHeaderBinding;

import com.norberex.basecore.util.DrawableUtils;

import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;



import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.user.UserManager;

import com.dorlenia.news.utils.NewsScreenHelper;
import com.norberex.basecore.util.NotificationUtils;


/**
 * 消息
 */
@Route(path = "/news/NewsFragment")
public class NewsFragment extends BaseBindingFragment<NewsFragmentBinding, NewsContract.ViewI, NewsPresenter>
        implements NewsContract.ViewI {

    /**
     * Assigned in initView from the news header binding, so it stays null until then.
     */
    public NewsHeaderBinding headerBinding;
    /**
     * Created in initView; the row click, swipe menu and list callbacks all read it.
     */
    public ChatListAdapter adapter;
    /**
     * Each badge is built on the first entry of its type and reused afterwards, so an icon never
     * gets a second badge.
     */
    public BadgeHelper systemBadge;
    public BadgeHelper attentionBadge;
    public BadgeHelper commentBadge;
    public BadgeHelper likeBadge;
    /**
     * Created on the first "all read" tap and reused for later taps.
     */
    public TwoOptionDialog dialog;
    /**
     * True while the fragment is shown. onResume refreshes the notification banner only while this
     * is set.
     */
    public boolean visible = false;
    /**
     * Adds one delete item to every row's right-side menu. The menu click handler in initView acts
     * only on direction -1 and menu position 0.
     */
    public final SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColor(DrawableUtils.getColor(activity, R.color.c45))
                    .setImage(R.drawable.ic_chat_remove_dark)
                    .setTextColor(Color.WHITE)
                    .setWidth(ResourceUtils.getDimension(R.dimen.dp_72));
            // Only the right menu gets an item, so swiping the other way shows nothing.
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    @Override
    public NewsPresenter createPresenter() {
        return new NewsPresenter();
    }

    @Override
    public NewsFragmentBinding getViewBinding(LayoutInflater inflater) {
        return NewsFragmentBinding.inflate(inflater);
    }

    /**
     * system_type 0 to 3 feed the system, follow, comment and like header rows. Other types are
     * ignored. A later entry of the same type overwrites an earlier one. Empty content falls back
     * to a placeholder string.
     */
    @Override
    public void showSystemMessages(List<RespChattingSys> list) {
        for (RespChattingSys sys : list) {
            if (sys.getSystem_type() == 0) {
                // The badge is bound to its icon only once; later calls just update the unread
                // number.
                if (systemBadge == null) {
                    systemBadge = new BadgeHelper(getContext())
                            .setBadgeType(1)
                            .setBadgeColor(ResourceUtils.getColor(R.color.c10))
                            .setBadgeTextColor(ResourceUtils.getColor(R.color.c11))
                            .setBadgeMargins(0, 0, 3, 0)
                            .setBadgeTextSize(10)
                            .setBadgeOverlap(false);
                    systemBadge.bindToTargetView(headerBinding.systemIcon);
                }
                systemBadge.setBadgeNumber(sys.getUnread());
                headerBinding.systemContent.setText(TextUtils.isEmpty(sys.getContent()) ? ResourceUtils.getString(R.string.no_system_notification) : sys.getContent());
            } else if (sys.getSystem_type() == 1) {
                if (attentionBadge == null) {
                    attentionBadge = new BadgeHelper(getContext())
                            .setBadgeType(1)
                            .setBadgeColor(ResourceUtils.getColor(R.color.c10))
                            .setBadgeTextColor(ResourceUtils.getColor(R.color.c11))
                            .setBadgeMargins(0, 0, 3, 0)
                            .setBadgeTextSize(10)
                            .setBadgeOverlap(false);
                    attentionBadge.bindToTargetView(headerBinding.followIcon);
                }
                attentionBadge.setBadgeNumber(sys.getUnread());
                headerBinding.followContent.setText(TextUtils.isEmpty(sys.getContent()) ? ResourceUtils.getString(R.string.no_new_attention) : sys.getContent());
            } else if (sys.getSystem_type() == 2) {
                if (commentBadge == null) {
                    commentBadge = new BadgeHelper(getContext())
                            .setBadgeType(1)
                            .setBadgeColor(ResourceUtils.getColor(R.color.c10))
                            .setBadgeTextColor(ResourceUtils.getColor(R.color.c11))
                            .setBadgeMargins(0, 0, 3, 0)
                            .setBadgeTextSize(10)
                            .setBadgeOverlap(false);
                    commentBadge.bindToTargetView(headerBinding.commentIcon);
                }
                commentBadge.setBadgeNumber(sys.getUnread());
                headerBinding.commentContent.setText(TextUtils.isEmpty(sys.getContent()) ? ResourceUtils.getString(R.string.no_new_comment) : sys.getContent());
            } else if (sys.getSystem_type() == 3) {
                if (likeBadge == null) {
                    likeBadge = new BadgeHelper(getContext())
                            .setBadgeType(1)
                            .setBadgeColor(ResourceUtils.getColor(R.color.c10))
                            .setBadgeTextColor(ResourceUtils.getColor(R.color.c11))
                            .setBadgeMargins(0, 0, 3, 0)
                            .setBadgeTextSize(10)
                            .setBadgeOverlap(false);
                    likeBadge.bindToTargetView(headerBinding.praiseIcon);
                }
                likeBadge.setBadgeNumber(sys.getUnread());
                headerBinding.praiseContent.setText(TextUtils.isEmpty(sys.getContent()) ? ResourceUtils.getString(R.string.no_likes_received) : sys.getContent());
            }
        }
    }

    @Override
    @SuppressLint("AutoDispose")
    public void initListener() {
        super.initListener();
        adapter.setItemOnClickListener((index, data, view) -> openChat(index, data, view));
        // Pull-to-refresh goes through reloadData, which resets to page 1 so the list is replaced
        // rather than appended.
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (getPresenter() == null) return;
                getPresenter().loadChatList();
            }
        });
        // throttleFirst drops taps within one second of the first one, so a double tap opens the
        // screen once. bindLifecycle ties each subscription to the fragment's lifecycle.
        RxView.clicks(headerBinding.systemItem)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(NewsFragment::openSysNotification);
        RxView.clicks(headerBinding.followItem)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(NewsFragment::openFollowMe);
        RxView.clicks(headerBinding.praiseItem)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(NewsFragment::openPraiseMe);
        RxView.clicks(headerBinding.commentItem)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(NewsFragment::openComment);
        RxView.clicks(viewBinding.openNotification)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::openNotificationSettings);
        RxView.clicks(viewBinding.closeNotification)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::dismissNotificationBanner);
        RxView.clicks(viewBinding.searchFriend)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(NewsFragment::openSearchFriend);
        // Asks for confirmation first. The cancel button only closes the dialog, and the confirm
        // button triggers markAllRead.
        RxView.clicks(viewBinding.allRead)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (dialog == null) {
                            dialog = new TwoOptionDialog(activity);
                        }
                        dialog.showConfirm(ResourceUtils.getString(R.string.news_all_read),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                }, ResourceUtils.getString(R.string.common_cancel),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // On success the presenter posts an unread count of 0 and
                                        // reloads the list from page 1.
                                        getPresenter().markAllRead();
                                        dialog.dismiss();
                                    }
                                }, ResourceUtils.getString(R.string.common_sure));
                    }
                });
    }

    /**
     * Static, so it uses only its arguments. Null data is ignored, and a logged-out user is sent
     * to login instead. An empty id is passed as chat id 0.
     */
    public static void openChat(int index, RespChattingMsg data, View view) {
        if (data == null) return;

        if (UserManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/news/NewsChatActivity")
                    .withString("key_chat_another_uid", String.valueOf(data.getFriend_id()))
                    .withInt("key_chat_id", TextUtils.isEmpty(data.getId()) ? 0 : Integer.parseInt(data.getId()))
                    .withString("key_chat_avatar", data.getPicture())
                    .withString("key_chat_nickname", data.getNickname())
                    .navigation();
        } else {
            ARouter.getInstance().build("/login/PerLoginActivity").navigation();
        }
    }

    public static void openSysNotification(Object o) throws Exception {
        ARouter.getInstance().build("/news/SysNotificationActivity").navigation();
    }

    public static void openFollowMe(Object o) throws Exception {
        ARouter.getInstance().build("/news/FollowMeActivity").navigation();
    }

    public static void openPraiseMe(Object o) throws Exception {
        ARouter.getInstance().build("/news/PraiseMeActivity").navigation();
    }

    public static void openComment(Object o) throws Exception {
        ARouter.getInstance().build("/news/CommentActivity").navigation();
    }

    /**
     * Starting the settings screen can fail, so any exception is caught and printed rather than
     * crashing the tap. On API 26+ it opens the app details page by package URI; below that it
     * uses the notification settings action with package and uid extras.
     */
    private void openNotificationSettings(Object o) throws Exception {
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the dismiss time, so updateNotificationBanner keeps the banner hidden for three days
     * from now.
     */
    private void dismissNotificationBanner(Object o) throws Exception {
        long currentTimeMillis = DateFormatter.getCurrentTime();
        SpHelper.getInstance().putLong("key_notification_show_time", currentTimeMillis);
        viewBinding.notificationBanner.setVisibility(View.GONE);
    }

    public static void openSearchFriend(Object o) throws Exception {
        if (UserManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/news/NewsSearchFriendActivity").navigation();
        } else {
            ARouter.getInstance().build("/login/PerLoginActivity").navigation();
        }
    }

    /**
     * With notifications enabled the banner is always hidden. With them disabled it is shown only
     * once three days have passed since the last dismiss; otherwise its visibility is left
     * unchanged.
     */
    public final void updateNotificationBanner() {
        if (!NotificationUtils.isNotificationEnabled(activity)) {
            // A default of 0 means the banner was never dismissed, so the elapsed-time check
            // passes and it is shown.
            long lastShowTime = SpHelper.getInstance().getLong("key_notification_show_time", 0L);
            long currentTimeMillis = DateFormatter.getCurrentTime();
            // show the banner again at most once every three days
            if (currentTimeMillis - lastShowTime >= 259200000L) {
                viewBinding.notificationBanner.setVisibility(View.VISIBLE);
            }
        } else {
            viewBinding.notificationBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View view) {
        visible = true;
        headerBinding = viewBinding.newsHeader;
        NewsScreenHelper.getInstance().onNewsShown();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBinding.titleBar.getLayoutParams();
        // The top margin equals the status bar height, which keeps the title bar below the status
        // bar.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(activity);
        viewBinding.titleBar.setLayoutParams(layoutParams);
        viewBinding.recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                int menuPosition = menuBridge.getPosition();
                // Guards against a menu click arriving while the list is empty.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() != 0) {
                    RespChattingMsg data = adapter.getData().get(position);
                    if (direction == -1 && menuPosition == 0) {
                        // The row is removed locally at once and is not tied to the server reply;
                        // the presenter ignores the delete result.
                        getPresenter().deleteChat(data.getFriend_id());
                        adapter.removeItem(position);
                    }
                }
            }
        });
        viewBinding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        adapter = new ChatListAdapter(getActivity());
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recyclerView.setAdapter(adapter);
    }

    /**
     * setPage(1) must come before loadChatList, because the request reads the page and
     * showChatMessages uses page 1 to decide whether to replace the list.
     */
    public final void reloadData() {
        getPresenter().loadUnreadCount();
        getPresenter().setPage(1);
        getPresenter().loadChatList();
    }

    @Override
    public void showChatMessages(List<RespChattingMsg> list) {
        if (getPresenter() == null) return;
        // The presenter increments the page only after this call, so getPage still holds the page
        // just loaded. Page 1 replaces the rows and any later page is appended.
        if (getPresenter().getPage() == 1) {
            adapter.setData(list);
            viewBinding.refreshLayout.finishRefresh(true);
        } else {
            adapter.addData(list);
            viewBinding.refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Becoming visible again reloads the data and notifies the screen helper. Hiding only clears
     * the visible flag.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            visible = true;
            reloadData();
            NewsScreenHelper.getInstance().onNewsShown();
        } else {
            visible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, but the banner is rechecked only while the fragment is visible.
        reloadData();
        if (visible) {
            updateNotificationBanner();
        }
    }

    @Override
    public void finishRefresh() {
        // Called for a null response or data, an empty chat page, or a failed request.
        if (getPresenter() == null) return;
        viewBinding.refreshLayout.finishRefresh(false);
        viewBinding.refreshLayout.finishLoadMore(false);
    }
}
