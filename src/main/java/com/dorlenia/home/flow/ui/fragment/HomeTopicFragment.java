/*
 * Home topic screen fragment with two layouts picked by fromType. When fromType is 0 it shows a
 * search bar with rotating hints; any other value shows a group header, banner and top bar. When
 * fromType is 1 it also fills a banner and a horizontal topic strip from the presenter's
 * group-discovery result. initView builds the views and the child FocusFlowFragment feed, and
 * initListener then wires pull-to-refresh, which resets the feed and calls
 * presenter.loadGroupDiscovery; the presenter answers through showGroupDiscovery. EventBus
 * messages trigger refreshes and hint updates, and the lifecycle and visibility callbacks start
 * and stop the banner auto-play and pause the shared player.
 */
package com.dorlenia.home.flow.ui.fragment;

import com.dorlenia.home.databinding.HomeTopicBinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorlenia.home.flow.adapter.topic.GroupBannerAdapter;
import com.dorlenia.home.flow.adapter.topic.TopicAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.indicator.RectangleIndicator;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.player.SuperPlayerManager;
import com.dorlenia.basebean.resp.RespGroupBanner;
import com.dorlenia.basebean.resp.RespGroupDiscovery;
import com.dorlenia.basebean.resp.RespSearchDefault;
import com.dorlenia.basebean.resp.RespTabsBean;
import com.dorlenia.basebean.resp.RespTopicIndex;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.widget.drag.DefaultDragChecker;
import com.dorlenia.common.widget.drag.footer.BezierFooterDrawer;
import com.dorlenia.home.R;
import com.dorlenia.home.flow.contract.HomeTopicContracts;
import com.dorlenia.home.flow.presenter.HomeTopicPresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.home.databinding.SearchFlipperBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.norberex.basecore.util.DrawableUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.widget.drag.DragListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.norberex.basecore.util.ListUtils;
import com.dorlenia.common.user.UserManager;

@Route(path = "/home/HomeTopicFragment")
public class HomeTopicFragment extends BaseBindingFragment<HomeTopicBinding, HomeTopicContracts.IView, HomeTopicPresenter> implements HomeTopicContracts.IView, View.OnClickListener {

    /**
     * Backing list shared with topicAdapter. It is created in initView and is only mutated in
     * place by updateTopicList, so the adapter keeps seeing the same instance.
     */
    public List<RespTopicIndex.TopicBean> topicList;
    public ArrayList<RespTabsBean> tabs;
    /**
     * Set from viewBinding.searchBar in initView and nulled in onDestroyView, so its null checks
     * make hint and theme calls harmless after the view is gone.
     */
    public SearchFlipperBinding searchFlipper;
    public TopicAdapter topicAdapter;
    /**
     * Last value passed to onHiddenChanged. onResume reads it so the banner does not restart while
     * the fragment is hidden.
     */
    public boolean hidden;

    /**
     * Child feed created once by addFocusFragment. It stays null if creation fails, so each use is
     * null-checked.
     */
    public FocusFlowFragment focusFlowFragment;
    @Autowired(name = "key_from_type")
    public int fromType;
    /**
     * A non-empty value makes pull-to-refresh skip resetAndReload on the feed, while discovery is
     * still reloaded.
     */
    public String keyword;

    @Override
    public HomeTopicPresenter createPresenter() {
        return new HomeTopicPresenter();
    }

    @Override
    public HomeTopicBinding getViewBinding(LayoutInflater inflater) {
        return HomeTopicBinding.inflate(inflater);
    }


    /**
     * Scrolls the content and the child feed to the top, then 300 ms later calls
     * refreshLayout.autoRefresh(). Does nothing once the view binding is gone.
     */
    public void refreshTopics() {
        if (viewBinding == null) {
            return;
        }
        viewBinding.contentLayout.scrollTo(0, 0);
        if (focusFlowFragment != null) {
            focusFlowFragment.scrollToTop();
        }
        // The delayed autoRefresh fires the OnRefreshListener set in initListener, which does the
        // actual reloading. The 300 ms wait follows the scroll-to-top calls above.
        Observable.timer(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(this::onRefreshTimeout);
    }

    /**
     * Runs on the main thread because of observeOn, and reads viewBinding without a null check.
     */
    private void onRefreshTimeout(Long aLong) throws Exception {
        viewBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void showGroupDiscovery(RespGroupDiscovery groupDiscovery) {
        if (groupDiscovery == null) {
            return;
        }
        viewBinding.groupTitle.setText(groupDiscovery.getGroup_title());
        if (tabs == null) {
            tabs = new ArrayList<>();
        } else {
            tabs.clear();
        }
        // Only fromType 1 fills the banner and topic strip and shows the My Circle entry. Other
        // types hide the topic title and drag layout.
        if (fromType == 1) {
            setupBanner(groupDiscovery.getBanner());
            viewBinding.myCircleEntry.setVisibility(View.VISIBLE);
            viewBinding.topicTitleLayout.setVisibility(View.VISIBLE);
            viewBinding.dragLayout.setVisibility(View.VISIBLE);
            updateTopicList(groupDiscovery.getTopic());
        } else {
            viewBinding.topicTitleLayout.setVisibility(View.GONE);
            viewBinding.dragLayout.setVisibility(View.GONE);
        }
        // Reveals the content and hides the loading layer on the first result. Later calls find
        // them already in place and change nothing.
        if (viewBinding.contentLayout.getVisibility() == View.GONE) {
            viewBinding.contentLayout.setVisibility(View.VISIBLE);
        }
        if (viewBinding.loadingLayout.getVisibility() == View.VISIBLE) {
            viewBinding.loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list hides the banner instead of configuring it. Indicator sizes are
     * converted from dp, for example 8 for normal width and 20 for selected width, then auto-play
     * starts.
     */
    public final void setupBanner(List<RespGroupBanner> banner) {
        if (banner != null && banner.size() >= 1) {
            viewBinding.banner.setAdapter(new GroupBannerAdapter(banner));
            viewBinding.banner.setIndicator(new RectangleIndicator(activity));
            viewBinding.banner.setIndicatorNormalWidth(ScreenUtils.dp2px(activity, 8F));
            viewBinding.banner.setIndicatorSelectedWidth(ScreenUtils.dp2px(activity, 20F));
            viewBinding.banner.setIndicatorHeight(ScreenUtils.dp2px(activity, 2F));
            viewBinding.banner.setIndicatorSpace(ScreenUtils.dp2px(activity, 4F));
            viewBinding.banner.setIndicatorRadius(ScreenUtils.dp2px(activity, 0F));
            viewBinding.banner.setIndicatorNormalColor(ResourceUtils.getColor(R.color.c61_fixed));
            viewBinding.banner.setIndicatorSelectedColor(ResourceUtils.getColor(R.color.c10_fixed));
            viewBinding.banner.start();
        } else {
            viewBinding.banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeTheme(boolean isLightMode) {
        if (searchFlipper != null && searchFlipper.hintFlipper.getCurrentView() != null) {
            if (isLightMode) {
                ((TextView) (searchFlipper.hintFlipper.getCurrentView())).setTextColor(ResourceUtils.getColor(R.color.c6));
            } else {
                ((TextView) (searchFlipper.hintFlipper.getCurrentView())).setTextColor(ResourceUtils.getColor(R.color.c6_dark));
            }
        }
    }

    /**
     * Works like refreshTopics but first stores the keyword, which later controls whether refresh
     * resets the feed.
     */
    public void searchWithKeyword(String keyword) {
        if (viewBinding == null) {
            return;
        }
        this.keyword = keyword;
        viewBinding.contentLayout.scrollTo(0, 0);
        if (focusFlowFragment != null) {
            focusFlowFragment.scrollToTop();
        }
        Observable.timer(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(this::onKeywordTimeout);
    }

    private void onKeywordTimeout(Long aLong) throws Exception {
        viewBinding.refreshLayout.autoRefresh();
    }

    /**
     * Returns before initView has created topicList. Otherwise it replaces the contents in place
     * and notifies the adapter. With 10 or more topics a DefaultDragChecker is installed on
     * dragLayout; with fewer, for example 9, the checker is cleared.
     */
    public final void updateTopicList(List<RespTopicIndex.TopicBean> topicBeans) {
        if (topicList == null) {
            return;
        }
        topicList.clear();
        topicList.addAll(topicBeans);
        topicAdapter.notifyDataSetChanged();
        if (topicBeans.size() >= 10) {
            viewBinding.dragLayout.setIDragChecker(new DefaultDragChecker());
        } else {
            viewBinding.dragLayout.setIDragChecker(null);
        }
    }

    /**
     * A null or empty list keeps the hints already shown. Otherwise flipping stops, old views are
     * removed, one single-line ellipsized TextView is added per entry, and flipping restarts.
     */
    public final void showSearchHints(List<RespSearchDefault> defaults) {
        if (searchFlipper == null)
            return;
        if (ListUtils.isNotEmpty(defaults)) {
            searchFlipper.hintFlipper.stopFlipping();
            searchFlipper.hintFlipper.removeAllViews();
            int size = defaults.size();
            for (int i = 0; i < size; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                RespSearchDefault defaultsBean = defaults.get(i);
                TextView textView = new TextView(activity);
                textView.setText(defaultsBean.getContent());
                textView.setTextColor(DrawableUtils.getColor(activity, R.color.c6));
                textView.setIncludeFontPadding(false);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxLines(1);
                textView.setLayoutParams(params);
                // The search-bar click reads this tag back as a String category.
                textView.setTag(defaultsBean.getType());
                searchFlipper.hintFlipper.addView(textView);
            }
            searchFlipper.hintFlipper.startFlipping();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.paperEntry.setOnClickListener(this);
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (viewBinding == null) {
                    return;
                }
                // Ends the spinner after 300 ms whatever the outcome of the loads started below.
                refreshLayout.finishRefresh(300);
                if (focusFlowFragment != null && TextUtils.isEmpty(keyword)) {
                    focusFlowFragment.resetAndReload();
                }
                getPresenter().loadGroupDiscovery();
                viewBinding.contentLayout.scrollTo(0, 0);
            }
        });
        topicAdapter.setItemClickListener(new TopicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String id, String title, RespTopicIndex.TopicBean data, int position) {
                if (!TextUtils.isEmpty(id) && data != null) {
                    // An item counts as unread when its red spot is non-null and not "0". For
                    // example "3" gives true, while "0" or null gives false.
                    boolean has_un_red_point = data.getRed_spot() != null && !TextUtils.equals(data.getRed_spot(), "0");
                    ARouter.getInstance().build("/topic/TopicDetailsActivity")
                            .withString("key_shop_topic_id", id)
                            .withBoolean("key_shop_topic_unread", has_un_red_point)
                            .navigation(activity);
                }
            }
        });
        viewBinding.dragLayout.setDragListener(new DragListener() {
            @Override
            public void onDragEnd() {
                ARouter.getInstance().build("/topic/MyCircleActivity").navigation();
            }
        });
        viewBinding.myCircleEntry.setOnClickListener(v -> {
            ARouter.getInstance().build("/topic/MyCircleActivity").navigation();
        });
        if (fromType == 0) {
            searchFlipper.searchLayout.setOnClickListener(v -> {
                // Forwards the visible hint's text and its tag as category to the search screen.
                // With no current hint the search screen opens without extras.
                if (searchFlipper != null && searchFlipper.hintFlipper.getCurrentView() != null) {
                    String text = ((TextView) (searchFlipper.hintFlipper.getCurrentView())).getText().toString();
                    String category = (String) ((TextView) (searchFlipper.hintFlipper.getCurrentView())).getTag();
                    ARouter.getInstance().build("/home/AllSearchActivity")
                            .withString("key_home_search_result", text)
                            .withString("key_home_search_category", category)
                            .navigation(activity);
                } else {
                    ARouter.getInstance().build("/home/AllSearchActivity").navigation(activity);
                }
            });
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        this.topicList = new ArrayList<>();
        this.searchFlipper = viewBinding.searchBar;
        UserManager.getInstance().refresh();
        if (fromType == 0) {
            searchFlipper.searchLayout.setVisibility(View.VISIBLE);
            viewBinding.groupHeader.setVisibility(View.GONE);
            viewBinding.banner.setVisibility(View.GONE);
            viewBinding.topBar.setVisibility(View.GONE);
        } else {
            searchFlipper.searchLayout.setVisibility(View.GONE);
            viewBinding.groupHeader.setVisibility(View.VISIBLE);
            viewBinding.banner.setVisibility(View.VISIBLE);
            viewBinding.topBar.setVisibility(View.VISIBLE);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) viewBinding.topBar.getLayoutParams();
            params.topMargin = StatusBarUtils.getStatusBarHeight(activity);
            viewBinding.topBar.setLayoutParams(params);
        }
        viewBinding.dragLayout.setFooterDrawer(new BezierFooterDrawer.Builder(activity, ResourceUtils.getColor(R.color.c20))
                .setRectFooterThick(0F).setBezierDragThreshold(100F).setTextColor(ResourceUtils.getColor(R.color.c3)).build());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        viewBinding.topicRecyclerView.setLayoutManager(linearLayoutManager);
        topicAdapter = new TopicAdapter(topicList);
        viewBinding.topicRecyclerView.setAdapter(topicAdapter);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBinding.banner.getLayoutParams();
        // Banner height is (screen width minus R.dimen.dp_32) / 2.415. For example, a 1080 px
        // screen with dp_32 at 96 px gives 984 / 2.415 ≈ 407 px.
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth() - ResourceUtils.getDimension(R.dimen.dp_32)) / 2.415f);
        viewBinding.banner.setLayoutParams(layoutParams);
        // Called last, after the container views are set up, to attach the child feed.
        addFocusFragment();
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    /**
     * 申请数据
     */
    @Override
    public void loadData() {
        // Seeds hints from the "search_content" cache only when the flipper is still empty and
        // fromType is 0. fromType 1 then loads discovery directly. Other types go through
        // refreshTopics, whose auto refresh also calls loadGroupDiscovery.
        if (searchFlipper != null && searchFlipper.hintFlipper.getChildCount() == 0 && fromType == 0) {
            List<RespSearchDefault> defaults = SpHelper.getInstance().getObject("search_content", new TypeToken<List<RespSearchDefault>>() {
            }.getType());
            showSearchHints(defaults);
        }
        if (fromType != 1) {
            refreshTopics();
        } else {
            getPresenter().loadGroupDiscovery();
        }
    }

    @Override
    public void onClick(View v) {
        // Only paperEntry registers this fragment as its click listener.
        if (v == viewBinding.paperEntry) {
            ARouter.getInstance().build("/topic/ZPaperActivity").navigation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (searchFlipper != null && searchFlipper.hintFlipper.isFlipping()) {
            searchFlipper.hintFlipper.stopFlipping();
        }
        searchFlipper = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getType() == EventType.TYPE_LOGIN_CLOSE_STATUS ||
                event.getType() == EventType.TYPE_HOME_FOCUS_REFRESH) {
            refreshTopics();
        } else if (event.getType() == EventType.TYPE_SEARCH_KEY_LIST) {
            if (fromType == 0) {
                List<RespSearchDefault> defaults = (List<RespSearchDefault>) event.getData();
                showSearchHints(defaults);
            }
        } else if (event.getType() == EventType.TYPE_HOME_TOPIC_LIST) {
            getPresenter().loadGroupDiscovery();
        } else if (event.getType() == EventType.TYPE_FOCUS_FLOW_SUCCESS) {
            if (viewBinding != null && viewBinding.loadingLayout.getVisibility() == View.VISIBLE) {
                viewBinding.loadingLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (viewBinding != null) {
                            viewBinding.loadingLayout.setVisibility(View.GONE);
                        }
                    }
                }, 300);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            SuperPlayerManager.pause();
            if (viewBinding.banner.getVisibility() == View.VISIBLE)
                viewBinding.banner.stop();
        } else {
            UserManager.getInstance().refresh();
            if (viewBinding.banner.getVisibility() == View.VISIBLE)
                viewBinding.banner.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewBinding.banner.getVisibility() == View.VISIBLE)
            viewBinding.banner.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden && viewBinding.banner.getVisibility() == View.VISIBLE)
            viewBinding.banner.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            SuperPlayerManager.pause();
            if (viewBinding.banner.getVisibility() == View.VISIBLE)
                viewBinding.banner.stop();
        } else {
            if (viewBinding.banner.getVisibility() == View.VISIBLE)
                viewBinding.banner.start();
        }
    }

    @Override
    public void showError(String msg, String errorCode) {
        super.showError(msg, errorCode);
        if (TextUtils.equals(String.valueOf(503), errorCode)) {
            viewBinding.loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the feed once; a non-null field makes later calls return. fromType 0 passes source 5;
     * other types pass 14 with key_type 1. An already-added fragment is shown; otherwise it is
     * added to layout_judge_recycle and committed immediately. Any exception is printed and
     * swallowed.
     */
    public final void addFocusFragment() {
        if (focusFlowFragment != null) {
            return;
        }
        try {
            if (fromType == 0) {
                focusFlowFragment = (FocusFlowFragment) ARouter.getInstance().build("/home/FocusFlowFragment")
                        .withInt("key_focus_from", 5)
                        .navigation();
            } else {
                focusFlowFragment = (FocusFlowFragment) ARouter.getInstance().build("/home/FocusFlowFragment")
                        .withInt("key_focus_from", 14)
                        .withInt("key_type", 1)
                        .navigation();
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (focusFlowFragment.isAdded()) {
                transaction.show(focusFlowFragment);
            } else {
                transaction.remove(focusFlowFragment);
                transaction.add(R.id.layout_judge_recycle, focusFlowFragment);
            }
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
