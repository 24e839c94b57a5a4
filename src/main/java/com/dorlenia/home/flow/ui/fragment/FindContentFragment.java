/*
 * Shows one category's content as a two-column staggered feed, loaded page by page through
 * FindContentPresenter, and opens each item on tap by routing to a detail screen. The injected
 * tabType becomes the presenter's category id in initView. loadData calls autoRefresh, whose
 * refresh listener sets page 1, while load-more raises the page before fetching. Results come back
 * in showTabContents, which replaces or appends adapter items by page number and keeps coverUrls,
 * the list given to ExposureTracker, in the same order. Like taps go to a separate
 * CommonPresenter, and PraiseEvent broadcasts update the matching items' data and visible views.
 */
package com.dorlenia.home.flow.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorlenia.basebean.resp.RespTabContent;
import com.dorlenia.basebean.resp.RespTabsBean;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.event.PraiseEvent;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.home.R;
import com.dorlenia.home.flow.adapter.find.FindContentAdapter;
import com.dorlenia.home.flow.contract.FindListContracts;
import com.dorlenia.home.flow.presenter.FindContentPresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.common.databinding.AllCircleListBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.dorlenia.home.tracker.ExposureTracker;

import com.dorlenia.common.callback.ClickDebounceListener;

import com.norberex.basecore.util.ListUtils;

/**
 * 描述：发现内容
 */
@Route(path = "/home/FindContentFragment")
public class FindContentFragment
        extends BaseBindingFragment<AllCircleListBinding, FindListContracts.IView, FindContentPresenter>
        implements FindListContracts.IView, CommonContracts.IView {

    /**
     * Set from the "KEY_TAB_TYPE" argument by the router injector, 0 if absent, and handed to the
     * presenter as the category id in initView.
     */
    @Autowired(name = "KEY_TAB_TYPE")
    public int tabType;

    /**
     * Second presenter used only for like requests from item checkboxes; it is created and
     * attached in initView, and this fragment implements CommonContracts.IView for it.
     */
    public CommonPresenter commonPresenter;

    /**
     * Created in initView; initListener registers child ids and listeners on it, so initView must
     * have run before initListener or that call fails on null.
     */
    public FindContentAdapter adapter;
    /**
     * Cover image URL per adapter item, in adapter order; final, so the object given to
     * ExposureTracker is the same one that showTabContents clears and refills.
     */
    public final List<String> coverUrls = new ArrayList<>();

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public FindContentPresenter createPresenter() {
        return new FindContentPresenter();
    }

    @Override
    public AllCircleListBinding getViewBinding(LayoutInflater inflater) {
        return AllCircleListBinding.inflate(inflater);
    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is closed at once, before any data arrives; setting page 1 first
                // makes showTabContents replace the list instead of appending, and reset() is then
                // called on the presenter.
                refreshLayout.finishRefresh();
                getPresenter().setPageNum(1);
                getPresenter().reset();
            }
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the fetch, e.g. from 2 to 3, so refresh() runs
                // with the new page and showTabContents, seeing a page other than 1, appends the
                // results.
                refreshLayout.finishLoadMore();
                getPresenter().setPageNum(getPresenter().getPageNum() + 1);
                getPresenter().refresh();
            }
        });
        // Only child views registered here reach onItemChildClick; a new clickable child in the
        // item layouts needs its id both here and in one of the branches below.
        adapter.addChildClickViewIds(R.id.cb_like_check, R.id.iv_like_header, R.id.iv_find_content_live_header
                , R.id.iv_advertising_avatar,
                R.id.tv_activity_from, R.id.tv_like_name, R.id.tv_find_content_live_name,
                R.id.tv_advertising_name);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Ignores clicks that arrive while the adapter holds no data.
                if (!ListUtils.isNotEmpty(adapter.getData())) {
                    return;
                }
                RespTabContent item = (RespTabContent) adapter.getData().get(position);
                // A like tap reads the checkbox after Android has already toggled it, so a box
                // that is now checked sends 0 and an unchecked one sends 1, along with the item
                // id. Avatar and name taps open the user's home page, with an empty uid when the
                // item has no user info. The topic label opens the topic by topic_id.
                if (view.getId() == R.id.cb_like_check) {
                    CheckBox checkBox = view.findViewById(R.id.cb_like_check);
                    commonPresenter.praise(checkBox.isChecked() ? 0 : 1, item.getId());
                } else if (view.getId() == R.id.iv_like_header ||
                        view.getId() == R.id.tv_like_name ||
                        view.getId() == R.id.iv_find_content_live_header ||
                        view.getId() == R.id.tv_find_content_live_name ||
                        view.getId() == R.id.iv_advertising_avatar ||
                        view.getId() == R.id.tv_advertising_name) {
                    //跳转用户主页
                    ARouter.getInstance().build("/user/UserHomeActivity")
                            .withString("key_person_uid", item.getUserInfo() != null ? item.getUserInfo().getUid() : "")
                            .withInt("key_follow_source", 1)
                            .navigation();
                } else if (view.getId() == R.id.tv_activity_from) {
                    //跳转到话题详情页
                    ARouter.getInstance().build("/topic/TopicDetailsActivity")
                            .withString("key_shop_topic_id", item.getTopic_id())
                            .navigation(activity);
                }
            }
        });
        adapter.setOnItemClickListener(new ClickDebounceListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (!ListUtils.isNotEmpty(adapter.getData())) {
                    return;
                }
                RespTabContent item = (RespTabContent) adapter.getData().get(position);
                // Master type chooses the route: 0 is split further by type, 1 goes to dynamic or
                // video detail, 20 to topic detail, 21 to the user home by uid, 24 to the
                // action-configured destination via ILoginService, and 2 to
                // RecommendDynamicActivity, which reads key_content_id back into its contentId.
                // Any other master type does nothing.
                if (TextUtils.equals("0", item.getMaster_type())) {
                    // Under master type 0, 312 opens the private beta page, 301 and 303 the topic
                    // activity and 302 the trial activity, each with topic_detail_id taken from
                    // aid. Since the type already equals 301, 302 or 303 in those branches, the
                    // "31" test is false and the detail type sent is "2". Type 34 parses
                    // content_id as an int, which throws on non-numeric text. Types 1, 2 and 4
                    // open video detail, 6 opens the article detail, and 8 opens the live room
                    // only when live_frame is 1.
                    if (TextUtils.equals("312", item.getType())) {
                        //跳转封测
                        ARouter.getInstance().build("/active/PrivateBetaActivity")
                                .withString("key_topic_detail_type", "2")
                                .withString("topic_detail_id", item.getAid())
                                .navigation();
                    } else if (TextUtils.equals("301", item.getType())) {
                        //跳转活动详情
                        ARouter.getInstance().build("/active/TopicActiveActivity")
                                .withString("key_topic_detail_type", TextUtils.equals("31", item.getType()) ? "1" : "2")
                                .withString("topic_detail_id", item.getAid())
                                .navigation(activity);
                    } else if (TextUtils.equals("302", item.getType())) {
                        //跳转试用活动
                        ARouter.getInstance().build("/active/TrialActiveActivity")
                                .withString("key_topic_detail_type", TextUtils.equals("31", item.getType()) ? "1" : "2")
                                .withString("topic_detail_id", item.getAid())
                                .navigation(activity);
                    } else if (TextUtils.equals("303", item.getType())) {
                        //跳转活动详情
                        ARouter.getInstance().build("/active/TopicActiveActivity")
                                .withString("key_topic_detail_type", TextUtils.equals("31", item.getType()) ? "1" : "2")
                                .withString("topic_detail_id", item.getAid())
                                .navigation(activity);
                    } else if (TextUtils.equals("34", item.getType())) {
                        //跳转横评
                        ARouter.getInstance().build("/review/HengPingInfoActivity")
                                .withInt("key_hengping_id", Integer.parseInt(item.getContent_id()))
                                .navigation(activity);
                    } else if (TextUtils.equals("1", item.getType())
                            || TextUtils.equals("2", item.getType())) {
                        //跳转内容详情
                        ARouter.getInstance().build("/home/RecommendVideoActivity")
                                .withString("key_content_id", item.getId())
                                .navigation(activity);
                    } else if (TextUtils.equals("6", item.getType())) {
                        //跳转图文
                        ARouter.getInstance().build("/home/WorkDetailArticleActivity")
                                .withString("key_content_id", item.getId())
                                .navigation(activity);
                    } else if (TextUtils.equals("4", item.getType())) {
                        //跳转内容详情
                        ARouter.getInstance().build("/home/RecommendVideoActivity")
                                .withString("key_content_id", item.getId())
                                .navigation(activity);
                    } else if (TextUtils.equals("8", item.getType())
                            && 1 == item.getLive_frame()) {
                        //跳转直播
                        ARouter.getInstance().build("/live/LiveActivity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withString("key_content_id", item.getId())
                                .navigation(activity);
                    }
                } else if (TextUtils.equals("1", item.getMaster_type())) {
                    // Under master type 1, types 1 and 6 open the dynamic detail page and every
                    // other type falls back to the video detail page, both keyed by the item id.
                    if (TextUtils.equals("1", item.getType())
                            || TextUtils.equals("6", item.getType())) {
                        //跳转动态详情
                        ARouter.getInstance().build("/home/DynamicDetailActivity")
                                .withString("key_content_id", item.getId())
                                .navigation(activity);
                    } else {
                        //跳转内容详情
                        ARouter.getInstance().build("/home/RecommendVideoActivity")
                                .withString("key_content_id", item.getId())
                                .navigation(activity);
                    }
                } else if (TextUtils.equals("20", item.getMaster_type())) {
                    //跳转话题详情
                    ARouter.getInstance().build("/topic/TopicDetailsActivity")
                            .withString("key_shop_topic_id", item.getTopic_id())
                            .navigation(activity);
                } else if (TextUtils.equals("21", item.getMaster_type())) {
                    //跳转用户主页
                    ARouter.getInstance().build("/user/UserHomeActivity")
                            .withString("key_person_uid", item.getUid())
                            .withInt("key_follow_source", 1)
                            .navigation(activity);
                } else if (TextUtils.equals("24", item.getMaster_type())) {
                    //按动作配置跳转
                    ILoginService iLoginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                    // The login-module service is looked up by its route path on each tap and
                    // given the activity together with the item's action type, content type and
                    // action data.
                    iLoginService.goDetailNavigation(activity, item.getAction_type(), item.getContent_type(), item.getAction_data());
                } else if (TextUtils.equals("2", item.getMaster_type())) {
                    //跳转动态
                    ARouter.getInstance().build("/home/RecommendDynamicActivity")
                            .withString("key_content_id", item.getId())
                            .navigation(activity);
                }
            }
        }));
        viewBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void initView(View view) {
        // The category id has to reach the presenter before the first fetch, which loadData's
        // autoRefresh triggers.
        getPresenter().setCateId(tabType);
        commonPresenter = new CommonPresenter();
        // The like presenter is attached with this fragment as its view, alongside the main
        // presenter.
        attachPresenter(commonPresenter, this);
        // Two vertical columns in which items keep their own heights, so cards of different sizes
        // interleave.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new FindContentAdapter();
        viewBinding.recyclerView.setAdapter(adapter);
        // Adds dp_8 of horizontal padding on both sides of the list and none at top or bottom.
        viewBinding.recyclerView.setPadding(ResourceUtils.getDimenPixels(R.dimen.dp_8), 0, ResourceUtils.getDimenPixels(R.dimen.dp_8), 0);
        ExposureTracker.attach(viewBinding.recyclerView, coverUrls);
    }

    @Override
    public void loadData() {
        // autoRefresh triggers the refresh listener from initListener, so the first load takes the
        // same page-1 path as a pull-down.
        viewBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 刷新内容
     */
    @SuppressLint("AutoDispose")
    public void refreshData() {
        // Does nothing when the binding is null, since every following step touches views.
        if (viewBinding == null) {
            return;
        }
        // Closes the refresh spinner after 300 ms and any load-more, scrolls to the top, and
        // schedules autoRefresh on the main thread after a 300 ms timer; setPageNum(1) runs
        // immediately, before that timer fires, and the refresh listener sets page 1 again.
        viewBinding.refreshLayout.finishRefresh(300);
        viewBinding.refreshLayout.finishLoadMore();
        viewBinding.recyclerView.scrollToPosition(0);
        addDisposable(Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(l -> autoRefresh(l)));
        getPresenter().setPageNum(1);
    }

    /**
     * Takes the timer's tick only to fit the subscriber lambda above; it just starts the layout's
     * auto refresh.
     */
    private void autoRefresh(Long l) throws Exception {
        viewBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void showTabContents(List<RespTabContent> list) {
        hideNoNet();
        // Page 1 clears coverUrls and replaces the adapter list; any later page appends, e.g. page
        // 2's items go after page 1's. The cover loop below runs in both cases, so coverUrls grows
        // in step with the adapter.
        if (getPresenter().getPageNum() == 1) {
            coverUrls.clear();
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
        List<RespTabContent> data = list;
        if (ListUtils.isNotEmpty(data)) {
            for (RespTabContent tab : data) {
                // Item type 2 contributes its profile image, 5 its index image, and any other type
                // its cover; every item adds exactly one entry, even a null one, which keeps
                // positions aligned.
                switch (tab.getItemType()) {
                    case 2:
                        coverUrls.add(tab.getProfile_image());
                        break;
                    case 5:
                        coverUrls.add(tab.getIndex_img());
                        break;
                    default:
                        coverUrls.add(tab.getCover());
                        break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTab(RespTabsBean respTabsBean) {
        // Hands tab data posted on EventBus to the presenter, delivered on the main thread.
        getPresenter().setTabsBean(respTabsBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseEvent(PraiseEvent event) {
        // Looks for items whose content_id equals the event's contentId, skipping null items and
        // items with an empty id.
        List<RespTabContent> data = adapter.getData();
        if (!ListUtils.isNotEmpty(data)) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            RespTabContent focus = data.get(i);
            if (focus != null && !TextUtils.isEmpty(focus.getId())) {
                if (TextUtils.equals(focus.getContent_id(), event.contentId)) {
                    // Type 37 only ever turns a like on: an item not yet liked becomes liked and
                    // its count rises by one, e.g. 5 to 6, while a repeated event leaves 6. Other
                    // types follow actionType: 0 sets is_praise 1 and adds one, anything else sets
                    // 2 and subtracts one.
                    if (event.praiseType == 37) {
                        //更新数据源
                        if (focus.getIs_praise() != 1) {
                            focus.setIs_praise(1);
                            focus.setPraise_num(focus.getPraise_num() + 1);
                        }
                    } else {
                        //更新数据源
                        focus.setIs_praise(event.actionType == 0 ? 1 : 2);
                        focus.setPraise_num(event.actionType == 0 ? focus.getPraise_num() + 1 : focus.getPraise_num() - 1);
                    }
                    //更新UI
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) viewBinding.recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        View itemView = layoutManager.findViewByPosition(i);
                        if (itemView != null) {
                            CheckBox checkBox = itemView.findViewById(R.id.cb_like_check);
                            if (checkBox != null) {
                                checkBox.setChecked(focus.getIs_praise() == 1);
                            }
                            TextView tvCount = itemView.findViewById(R.id.tv_like_counts);
                            if (tvCount != null) {
                                tvCount.setText(String.valueOf(focus.getPraise_num()));
                            }
                            return;
                        }
                    }
                }
            }
        }
    }
}
