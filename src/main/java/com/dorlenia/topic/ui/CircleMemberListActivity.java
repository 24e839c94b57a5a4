/*
 * Shows a topic's members as a paged list. initData checks the routed topic id and asks the
 * presenter for page 1. The presenter answers through showUserData, which on the first page may
 * lift the first three members into a podium-style header and put the rest in the adapter; later
 * pages are appended. Pull-to-refresh resets page to 1 and load-more increments it, and both reuse
 * the same loadMembers call with pageSize 15. Follow taps go through the presenter's followMember,
 * which reports back via showMember to mark that row. Header clicks read the shared members list,
 * so they act only once a first page with three or more entries has filled it.
 */
package com.dorlenia.topic.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespCircleMember;
import com.dorlenia.basebean.resp.RespTopicUserData;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.topic.R;
import com.dorlenia.topic.adapter.CircleMemberListAdapter;
import com.dorlenia.topic.contract.CircleMemberListContacts;
import com.dorlenia.topic.presenter.CircleMemberListPresenter;
import com.dorlenia.topic.view.dialog.TopicUserRuleDialog;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.norberex.basecore.util.DrawableUtils;

import io.reactivex.functions.Consumer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.dorlenia.topic.databinding.CircleMemberHeaderBinding;
import com.dorlenia.topic.databinding.CircleMemberListBinding;

@Route(path = "/topic/CircleMemberListActivity")
public class CircleMemberListActivity extends BaseBindingActivity<CircleMemberListBinding, CircleMemberListContacts.IView, CircleMemberListPresenter> implements CircleMemberListContacts.IView, OnRefreshListener, OnLoadMoreListener {
    public CircleMemberListAdapter adapter;
    /**
     * Parsed with Integer.parseInt on every load, so a non-empty value must be a decimal integer.
     */
    @Autowired(name = "topic_detail_id")
    public String topicDetailId = "";
    /**
     * The three header members in display order: index 0 first, 1 second, 2 third. Null until a
     * first page with three or more entries arrives, and emptied on refresh.
     */
    public List<RespCircleMember> members;
    /**
     * Page number is 1-based. showUserData checks page == 1 to choose between replacing the list
     * and appending to it.
     */
    public int page = 1;
    public final int pageSize = 15;
    public CircleMemberHeaderBinding headerBinding;

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public CircleMemberListBinding getViewBinding() {
        return CircleMemberListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.topic_user));
        // The secondary title action opens the rule dialog on each tap.
        setSecTitle(ResourceUtils.getString(R.string.rule), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicUserRuleDialog dialog = new TopicUserRuleDialog(CircleMemberListActivity.this);
                dialog.show();
            }
        });
        // Kept so the listeners and showUserData can reach the header views directly.
        headerBinding = viewBinding.header;
        viewBinding.recyclerView.setBackgroundColor(DrawableUtils.getColor(this, R.color.c9));
        // The adapter starts with no rows; showUserData fills it.
        adapter = new CircleMemberListAdapter(null);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(adapter);

    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // Only this child id is registered, so the child-click listener below fires only for the
        // follow button.
        adapter.addChildClickViewIds(R.id.m_user_followed);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                RespCircleMember member = (RespCircleMember) adapter.getData().get(position);
                // 关注这个人
                if (view.getId() == R.id.m_user_followed && !member.isFollowing()) {
                    // The uid must parse as an int. Rows already followed are skipped, so a second
                    // tap sends no new request. The position and member go along so showMember can
                    // update that same row.
                    getPresenter().followMember(Integer.parseInt(member.getUid()), 0, position, member);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the tapped row's user home, passing the uid and follow source 2.
                ARouter.getInstance().build("/user/UserHomeActivity")
                        .withString("key_person_uid",
                                ((RespCircleMember) CircleMemberListActivity.this.adapter.getData().get(position)).getUid())
                        .withInt("key_follow_source", 2)
                        .navigation();
            }
        });
        /**
         * 头部的点击事件
         */
        // 第二个成员的头像
        headerBinding.secondAvatar.setOnClickListener(this::openCenterMember);
        // throttleFirst drops taps within one second of an accepted tap. bindLifecycle ties the
        // stream to this screen's lifecycle, and addDisposable keeps the subscription for
        // disposal.
        addDisposable(RxView.clicks(headerBinding.secondNickname)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 第二个成员的昵称
                        if (members != null && members.size() > 0) {
                            // Index 1 is the second member. members holds either nothing or three
                            // entries, so size > 0 guarantees it exists.
                            ARouter.getInstance().build("/user/UserHomeActivity")
                                    .withString("key_person_uid",
                                            members.get(1).getUid())
                                    .withInt("key_follow_source", 2)
                                    .navigation();
                        }
                    }
                }));
        // 第一个成员的头像
        headerBinding.firstAvatar.setOnClickListener((View view) -> {
            // Needs at least two entries before reading index 0.
            if (members != null && members.size() >= 2) {
                ARouter.getInstance().build("/user/UserHomeActivity")
                        .withString("key_person_uid",
                                members.get(0).getUid())
                        .withInt("key_follow_source", 2)
                        .navigation();
            }
        });
        addDisposable(RxView.clicks(headerBinding.firstNickname)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 第一个成员的昵称
                        if (members != null && members.size() >= 2) {
                            ARouter.getInstance().build("/user/UserHomeActivity")
                                    .withString("key_person_uid",
                                            members.get(0).getUid())
                                    .withInt("key_follow_source", 2)
                                    .navigation();
                        }
                    }
                }));
        // 第三个成员的头像
        headerBinding.thirdAvatar.setOnClickListener((View view) -> {
            // Needs three entries before reading index 2.
            if (members != null && members.size() >= 3) {
                ARouter.getInstance().build("/user/UserHomeActivity")
                        .withString("key_person_uid",
                                members.get(2).getUid())
                        .withInt("key_follow_source", 2)
                        .navigation();
            }
        });
        // Same one-second throttle as the other nickname clicks, here for the third member.
        addDisposable(RxView.clicks(headerBinding.thirdNickname)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 第三个成员的昵称
                        if (members != null && members.size() >= 3) {
                            ARouter.getInstance().build("/user/UserHomeActivity")
                                    .withString("key_person_uid",
                                            members.get(2).getUid())
                                    .withInt("key_follow_source", 2)
                                    .navigation();
                        }
                    }
                }));
    }

    @Override
    public void initData() {
        super.initData();
        // A null or empty id closes the screen without loading anything. Otherwise page 1 is
        // requested.
        if (TextUtils.isEmpty(topicDetailId)) {
            this.finish();
        } else {
            getPresenter().loadMembers(Integer.parseInt(topicDetailId), page, pageSize);
        }
    }

    @Override
    public CircleMemberListPresenter createPresenter() {
        return new CircleMemberListPresenter(this);
    }

    @Override
    public CircleMemberListContacts.IView createView() {
        return this;
    }

    /**
     * 打开第二个成员的主页
     */
    private void openCenterMember(View view) {
        // Handles the second avatar. members is either empty or holds three entries, so a
        // non-empty list has index 1.
        if (members != null && members.size() > 0) {
            ARouter.getInstance().build("/user/UserHomeActivity")
                    .withString("key_person_uid",
                            members.get(1).getUid())
                    .withInt("key_follow_source", 2)
                    .navigation();

        }
    }

    @Override
    public void showUserData(RespTopicUserData userData) {
        // The first page rebuilds the header and replaces all rows; later pages only append.
        if (page == 1) {
            // When is_list is set, every entry goes into the plain list and the header stays
            // hidden.
            if (!userData.isIs_list()) {
                headerBinding.topMembersLayout.setVisibility(View.VISIBLE);
                // With fewer than three entries the header is hidden and every entry becomes a row.
                if (userData.getList() == null || userData.getList().size() < 3) {
                    headerBinding.topMembersLayout.setVisibility(View.GONE);
                    adapter.setList(userData.getList());
                    viewBinding.emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    // The early return skips the combined visibility check below, since the header
                    // is hidden here anyway.
                    return;
                }
                // Example: with 10 entries, entries 0 to 2 fill the header and entries 3 to 9
                // become 7 adapter rows.
                members = new ArrayList<>();
                members.add(userData.getList().get(0));
                members.add(userData.getList().get(1));
                members.add(userData.getList().get(2));
                ImageLoaderHelper.circlePhoto(
                        userData.getList().get(0).getProfile_image(), headerBinding.firstAvatar, null, true);
                ImageLoaderHelper.circlePhoto(
                        userData.getList().get(1).getProfile_image(), headerBinding.secondAvatar, null, true);
                ImageLoaderHelper.circlePhoto(
                        userData.getList().get(2).getProfile_image(), headerBinding.thirdAvatar, null, true);
                headerBinding.secondNickname.setText(userData.getList().get(1).getNickname());
                headerBinding.firstNickname.setText(userData.getList().get(0).getNickname());
                headerBinding.thirdNickname.setText(userData.getList().get(2).getNickname());

                headerBinding.secondTitle.setText(userData.getList().get(1).getTitle());
                headerBinding.firstTitle.setText(userData.getList().get(0).getTitle());
                headerBinding.thirdTitle.setText(userData.getList().get(2).getTitle());
                // subList(3, size) skips the three header entries.
                adapter.setList(userData.getList().subList(3, userData.getList().size()));
            } else {
                headerBinding.topMembersLayout.setVisibility(View.GONE);
                adapter.setList(userData.getList());
            }

        } else {
            // A null list on a later page adds nothing, and the header and members stay as they
            // were.
            if (userData.getList() != null) {
                adapter.addData(userData.getList());
            }
        }
        // Visibility follows the rows held by the adapter and the header: the empty view shows
        // only when no page has added any row and no top member is shown.
        viewBinding.emptyView.setVisibility(adapter.getData().isEmpty()
                && headerBinding.topMembersLayout.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMember(int position, RespCircleMember member) {
        // Marks the member object as followed, then replaces the row at the position captured when
        // it was tapped so the adapter redraws it.
        member.setFollowing(true);
        adapter.setData(position, member);
    }

    @Override
    public void changeTheme(boolean isDay) {
        // Does nothing while the binding is not set.
        if (viewBinding != null) {
            if (isDay) {
                viewBinding.recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.c9));
            } else {
                viewBinding.recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.c9_dark));
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both indicators stop at once, before the request returns, so they never wait on the
        // result.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        page = 1;
        // Page 1 makes showUserData replace the rows and rebuild the header.
        getPresenter().loadMembers(Integer.parseInt(topicDetailId), page, pageSize);
        if (members != null) {
            // Clearing makes header taps do nothing until a new first page refills the list.
            members.clear();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The page is incremented before the request. For example, the first load-more asks for
        // page 2 with size 15, and showUserData appends the result.
        page++;
        getPresenter().loadMembers(Integer.parseInt(topicDetailId), page, pageSize);
    }
}
