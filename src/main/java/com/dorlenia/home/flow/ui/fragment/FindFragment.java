/*
 * Shows a rotating strip of search suggestions above a child content fragment, and opens the
 * search page when the strip is tapped. initView binds the flipper and attaches
 * FindContentFragment once into layout_judge_recycle; initListener wires a throttled click that
 * forwards the text and type of the suggestion now on screen. Suggestions come from preferences in
 * loadData when the strip is empty, or from TYPE_SEARCH_KEY_LIST events, and showSearchTags
 * rebuilds the strip in both cases. A 503 error shows a no-network view whose retry refreshes the
 * child, and flipper is cleared at teardown so later callbacks find null and return.
 */
package com.dorlenia.home.flow.ui.fragment;

import com.dorlenia.home.databinding.FragmentFindBinding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.resp.RespSearchDefault;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.home.R;
import com.dorlenia.home.flow.contract.FindContracts;
import com.dorlenia.home.flow.presenter.FindPresenter;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.home.databinding.SearchFlipperBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.ListUtils;

@Route(path = "/home/FindFragment")
public class FindFragment extends BaseBindingFragment<FragmentFindBinding, FindContracts.IView, FindPresenter>
        implements FindContracts.IView {
    /**
     * Binding of the suggestion strip; it is set in initView and set back to null in onDestroyView
     * and onDestroy, so the callbacks that check it do nothing after teardown.
     */
    public SearchFlipperBinding flipper;

    /**
     * Tab type received from the route; it is passed unchanged to the child content fragment under
     * the same key.
     */
    @Autowired(name = "KEY_TAB_TYPE")
    public int tabType;
    /**
     * Child fragment that holds the actual content; a non-null value makes attachContentFragment a
     * no-op and lets reloadContent refresh it.
     */
    public FindContentFragment contentFragment;

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public FragmentFindBinding getViewBinding(LayoutInflater inflater) {
        return FragmentFindBinding.inflate(inflater);
    }

    @Override
    public void initView(View rootView) {
        flipper = viewBinding.searchFlipper;
        attachContentFragment();
    }

    /**
     * Builds the child through the router and commits it synchronously, so it is in place before
     * initView returns.
     */
    public final void attachContentFragment() {
        // Guards against a second attach when initView runs again for a recreated view.
        if (contentFragment != null)
            return;

        try {
            contentFragment = (FindContentFragment) ARouter.getInstance().build("/home/FindContentFragment")
                    .withInt("KEY_TAB_TYPE", tabType)
                    .navigation();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // An already attached instance is only shown; otherwise any earlier placement is
            // removed first so the add into layout_judge_recycle does not leave a duplicate.
            if (contentFragment.isAdded()) {
                ft.show(contentFragment);
            } else {
                ft.remove(contentFragment);
                ft.add(R.id.layout_judge_recycle, contentFragment);
            }
            // Runs the transaction immediately and tolerates state that has already been saved,
            // instead of deferring it or throwing.
            ft.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public FindPresenter createPresenter() {
        return new FindPresenter();
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst lets the first click through and drops any further clicks in the following
        // second, which keeps one tap from opening the search page twice.
        com.jakewharton.rxbinding2.view.RxView.clicks(flipper.searchContainer).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //点击调整搜索页面
                        if (flipper != null && flipper.viewFlipper.getCurrentView() != null) {
                            String content = ((TextView) flipper.viewFlipper.getCurrentView()).getText().toString();
                            // The tag is the suggestion type that showSearchTags stored on each
                            // TextView; it is sent as the search category along with the visible
                            // text.
                            String type = (String) ((TextView) flipper.viewFlipper.getCurrentView()).getTag();
                            ARouter.getInstance().build("/home/AllSearchActivity")
                                    .withString("key_home_search_result", content)
                                    .withString("key_home_search_category", type)
                                    .navigation(activityForSearchResult(FindFragment.this));
                        } else {
                            // With no suggestion showing, the search page opens without prefilled
                            // text or category.
                            ARouter.getInstance().build("/home/AllSearchActivity")
                                    .navigation(activityForSearch(FindFragment.this));
                        }
                    }
                });
    }

    @Override
    public void loadData() {
        // Saved suggestions are loaded only while the strip is empty, so tags already delivered by
        // an event are not replaced by older saved ones.
        if (flipper.viewFlipper.getChildCount() == 0) {
            //从sp中获取搜索标签
            List<RespSearchDefault> searchDefaultList = SpHelper.getInstance().getObject("search_content",
                    new TypeToken<List<RespSearchDefault>>() {
                    }.getType());
            // The Gson TypeToken above lets the preference helper rebuild the generic list of
            // RespSearchDefault.
            showSearchTags(searchDefaultList);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // Other event types are ignored here; the payload is cast unchecked to the suggestion
        // list.
        if (eventMessage.getType() == EventType.TYPE_SEARCH_KEY_LIST) {
            List<RespSearchDefault> searchDefaultList = (List<RespSearchDefault>) eventMessage.getData();
            showSearchTags(searchDefaultList);
        }
    }

    /**
     * Both helpers return the fragment's activity, which is used as the navigation context for the
     * search page.
     */
    public static Activity activityForSearchResult(FindFragment checker) {
        return checker.activity;
    }

    public static Activity activityForSearch(FindFragment checker) {
        return checker.activity;
    }

    /**
     * 展示搜索标签
     */
    public final void showSearchTags(List<RespSearchDefault> searchDefaultList) {
        // A null or empty list leaves the current suggestions as they are, so a failed fetch does
        // not blank the strip.
        if (flipper != null && searchDefaultList != null && ListUtils.isNotEmpty(searchDefaultList)) {
            // Flipping is stopped before the children are replaced and restarted once they are added.
            flipper.viewFlipper.stopFlipping();
            // All old tags are discarded; the strip holds exactly one TextView per entry of the
            // new list, in list order.
            flipper.viewFlipper.removeAllViews();
            for (int i = 0, size = searchDefaultList.size(); i < size; i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RespSearchDefault searchDefault = searchDefaultList.get(i);
                TextView textView = new TextView(activity);
                textView.setText(searchDefault.getContent());
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.c6));
                // The type is stored as the tag so the click handler can read it back from
                // whichever view is showing.
                textView.setTag(searchDefault.getType());
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Together with the end ellipsis, long suggestions are cut to one line ending in
                // an ellipsis instead of wrapping inside the flipper.
                textView.setMaxLines(1);
                textView.setIncludeFontPadding(false);
                textView.setLayoutParams(layoutParams);
                flipper.viewFlipper.addView(textView);
            }
            flipper.viewFlipper.startFlipping();
        }
    }

    @Override
    public void showError(String errorMsg, String errorCode) {
        super.showError(errorMsg, errorCode);
        // Only the error code string "503" shows the no-network view; for example "500" gets only
        // the superclass handling.
        if (TextUtils.equals(String.valueOf(503), errorCode)) {
            showNoNet(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry refreshes only the child content fragment; the suggestion strip is
                    // left unchanged.
                    reloadContent();
                }
            });
        }
    }

    public void reloadContent() {
        if (contentFragment != null) {
            contentFragment.refreshData();
        }
    }

    /**
     * 摧毁前释放资源
     */
    @Override
    public void onDestroy() {
        // Clears flipper a second time in case onDestroyView did not run first.
        flipper = null;
        super.onDestroy();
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

    @Override
    public void changeTheme(boolean isLight) {
        if (null == flipper) {
            return;
        }
        // Only the suggestion now on screen is recoloured; with three tags and the second showing,
        // the first and third keep their current colour.
        if (flipper.viewFlipper.getCurrentView() == null) {
            return;
        }
        if (isLight) {
            ((TextView) flipper.viewFlipper.getCurrentView()).setTextColor(ResourceUtils.getColor(R.color.c6));
        } else {
            ((TextView) flipper.viewFlipper.getCurrentView()).setTextColor(ResourceUtils.getColor(R.color.c6_dark));
        }
    }
}
