/*
 * Hosts a focus feed fragment inside a pull-to-refresh scroll view, under the same rotating
 * search-suggestion strip. initView binds the flipper, stretches the content container and
 * attaches FocusFlowFragment once, passing focusFrom and tabType to it. initListener wires
 * pull-to-refresh, which scrolls to the top and makes the child reset and reload, and a click on
 * the strip that opens the search page. Suggestions come from preferences in loadData or from
 * events; certain events and scrollToTopAndRefresh start a refresh from code. Video playback is
 * paused when the fragment is no longer visible to the user.
 */
package com.dorlenia.home.flow.ui.fragment;

import com.dorlenia.home.databinding.FragmentHomeFocusBinding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.norberex.basecore.util.SpHelper;
import com.norberex.player.SuperPlayerManager;
import com.dorlenia.basebean.resp.RespSearchDefault;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.home.R;
import com.dorlenia.home.flow.contract.HomeFocusContacts;
import com.dorlenia.home.flow.presenter.HomeFocusPresenter;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.home.databinding.SearchFlipperBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.ListUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

@Route(path = "/home/HomeFocusFragment")
public class HomeFocusFragment extends BaseBindingFragment<FragmentHomeFocusBinding, HomeFocusContacts.IView, HomeFocusPresenter>
        implements HomeFocusContacts.IView {
    /**
     * Set in initView and cleared in onDestroyView; the null checks on it make callbacks that
     * arrive late do nothing.
     */
    public SearchFlipperBinding flipper;

    /**
     * Origin value from the route; 0 selects feed type 15 and lets login-close and focus-refresh
     * events start a refresh, any other value selects type 10.
     */
    @Autowired(name = "key_focus_from")
    public int focusFrom;
    @Autowired(name = "KEY_TAB_TYPE")
    public int tabType;

    /**
     * Feed child; once it is set, attachFlowFragment returns early and refresh actions are
     * forwarded to it.
     */
    public FocusFlowFragment flowFragment;

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public HomeFocusPresenter createPresenter() {
        return new HomeFocusPresenter();
    }

    @Override
    public FragmentHomeFocusBinding getViewBinding(LayoutInflater inflater) {
        return FragmentHomeFocusBinding.inflate(inflater);
    }

    /**
     * 展示搜索标签
     */
    public final void showSearchTags(List<RespSearchDefault> searchDefaultList) {
        // A non-empty list fully replaces the strip's children; otherwise the current tags stay on
        // screen.
        if (flipper != null && ListUtils.isNotEmpty(searchDefaultList)) {
            flipper.viewFlipper.stopFlipping();
            flipper.viewFlipper.removeAllViews();
            for (int i = 0, size = searchDefaultList.size(); i < size; i++) {
                RespSearchDefault searchDefault = searchDefaultList.get(i);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(activity);
                textView.setText(searchDefault.getContent());
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.c6));
                textView.setIncludeFontPadding(false);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxLines(1);
                textView.setLayoutParams(layoutParams);
                // The tag carries the suggestion type, which the click listener sends as the
                // search category.
                textView.setTag(searchDefault.getType());
                flipper.viewFlipper.addView(textView);
            }
            flipper.viewFlipper.startFlipping();
        }
    }

    @Override
    public void changeTheme(boolean isLight) {
        if (null == flipper) {
            return;
        }
        if (flipper.viewFlipper.getCurrentView() == null) {
            return;
        }
        // Only the currently visible tag is recoloured; the hidden children keep their earlier
        // colour.
        if (isLight) {
            ((TextView) flipper.viewFlipper.getCurrentView()).setTextColor(ResourceUtils.getColor(R.color.c6));
        } else {
            ((TextView) flipper.viewFlipper.getCurrentView()).setTextColor(ResourceUtils.getColor(R.color.c6_dark));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The binding may already be gone if a refresh fires during teardown.
                if (viewBinding == null) {
                    return;
                }
                // The spinner is closed after a 300 ms delay, independently of when the child
                // finishes loading.
                refreshLayout.finishRefresh(300);
                viewBinding.scrollView.scrollTo(0, 0);
                if (flowFragment != null) {
                    // The pull itself fetches nothing here; reloading is handed to the feed child.
                    flowFragment.resetAndReload();
                }
            }
        });
        flipper.searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击调整搜索页面
                if (flipper != null && flipper.viewFlipper.getCurrentView() != null) {
                    String content = ((TextView) flipper.viewFlipper.getCurrentView()).getText().toString();
                    // Reads back the type that showSearchTags stored as the tag on the visible
                    // view.
                    String type = (String) flipper.viewFlipper.getCurrentView().getTag();
                    ARouter.getInstance().build("/home/AllSearchActivity")
                            .withString("key_home_search_result", content)
                            .withString("key_home_search_category", type)
                            .navigation(activityForSearchResult(HomeFocusFragment.this));
                } else {
                    // With no suggestion showing, the search page opens empty.
                    ARouter.getInstance().build("/home/AllSearchActivity")
                            .navigation(activityForSearch(HomeFocusFragment.this));
                }
            }
        });
    }

    @Override
    public void initView(View rootView) {
        flipper = viewBinding.searchFlipper;
        // The content container is forced to match its parent in both directions before the feed
        // child is placed in it.
        ViewGroup.LayoutParams params = viewBinding.contentContainer.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewBinding.contentContainer.setLayoutParams(params);
        attachFlowFragment();
    }

    @Override
    public void loadData() {
        // Saved suggestions fill the strip only while it is empty, so a list that arrived by event
        // is kept.
        if (flipper != null && flipper.viewFlipper.getChildCount() == 0) {
            //从sp中获取搜索标签
            List<RespSearchDefault> searchDefaultList = SpHelper.getInstance().getObject("search_content",
                    new TypeToken<List<RespSearchDefault>>() {
                    }.getType());
            showSearchTags(searchDefaultList);
        }
    }

    /**
     * Scrolls the outer view and the feed to the top, then waits 300 ms on the main thread before
     * calling autoRefresh, which drives the refresh listener set in initListener.
     */
    public void scrollToTopAndRefresh() {
        if (viewBinding == null) {
            return;
        }
        viewBinding.scrollView.scrollTo(0, 0);
        if (flowFragment != null)
            flowFragment.scrollToTop();
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(this::refreshFlow);
    }

    /**
     * Matches the timer's Consumer of Long; the tick value is ignored.
     */
    private void refreshFlow(Long aLong) throws Exception {
        viewBinding.refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getType() == EventType.TYPE_SEARCH_KEY_LIST) {
            List<RespSearchDefault> searchDefaultList = (List<RespSearchDefault>) eventMessage.getData();
            showSearchTags(searchDefaultList);
        } else {
            // Login-close and focus-refresh events start a refresh only when focusFrom is 0; for
            // any other origin they are ignored.
            if ((eventMessage.getType() == EventType.TYPE_LOGIN_CLOSE_STATUS || eventMessage
                    .getType() == EventType.TYPE_HOME_FOCUS_REFRESH) && focusFrom == 0) {
                viewBinding.refreshLayout.autoRefresh();
            }
        }
    }

    public final void attachFlowFragment() {
        if (flowFragment != null)
            return;

        try {
            // The feed type is derived from focusFrom: 0 gives 15, while for example 2 gives 10;
            // the origin and tab type are passed unchanged.
            flowFragment = (FocusFlowFragment) ARouter.getInstance().build("/home/FocusFlowFragment")
                    .withInt("key_type", focusFrom == 0 ? 15 : 10)
                    .withInt("key_focus_from", focusFrom)
                    .withInt("KEY_TAB_TYPE", tabType)
                    .navigation();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (flowFragment.isAdded()) {
                ft.show(flowFragment);
            } else {
                ft.remove(flowFragment);
                // The fixed tag lets the child fragment manager look up the feed fragment by tag.
                ft.add(R.id.layout_judge_recycle, flowFragment, "focus_flow_tag");
            }
            ft.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Playback is paused whenever the fragment is hidden from the user, for example when
        // switching tabs.
        if (!isVisibleToUser) {
            SuperPlayerManager.pause();
        }
    }

    public static Activity activityForSearchResult(HomeFocusFragment checker) {
        return checker.activity;
    }

    public static Activity activityForSearch(HomeFocusFragment checker) {
        return checker.activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Flipping is stopped before the binding is dropped.
        if (flipper != null && flipper.viewFlipper.isFlipping()) {
            flipper.viewFlipper.stopFlipping();
        }
        flipper = null;
    }

}
