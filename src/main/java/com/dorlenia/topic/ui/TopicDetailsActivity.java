/*
 * Shows a topic home screen. It has a header with the name, summary, member and manager rankings
 * and proclamations, and a tabbed pager with an "all" feed plus one feed per sub-column. Launch
 * extras fill shopTopicId, taskType and shopTopicUnread. initView builds the bindings and the
 * proclamation adapter that initListener needs, so it must run first, and initData asks the
 * presenter to load the topic. The presenter answers through showTopicInfo, showSubColumns,
 * showProclamations, showStatus2 and showErrorCode, and several handlers reread the cached topic
 * info from getPresenter().getTopicInfo(). Join, share, publish and column actions either route to
 * other screens or call back into the presenter.
 */
package com.dorlenia.topic.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.reuse.share.callback.ShareDismissCallback;
import com.norberex.reuse.share.contracts.ShareContacts;
import com.norberex.reuse.share.ui.ShareDialog;
import com.dorlenia.basebean.resp.RespMasterInfo;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;
import com.dorlenia.basebean.resp.RespTopicProclamation;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.topic.R;
import com.dorlenia.topic.adapter.ProclamationAdapter;
import com.dorlenia.topic.adapter.UserListAdapter;
import com.dorlenia.topic.bean.RespShopTopicInfo;
import com.dorlenia.topic.contract.TopicDetailsContracts;
import com.dorlenia.topic.presenter.TopicDetailsPresenter;
import com.dorlenia.topic.view.dialog.TopicColumnSelectorDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.dorlenia.common.user.UserManager;
import com.dorlenia.common.event.EventBusHelper;
import com.dorlenia.common.databinding.BackBarBinding;
import com.dorlenia.topic.databinding.TopicHeaderBinding;
import com.dorlenia.topic.databinding.ActivityTopicDetailsBinding;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.callback.LoginNavigationCallback;
import com.dorlenia.common.adapter.ActiveFragmentAdapter;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.rx.ObservableWrapper;
import com.norberex.basecore.util.DrawableUtils;
import com.norberex.basecore.util.GsonUtils;
import com.norberex.basecore.util.ListUtils;
import com.norberex.basecore.util.NumberUtils;
import com.norberex.constant.app.HttpCode;

/**
 * @Describe 圈子首页
 */
@Route(path = "/topic/TopicDetailsActivity")
public class TopicDetailsActivity extends BaseBindingActivity<ActivityTopicDetailsBinding, TopicDetailsContracts.IView, TopicDetailsPresenter> implements TopicDetailsContracts.IView, ShareContacts.IView, ShareDismissCallback {
    /**
     * Taken from the main binding in initView; initListener and showTopicInfo dereference it, so
     * both must run after initView.
     */
    public TopicHeaderBinding headerBinding;
    /**
     * Stays null until showErrorView first inflates the error stub, then holds that inflated view
     * for reuse.
     */
    public BackBarBinding errorBinding;
    /**
     * Pager pages, kept index-aligned with titles: index 0 is the all feed and index i is
     * sub-column i-1. Nulled in onDestroy.
     */
    public List<Fragment> fragments;
    /**
     * Tab labels read by position by the tab mediator and handed to the column selector, so they
     * must match fragments in order and length.
     */
    public List<String> titles;
    /**
     * Filled from the launch Intent under this key; showShareDialog parses it with
     * Integer.parseInt, so it must be numeric or empty there.
     */
    @Autowired(name = "key_shop_topic_id")
    public String shopTopicId;
    @Autowired(name = "key_task_type")
    public String taskType;
    /**
     * False when the extra is absent; when true, each loaded topic info posts a home topic list
     * event.
     */
    @Autowired(name = "key_shop_topic_unread")
    public boolean shopTopicUnread;
    public ProclamationAdapter proclamationAdapter;
    /**
     * Last page index reported by the pager callback; the column selector opens with it marked.
     */
    public int currentPage;
    /**
     * Created lazily on share and cleared by shareDismissCallback, so a dismissal leads to a fresh
     * dialog on the next share.
     */
    public ShareDialog shareDialog;
    public TwoOptionDialog twoOptionDialog;
    public TopicColumnSelectorDialog columnSelectorDialog;
    /**
     * Cached in initView for the app bar listener and cleared in onDestroy, which is why the
     * listener null-checks it.
     */
    public Window window;
    /**
     * Rebuilds the pager from the sub-column list: empties and reuses the lists, adds the all
     * feed, adds one feed per sub-column, then attaches a new adapter and mediator. The
     * presenter's topic info and group must be loaded, since the all feed reads its content count
     * string. Any exception is printed and swallowed, so a failure before setAdapter leaves the
     * lists partly rebuilt and no new adapter attached.
     */
    @Override
    public void showSubColumns(boolean orderStatus, boolean defaultOrder, ArrayList<RespShopTopicSubColumn> subColumn) {
        // The "all" page is extra, so the limit is one less than the page count. For example, four
        // sub-columns make five pages and a limit of four; ViewPager2 takes no limit below one.
        viewBinding.viewPager.setOffscreenPageLimit(Math.max(1, subColumn.size()));
        try {
            // Lists are emptied in place rather than replaced; old tabs are removed only when old
            // titles existed, so the mediator starts from an empty tab row.
            if (fragments != null && fragments.size() != 0) {
                fragments.clear();
            }
            if (titles != null && titles.size() != 0) {
                titles.clear();
                viewBinding.tabLayout.removeAllTabs();
            }
            if (null == titles) {
                titles = new ArrayList<>();
            }
            if (null == fragments) {
                fragments = new ArrayList<>();
            }
            // Page 0 is always the all feed, so sub-column pages start at index 1.
            titles.add(ResourceUtils.getString(R.string.active_all));
            // Built through the router by path; the cast expects the route to resolve to a
            // Fragment.
            fragments.add((Fragment) ARouter.getInstance()
                    .build("/topic/ActiveHeaderFlowFragment")
                    .withString("key_cateId_id", shopTopicId)
                    .withInt("key_type", 1)
                    .withBoolean("key_shop_topic_unread", shopTopicUnread)
                    .withString("key_task_type", taskType)
                    .withInt("topic_detail_type", 5)
                    .withInt("key_focus_from", 1)
                    .withString("all_content_count", getPresenter().getTopicInfo().getGroup().getContent_count_str())
                    .navigation());
            // With no sub-columns only the all page is built.
            if (ListUtils.isNotEmpty(subColumn)) {
                for (RespShopTopicSubColumn data : subColumn) {
                    titles.add(data.name);
                    // Integer.parseInt throws NumberFormatException on a non-numeric id; the catch
                    // below swallows it and the loop stops at that sub-column.
                    Fragment fragment = (Fragment) ARouter.getInstance()
                            .build("/home/FocusFlowFragment")
                            .withString("key_cateId_id", shopTopicId)
                            .withInt("key_sub_id", Integer.parseInt(data.id))
                            .withInt("key_orderType", 0)
                            .withInt("key_focus_from", 1)
                            .withInt("key_type", 5)
                            .navigation();
                    fragments.add(fragment);
                }
            }

            // A new adapter per call, so every reload replaces all page fragments.
            ActiveFragmentAdapter activeFragmentAdapter = new ActiveFragmentAdapter(
                    getSupportFragmentManager(),
                    getLifecycle(), fragments);
            viewBinding.viewPager.setAdapter(activeFragmentAdapter);
            // Each tab is named from titles at the same position, e.g. position 2 shows the second
            // sub-column's name.
            new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    tab.setText(titles.get(position));
                }
            }).attach();
            // Shown only past five pages: five sub-columns give six pages and show it, four give
            // five pages and hide it.
            viewBinding.columnButton.setVisibility(fragments.size() > 5 ? View.VISIBLE : View.GONE);
            // Only orderStatus decides the start page: true opens page 1, the first sub-column,
            // and false opens page 0; defaultOrder does not change the result.
            if (orderStatus && defaultOrder) {
                viewBinding.viewPager.setCurrentItem(1);
            } else if (!orderStatus && defaultOrder) {
                viewBinding.viewPager.setCurrentItem(0);
            } else if (orderStatus && !defaultOrder) {
                viewBinding.viewPager.setCurrentItem(1);
            } else {
                viewBinding.viewPager.setCurrentItem(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ends a running pull-to-refresh as failed. For the no-permission code it shows the in-page
     * error view; for any other code it toasts the message and leaves the screen.
     */
    @Override
    public void showStatus2(String errorMsg, int errorCode) {
        if (viewBinding.refreshLayout.isShown()) {
            viewBinding.refreshLayout.finishRefresh(false);
        }
        if (errorCode == HttpCode.CODE_HTTP_NO_PERMISSION) {
            showErrorView(errorMsg);
        } else {
            ToastUtils.showShort(errorMsg);
            onBackPressed();
        }
    }

    @Override
    public TopicDetailsPresenter createPresenter() {
        return new TopicDetailsPresenter();
    }

    @Override
    public TopicDetailsContracts.IView createView() {
        return this;
    }

    @Override
    public ActivityTopicDetailsBinding getViewBinding() {
        return ActivityTopicDetailsBinding.inflate(getLayoutInflater());
    }

    /**
     * Writes the status into the cached group so later reads, such as the share dialog and the
     * share-follow event, see it. Status 1 hides the join button and any other value shows it.
     * Needs loaded topic info.
     */
    @Override
    public void showErrorCode(int status) {
        getPresenter().getTopicInfo().getGroup().setMember_status(status);
        viewBinding.joinButton.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * The stub has a parent only until it is inflated, so setup runs on the first call only. Later
     * calls keep the first message and just make the cached view visible again.
     */
    public void showErrorView(String error) {
        if (viewBinding.errorStub.getParent() != null) {
            errorBinding = BackBarBinding.bind(viewBinding.errorStub.inflate());
            errorBinding.backButton.setPadding(0, ResourceUtils.getDimension(R.dimen.dp_16), 0, 0);
            errorBinding.message.setText(error);
            // Back on the error view goes through onBackPressed, like the other error path in
            // showStatus2.
            ObservableWrapper.clicks(errorBinding.backButton).throttleFirst(1, TimeUnit.SECONDS).as(this.<Object>bindLifecycle()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    onBackPressed();
                }
            });
            ObservableWrapper.clicks(errorBinding.actionButton).throttleFirst(1, TimeUnit.SECONDS).as(this.<Object>bindLifecycle()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                }
            });

        }
        if (null != errorBinding) {
            errorBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds share content from the cached group, with empty strings and status 0 when topic info
     * or its group is missing. An empty summary is replaced by a default string, and the title
     * puts the group name into a template.
     */
    public final void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity, this);
        }
        String content;
        String img;
        String title;
        int status;
        if (getPresenter().getTopicInfo() != null && getPresenter().getTopicInfo().getGroup() != null) {
            img = getPresenter().getTopicInfo().getGroup().getBackground_image();
            content = TextUtils.isEmpty(getPresenter().getTopicInfo().getGroup().getSummary()) ?
                    ResourceUtils.getString(R.string.topic_find_topic)
                    : getPresenter().getTopicInfo().getGroup().getSummary();
            title = String.format(ResourceUtils.getString(R.string.topic_recommend), getPresenter().getTopicInfo().getGroup().getName());
            status = getPresenter().getTopicInfo().getGroup().getMember_status();
        } else {
            content = "";
            img = "";
            title = "";
            status = 0;
        }
        // Integer.parseInt below needs a number, so an empty or null id becomes "0". This rewrites
        // the field, so later loads and navigations also use "0". A non-numeric id still throws
        // NumberFormatException.
        if (TextUtils.isEmpty(shopTopicId)) {
            shopTopicId = "0";
        }
        shareDialog.addUmShare(title, img, content)
                .addCopy().addJoin(status)
                .setDataShow(getSupportFragmentManager(),
                        Integer.parseInt(shopTopicId), "20", "0");
    }

    /**
     * Switches the proclamation area's background color and both rounded backgrounds together for
     * the given mode; does nothing before the binding exists.
     */
    @Override
    public void changeTheme(boolean isNight) {
        if (null != viewBinding) {
            if (isNight) {
                viewBinding.proclamationBackground.setBackgroundColor(ResourceUtils.getColor(R.color.c24));
                viewBinding.emptyProclamation.setBackground(ResourceUtils.getDrawable(R.drawable.bg_c9_16r));
                viewBinding.proclamationList.setBackground(ResourceUtils.getDrawable(R.drawable.bg_c9_16r));
            } else {
                viewBinding.proclamationBackground.setBackgroundColor(ResourceUtils.getColor(R.color.c24_dark));
                viewBinding.emptyProclamation.setBackground(ResourceUtils.getDrawable(R.drawable.bg_c9_16r_dark));
                viewBinding.proclamationList.setBackground(ResourceUtils.getDrawable(R.drawable.bg_c9_16r_dark));
            }
        }
    }

    /**
     * Fills the header from a loaded topic. It removes the loading placeholders shown in initView,
     * ends the refresh, sets texts and images, and shows or hides the join button and both ranking
     * rows. Each call creates new list adapters, so a refresh rebuilds the rankings.
     */
    @Override
    public void showTopicInfo(RespShopTopicInfo info) {
        hideBroccoliView();
        // Runs on every load, including pull-to-refresh, because shopTopicUnread is never reset
        // here.
        if (shopTopicUnread) {
            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_HOME_TOPIC_LIST));
        }
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.topicName.setText(info.getGroup().getName());
        viewBinding.toolbarTitle.setText(info.getGroup().getName());
        viewBinding.topicSummary.setText(info.getGroup().getSummary());
        // The raw user count goes through NumberUtils.formatCount before it is placed into the
        // joined-count template.
        viewBinding.joinedCount.setText(String.format(ResourceUtils.getString(R.string.topic_joined_num), NumberUtils.formatCount(info.getGroup().getUsers_count())));
        ImageLoaderHelper.normalImage(info.getGroup().getBackground_image(), viewBinding.backgroundImage);
        ImageLoaderHelper.normalImage(info.getGroup().getAdvert(), viewBinding.advertImage, 8.0F);
        int member_status = info.getGroup().getMember_status();
        // Same rule as showErrorCode: status 1 hides the join button, anything else shows it.
        viewBinding.joinButton.setVisibility(member_status == 1 ? View.GONE : View.VISIBLE);
        // The member row needs a rank with a non-empty cover list; otherwise both the row and its
        // divider are hidden.
        if (null != info.getGroup().getUser_rank() && ListUtils.isNotEmpty(info.getGroup().getUser_rank().getCover())) {
            headerBinding.memberRankLayout.setVisibility(View.VISIBLE);
            headerBinding.rankDivider.setVisibility(View.VISIBLE);
            headerBinding.memberRankTitle.setText(info.getGroup().getUser_rank().getTitle());
            UserListAdapter adapter = new UserListAdapter();
            adapter.setList(info.getGroup().getUser_rank().getCover());
            // This horizontal, non-reversed manager replaces the reversed one set in initView.
            headerBinding.memberRankList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            headerBinding.memberRankList.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                    // 点击圈子成员
                    ARouter.getInstance().build("/topic/CircleMemberListActivity").withString("topic_detail_id", shopTopicId).navigation();
                }
            });
        } else {
            headerBinding.memberRankLayout.setVisibility(View.GONE);
            headerBinding.rankDivider.setVisibility(View.GONE);
        }
        // When master info is absent, the master button and manager row keep whatever visibility
        // they already had.
        if (null != info.getGroup().getMaster_info()) {
            // Only btn_show 1 shows the button, labelled with btn_desc.
            if (info.getGroup().getMaster_info().getBtn_show() == 1) {
                headerBinding.masterButton.setVisibility(View.VISIBLE);
                headerBinding.masterButton.setText(info.getGroup().getMaster_info().getBtn_desc());
            } else {
                headerBinding.masterButton.setVisibility(View.GONE);
            }
            if (null != info.getGroup().getMaster_info().getMaster_rank() && ListUtils.isNotEmpty(info.getGroup().getMaster_info().getMaster_rank().getCover())) {
                headerBinding.masterRankLayout.setVisibility(View.VISIBLE);
                headerBinding.masterRankTitle.setText(info.getGroup().getMaster_info().getMaster_rank().getTitle());
                UserListAdapter userListAdapter = new UserListAdapter();
                userListAdapter.setList(info.getGroup().getMaster_info().getMaster_rank().getCover());
                headerBinding.masterRankList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                headerBinding.masterRankList.setAdapter(userListAdapter);
                userListAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                        // 点击话题管理员
                        ARouter.getInstance().build("/shop/TopicManagerListActivity").withString("key_shop_topic_id", shopTopicId).navigation();
                    }
                });
            } else {
                // Hiding the manager row also hides the shared rank divider, even when the member
                // row above is shown.
                headerBinding.masterRankLayout.setVisibility(View.GONE);
                headerBinding.rankDivider.setVisibility(View.GONE);
            }
        }
        viewBinding.topicName.setVisibility(View.VISIBLE);
        viewBinding.topicSummary.setVisibility(View.VISIBLE);
    }

    /**
     * Only the share-follow event is handled, on the main thread. It closes the share dialog, then
     * a member (status 1) is asked to confirm before changeJoinStatus gets 1, and anyone else gets
     * changeJoinStatus with 0 at once. Needs loaded topic info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvents(EventMessage message) {
        if (message.getType() == EventType.TYPE_SHARE_FOLLOW) {
            if (null != shareDialog) {
                shareDialog.dismiss();
            }
            if (getPresenter().getTopicInfo().getGroup().getMember_status() == 1) {
                // Created once and reused; onDestroy dismisses and drops it.
                if (twoOptionDialog == null) {
                    twoOptionDialog = new TwoOptionDialog(this);
                }
                twoOptionDialog.showChoice(
                        ResourceUtils.getString(R.string.topic_cancel_join),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                twoOptionDialog.dismiss();
                                getPresenter().changeJoinStatus(1, shopTopicId);
                            }
                        },
                        ResourceUtils.getString(R.string.topic_cancel_join_sure),
                        null,
                        ResourceUtils.getString(R.string.think_again),
                        true);
            } else {
                getPresenter().changeJoinStatus(0, shopTopicId);
            }
        }
    }

    /**
     * Starts the first load with the injected id; results come back through the view callbacks
     * above.
     */
    @Override
    public void initData() {
        super.initData();
        getPresenter().loadTopicDetails(shopTopicId);
    }

    /**
     * Wires every click, refresh, scroll and page handler. Click streams use throttleFirst(1,
     * SECONDS), so only the first tap in each second acts, and they are bound to the activity
     * lifecycle. Needs headerBinding and proclamationAdapter from initView.
     */
    @Override
    public void initListener() {
        super.initListener();
        ObservableWrapper.clicks(viewBinding.backButton).throttleFirst(1, TimeUnit.SECONDS).as(this.<Object>bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        ObservableWrapper.clicks(headerBinding.memberRankLayout).throttleFirst(1, TimeUnit.SECONDS).as(this.<Object>bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/topic/CircleMemberListActivity").withString("topic_detail_id", shopTopicId).navigation();
            }
        });
        ObservableWrapper.clicks(headerBinding.masterRankLayout).throttleFirst(1, TimeUnit.SECONDS).as(this.<Object>bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/shop/TopicManagerListActivity").withString("key_shop_topic_id", shopTopicId).navigation();
            }
        });

        // The banner mask opens the same manager list as the manager row.
        ObservableWrapper.clicks(viewBinding.bannerMask).throttleFirst(1, TimeUnit.SECONDS).as(this.<Object>bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/shop/TopicManagerListActivity").withString("key_shop_topic_id", shopTopicId).navigation();
            }
        });
        ObservableWrapper.clicks(headerBinding.masterButton).throttleFirst(1, TimeUnit.SECONDS).as(this.<Object>bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Sends the master action to the login service with its link type, its jump value
                // and its data serialized to JSON; nothing happens when the group or master info
                // is missing.
                ILoginService service = (ILoginService) ARouter.getInstance()
                        .build("/login/StartActivityUtilsImpl")
                        .navigation();
                if (null != getPresenter().getTopicInfo() && null != getPresenter().getTopicInfo().getGroup() && null != getPresenter().getTopicInfo().getGroup().getMaster_info()) {
                    RespMasterInfo masterInfo = getPresenter().getTopicInfo().getGroup().getMaster_info();
                    service.goDetailNavigation(getContext(),
                            masterInfo.getAction().getLink_type(),
                            "",
                            masterInfo.getAction().getJump(),
                            GsonUtils.toJson(masterInfo.getAction().getData()));
                }
            }
        });
        // Hides the button as soon as the request is sent, without waiting for the result;
        // showErrorCode or a later showTopicInfo can show it again.
        ObservableWrapper.clicks(viewBinding.joinButton).throttleFirst(1, TimeUnit.SECONDS).as(this.<Object>bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getPresenter().changeJoinStatus(0, shopTopicId);
                viewBinding.joinButton.setVisibility(View.GONE);
            }
        });
        ObservableWrapper.clicks(viewBinding.moreButton).throttleFirst(1, TimeUnit.SECONDS).as(this.<Object>bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // 点击分享
                showShareDialog();
            }
        });
        // Checks run in order: without login the login screen opens, and without a bound phone the
        // user is offered phone binding. User status 2 gets a toast. Only with topic info loaded
        // does the editor open for this topic.
        ObservableWrapper.clicks(viewBinding.publishButton).throttleFirst(1, TimeUnit.SECONDS).as(this.<Object>bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // 点击发帖
                if (!UserManager.getInstance().isLogin()) {
                    ARouter.getInstance().build("/login/PerLoginActivity").navigation();
                    return;
                }
                if (TextUtils.isEmpty(UserManager.getInstance().getPhone())) {
                    // A new dialog per tap; one button only closes it, the other closes it and
                    // opens phone binding.
                    TwoOptionDialog bindPhone = new TwoOptionDialog(activity);
                    bindPhone.showConfirm("账号未绑定手机号，无法发帖",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bindPhone.dismiss();
                                }
                            }, ResourceUtils.getString(R.string.common_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bindPhone.dismiss();
                                    ARouter.getInstance().build("/user/BindPhoneNumberActivity").navigation();
                                }
                            }, ResourceUtils.getString(R.string.common_sure));
                    return;
                }
                if (2 == UserManager.getInstance().getUserStatus()) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_publish_tips));
                    return;
                }

                if(getPresenter().getTopicInfo()!=null && getPresenter().getTopicInfo().getGroup()!= null){
                    ARouter.getInstance().build("/edit/EditDynamicActivity")
                            .withInt("key_send_dynamic_from_type", 4)
                            .withString("key_send_dynamic_circle_id", shopTopicId)
                            .withString("key_send_dynamic_circle_name", getPresenter().getTopicInfo().getGroup().getName())
                            .navigation(activity, new LoginNavigationCallback());
                }
            }
        });
        // Only these three child views report clicks; onProclamationChildClick branches on their
        // ids.
        proclamationAdapter.addChildClickViewIds(R.id.tv_proclamation_content,
                R.id.tv_proclamation_label,
                R.id.iv_proclamation_arrow);
        proclamationAdapter.setOnItemChildClickListener((adapter, view, position) -> onProclamationChildClick(adapter, view, position));
        // Reloads with the same id; the loaded info or an error ends the refresh.
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().loadTopicDetails(shopTopicId);
            }
        });

        viewBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title fades in over half the banner height: alpha is twice the scroll
                // distance over the banner height. For a 600 px banner, offset -150 gives 0.5
                // (transparent branch), and offset -300 gives 1.0 (opaque branch), which stays at
                // 1 or above as scrolling continues.
                float alpha = (float) Math.abs(verticalOffset * 2) / (float) viewBinding.backgroundImage.getHeight();
                viewBinding.toolbarTitle.setAlpha(alpha);
                // Below full opacity, dark icons are used and the toolbar background gets the same
                // partial alpha.
                if (alpha < 1) {// 透明
                    viewBinding.backButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_active_back_dark));
                    viewBinding.moreButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_more_dark));
                    viewBinding.toolbar.setBackgroundColor(ScreenUtils.getColorWithAlpha(DrawableUtils.getColor(activity, R.color.c9), alpha));
                    if (null != window) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);// 全透明
                    }
                } else {// 不透明
                    // Solid toolbar, c1 title and regular icons; the light status bar flag, which
                    // draws dark status icons, is set only where supported.
                    viewBinding.toolbar.setBackgroundColor(DrawableUtils.getColor(activity, R.color.c9));
                    viewBinding.toolbarTitle.setTextColor(DrawableUtils.getColor(activity, R.color.c1));
                    viewBinding.backButton.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_active_back));
                    viewBinding.moreButton.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.bt_more));
                    if (null != window) {
                        if (ScreenUtils.isLightStatusBarSupported()) {
                            // 可以改变状态栏文字颜色
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            // 不能改变状态栏文字颜色
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                }
            }
        });
        // Keeps the tab row in step with swipes and records the page for the column selector.
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position <= viewBinding.tabLayout.getChildCount()) {
                    viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(position));
                }
                currentPage = position;
            }
        });
        // The selector is built on the first tap from the titles list and reused after that;
        // picking a column moves the pager to it.
        ObservableWrapper.clicks(viewBinding.columnButton).throttleFirst(1, TimeUnit.SECONDS).as(this.<Object>bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (null == columnSelectorDialog) {
                    columnSelectorDialog = new TopicColumnSelectorDialog(activity);
                    columnSelectorDialog.setColumns(titles);
                    columnSelectorDialog.addColumnListener(new TopicColumnSelectorDialog.OnColumnSelectListener() {
                        @Override
                        public void onColumnSelected(int position) {
                            if (null != titles && position <= titles.size()) {
                                viewBinding.viewPager.setCurrentItem(position);
                            }
                        }
                    });
                }
                columnSelectorDialog.showWithSelected(currentPage);
            }
        });
    }

    /**
     * Content or label taps open the item by source type: 1 uses content navigation, 2 uses
     * activity navigation, and other types do nothing; the service lookup is null-checked. Arrow
     * taps set expansion to the inverse of the arrow's current selected state.
     */
    private void onProclamationChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.tv_proclamation_content || view.getId() == R.id.tv_proclamation_label) {
            // The cast expects the adapter's items to be proclamations.
            RespTopicProclamation bean = (RespTopicProclamation) adapter.getData().get(position);
            if (bean.getSource_type() == 1) {
                ILoginService service = (ILoginService) ARouter.getInstance()
                        .build("/login/StartActivityUtilsImpl")
                        .navigation();
                if (null != service) {
                    service.goContentNavigation(activity, bean.getMaster_type(), bean.getType(), bean.getCid());
                }
            } else if (bean.getSource_type() == 2) {
                ILoginService service = (ILoginService) ARouter.getInstance()
                        .build("/login/StartActivityUtilsImpl")
                        .navigation();
                if (null != service) {
                    service.goActiveNavigation(activity, bean.getType(), bean.getActivityId(), bean.getType_attr());
                }
            }
        } else if (view.getId() == R.id.iv_proclamation_arrow) {
            proclamationAdapter.setExpanded(!view.isSelected());
        }
    }

    /**
     * Hides the base toolbar; this screen uses its own toolbar from the layout.
     */
    @Override
    public void initToolbar() {
        super.initToolbar();
        setToolbarVisible(View.GONE);
    }

    /**
     * Creates the header binding, proclamation list and adapter, shows loading placeholders and
     * sizes the banner for the status bar. Must run before initListener and any data callback.
     */
    @Override
    public void initView() {
        super.initView();
        this.headerBinding = viewBinding.topicHeader;
        // Reversed, stack-from-end layout for the member list until showTopicInfo swaps in a
        // normal one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        linearLayoutManager.setStackFromEnd(true);
        headerBinding.memberRankList.setLayoutManager(linearLayoutManager);
        viewBinding.proclamationList.setBackground(DrawableUtils.getDrawable(activity, R.drawable.bg_c9_16r));
        viewBinding.proclamationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        proclamationAdapter = new ProclamationAdapter();
        viewBinding.proclamationList.setAdapter(proclamationAdapter);
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        viewBinding.toolbar.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
        // Placeholders cover these views until hideBroccoliView runs in showTopicInfo.
        showBroccoliView(viewBinding.advertImage, viewBinding.topicSummary, viewBinding.topicName, headerBinding.memberRankLayout, headerBinding.masterRankLayout);
        window = getWindow();
        // 适配全面屏竖屏,根据状态栏高度设置 banner 的高度
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.backgroundImage.getLayoutParams();
        // Banner height is dp_280 minus the status bar: if dp_280 is 840 px and the status bar 72
        // px, the height is 768 px.
        layoutParams.height = ResourceUtils.getDimension(R.dimen.dp_280) - StatusBarUtils.getStatusBarHeight(activity);
        viewBinding.backgroundImage.setLayoutParams(layoutParams);

        // 适配全面屏竖屏,根据状态栏高度设置 banner 的高度
        ConstraintLayout.LayoutParams maskParams = (ConstraintLayout.LayoutParams) viewBinding.bannerMask.getLayoutParams();
        // Same height as the banner, so the mask covers exactly the banner area.
        maskParams.height = ResourceUtils.getDimension(R.dimen.dp_280) - StatusBarUtils.getStatusBarHeight(activity);
        viewBinding.bannerMask.setLayoutParams(maskParams);

        // 适配全面屏竖屏,根据状态栏高度设置标题的上边距
        ConstraintLayout.LayoutParams titleBarParams = (ConstraintLayout.LayoutParams) viewBinding.titleBar.getLayoutParams();
        // Top margin is dp_8 plus the status bar, e.g. 24 px + 72 px = 96 px.
        titleBarParams.topMargin = ResourceUtils.getDimension(R.dimen.dp_8) + StatusBarUtils.getStatusBarHeight(activity);
        viewBinding.titleBar.setLayoutParams(titleBarParams);
    }

    @Override
    public boolean isNeedUpdateStatusBar() {
        return false;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public boolean isBroccoliEnable() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * Releases the window, page list and dialogs. The fragment list is cleared only when
     * non-empty, so an empty list stays non-null. The share dialog is dismissed only if it is
     * added.
     */
    @Override
    public void onDestroy() {
        window = null;
        if (null != fragments && fragments.size() > 0) {
            fragments.clear();
            fragments = null;
        }
        viewBinding.viewPager.removeAllViewsInLayout();
        super.onDestroy();
        if (null != shareDialog && shareDialog.isAdded()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (null != twoOptionDialog) {
            twoOptionDialog.dismiss();
            twoOptionDialog = null;
        }
    }

    /**
     * Drops the reference so the next share tap builds a new dialog.
     */
    @Override
    public void shareDismissCallback() {
        if (null != shareDialog) {
            shareDialog = null;
        }
    }

    /**
     * A non-empty list shows the list and its background and hands the items to the adapter; an
     * empty list shows the empty placeholder and hides both.
     */
    @Override
    public void showProclamations(List<RespTopicProclamation> proclamations) {
        if (proclamations.size() != 0) {
            viewBinding.proclamationList.setVisibility(View.VISIBLE);
            viewBinding.proclamationBackground.setVisibility(View.VISIBLE);
            viewBinding.emptyProclamation.setVisibility(View.GONE);
            proclamationAdapter.setProclamations(proclamations);
        } else {
            viewBinding.emptyProclamation.setVisibility(View.VISIBLE);
            viewBinding.proclamationList.setVisibility(View.GONE);
            viewBinding.proclamationBackground.setVisibility(View.GONE);
        }
    }
}
