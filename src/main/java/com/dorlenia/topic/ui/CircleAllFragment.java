/*
 * Lists circle categories in rvCategory and shows one child list fragment per category in R.id.fl.
 * Those fragments are created on first selection and cached in fragmentMap by category id. A
 * search box fills rvCircle with matching circles, which overlays the category content until
 * clearSearch hides it. The presenter drives loading through loadCategories, searchCircles and
 * changeJoinState, and its results come back through showCategoryList, showTopicList and
 * onLoadFailed. fromType switches behaviour: 0 opens topic details on tap, and 1 works as a picker
 * inside a bottom sheet that posts the chosen circle on the event bus.
 */
package com.dorlenia.topic.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorlenia.basebean.bean.BottomSheetStateBean;
import com.dorlenia.basebean.resp.RespCategoryList;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.basebean.resp.RespTopicList;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.dialog.bottomsheet.CustomBottomSheetBehavior;
import com.dorlenia.common.widget.searchview.OnSearchClearListener;
import com.dorlenia.common.widget.searchview.OnSearchFocusListener;
import com.dorlenia.topic.R;
import com.dorlenia.topic.adapter.AllCircleAdapter;
import com.dorlenia.topic.contract.CircleAllContacts;
import com.dorlenia.topic.presenter.CircleAllPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.norberex.basecore.util.DrawableUtils;

import com.dorlenia.common.event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.topic.adapter.CircleCategoryAdapter;

import com.dorlenia.topic.databinding.FragmentCircleAllBinding;

/**
 * 全部圈子列表
 */

@Route(path = "/topic/CircleAllFragment")
public class CircleAllFragment extends BaseBindingFragment<FragmentCircleAllBinding, CircleAllContacts.IView, CircleAllPresenter> implements CircleAllContacts.IView, CircleCategoryAdapter.OnCategoryClickListener {

    /**
     * 0 means browse mode and 1 means picker mode inside a bottom sheet; it is passed on to the
     * presenter, the adapter and every child fragment.
     */
    @Autowired(name = "key_topic_list_from_type")
    public int fromType;

    /**
     * Used only to highlight a category after the categories load; the first tab is still the one
     * shown.
     */
    @Autowired(name = "circle_detail_id")
    public String circleDetailId;

    /**
     * Backing list shared with categoryAdapter, so it must be changed in place and followed by a
     * notify call.
     */
    public List<RespCategoryList> categories = new ArrayList<>();
    public CircleCategoryAdapter categoryAdapter;
    public AllCircleAdapter circleAdapter;
    /**
     * Search results shared with circleAdapter, so they are cleared and refilled in place rather
     * than replaced.
     */
    public List<RespSearchListCircleList> circles = new ArrayList<>();
    public View emptyView;
    /**
     * Passed as the page index of every search; it is not changed within this class.
     */
    public int page = 0;

    //tab列表加载的fragment
    public Map<String, Fragment> fragmentMap;

    //选中的tab
    public int selectedTab = 0;

    //当前选择的圈子列表item
    public RespSearchListCircleList selectedCircle;

    /**
     * Registered only in picker mode. On every touch it points the bottom sheet's scrolling child
     * at the list being touched, so dragging that list scrolls it instead of moving the sheet.
     */
    public RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            View rootView = ((RelativeLayout) viewBinding.rvCircle.getParent());
            adjustBottomSheet(rootView, rv);
            // Returning false lets the RecyclerView handle the touch normally.
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }
    };


    @Override
    public FragmentCircleAllBinding getViewBinding(LayoutInflater inflater) {
        return FragmentCircleAllBinding.inflate(inflater);
    }

    @Override
    public CircleAllPresenter createPresenter() {
        return new CircleAllPresenter(getContext());
    }

    @Override
    public void initView(View view) {
        // The presenter must know the mode before any request is made.
        getPresenter().setFromType(fromType);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        viewBinding.rvCategory.setLayoutManager(layoutManager);
        categoryAdapter = new CircleCategoryAdapter(categories);
        viewBinding.rvCategory.setAdapter(categoryAdapter);

        viewBinding.rvCircle.setBackgroundColor(DrawableUtils.getColor(activity, R.color.c9));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        viewBinding.rvCircle.setLayoutManager(linearLayoutManager);
        // The adapter gets the same shared list, so later clear/addAll calls in this class show up
        // after notifyDataSetChanged.
        circleAdapter = new AllCircleAdapter(circles, fromType, -1);
        viewBinding.rvCircle.setAdapter(circleAdapter);
        // Only clicks on the join button reach the child-click listener set in initListener.
        circleAdapter.addChildClickViewIds(R.id.tv_topic_join);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) viewBinding.rvCircle.getItemAnimator();
        // Turns off change animations so a single row rewritten by setData or notifyItemChanged
        // updates without a flash.
        itemAnimator.setSupportsChangeAnimations(false);

        // Created here, before any selectTab call, because selectTab and hideFragments read it.
        fragmentMap = new HashMap<>();
        // Inflated once and reused whenever a search returns no results.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_textview, null);
        TextView textView = emptyView.findViewById(R.id.tv_empty_desc);
        textView.setText(ResourceUtils.getString(R.string.topic_not_find));

    }


    @Override
    public void initListener() {
        // Uses categoryAdapter and circleAdapter, so initView must have run first or these calls
        // fail on null.
        super.initListener();
        categoryAdapter.setItemClickListener(this);

        viewBinding.searchView.setOnSearchFocusListener(new OnSearchFocusListener() {
            @Override
            public void searchFocusChange(View view, boolean focus) {
                // In picker mode, focusing the search box posts a BottomSheetStateBean with state
                // 4 to whoever controls the sheet.
                if (fromType == 1 && focus) {
                    EventBusHelper.getInstance().post(new BottomSheetStateBean(4));
                }
            }
        });

        viewBinding.searchView.getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions may arrive with a null KeyEvent, so the Enter-key check guards
                // against null first.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search(viewBinding.searchView.getInputView().getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        viewBinding.searchView.setOnSearchClearListener(new OnSearchClearListener() {
            @Override
            public void onClearListener(View view) {
                clearSearch();
            }
        });

        circleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Drops search focus before acting on the tapped result.
                viewBinding.searchView.lostFocus();
                RespSearchListCircleList respSearchListCircleList = (RespSearchListCircleList) adapter.getData().get(position);
                // Browse mode opens the topic details screen, unless group_attr_auth is 0, in
                // which case a no-permission toast is shown instead.
                if (fromType == 0) {
                    if (respSearchListCircleList.getGroup_attr_auth() == 0) {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.no_permission_to_view));
                        return;
                    }
                    ARouter.getInstance().build("/topic/TopicDetailsActivity")
                            .withString("key_shop_topic_id", respSearchListCircleList.getId())
                            .navigation();

                } else if (fromType == 1) {
                    if (respSearchListCircleList.getTopic_type() == -1) {
                        return;
                    }
                    EventBusHelper.getInstance().post(new EventMessage<RespSearchListCircleList>(respSearchListCircleList));
                    clearSearch();
                }
            }
        });
        circleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                viewBinding.searchView.lostFocus();
                // Kept in a field so onLoadFailed can toggle the same object if the request fails.
                selectedCircle = (RespSearchListCircleList) adapter.getData().get(position);
                if (selectedCircle == null) {
                    return;
                }
                if (selectedCircle.getGroup_attr_auth() == 0) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.no_permission_to_join));
                    return;
                }
                // gid is later parsed with Integer.parseInt, so an empty value returns here; a
                // value that is not numeric would still throw.
                if (TextUtils.isEmpty(selectedCircle.getGid())) {
                    return;
                }
                if (view.getId() == R.id.tv_topic_join) {
                    // The first argument tells the presenter the current state: 1 when already
                    // joined, 0 when not joined. The position is sent along so a failure can be
                    // reported back for that row.
                    if (selectedCircle.isJoin()) {
                        getPresenter().changeJoinState(1, Integer.parseInt(selectedCircle.getGid()), position);
                    } else {
                        getPresenter().changeJoinState(0, Integer.parseInt(selectedCircle.getGid()), position);
                    }
                }
            }
        });

        // Only picker mode sits inside the custom bottom sheet, so only then do both lists need to
        // claim scrolling.
        if (fromType == 1) {
            viewBinding.rvCircle.addOnItemTouchListener(touchListener);
            viewBinding.rvCategory.addOnItemTouchListener(touchListener);
        }

    }

    /**
     * 搜索
     */
    public final void search(String keyword) {

        // An empty or blank keyword (the caller trims it) clears the results instead of querying.
        if (TextUtils.isEmpty(keyword)) {
            if (circles != null) {
                circles.clear();
                circleAdapter.notifyDataSetChanged();
            }
            return;
        }

        // Always asks for page size 50.
        getPresenter().searchCircles(keyword, page, 50);
    }

    public final void adjustBottomSheet(View rootView, RecyclerView rv) {
        // Climbs exactly six parents from rvCircle's parent to the sheet container. Each cast
        // throws ClassCastException if the view hierarchy differs, and the behaviour is set only
        // when the container's params hold a CustomBottomSheetBehavior.
        ViewGroup.LayoutParams layoutParams = ((FrameLayout) ((ConstraintLayout) ((FrameLayout) ((FrameLayout) ((FrameLayout) rootView.getParent()).getParent()).getParent()).getParent()).getParent()).getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) layoutParams;
            CoordinatorLayout.Behavior behavior = coordinatorParams.getBehavior();
            if (behavior instanceof CustomBottomSheetBehavior) {
                ((CustomBottomSheetBehavior) behavior).setScrollingChild(rv);
            }
        }
    }

    public final void refreshManagerList() {
        if (selectedTab >= 0 && selectedTab <= categories.size()) {
            if (null != fragmentMap && !fragmentMap.isEmpty()) {
                // Looks up the cached fragment of the selected category; only a
                // CircleManagerListFragment is refreshed, and other fragment types are left alone.
                Fragment fragment = fragmentMap.get(categories.get(selectedTab).getId());
                if (fragment instanceof CircleManagerListFragment) {
                    CircleManagerListFragment fm = (CircleManagerListFragment) fragment;
                    fm.refreshCurrentPage();
                }
            }
        }
    }

    @Override
    public void loadData() {
        // Starts the category load; the presenter's reply arrives in showCategoryList.
        getPresenter().loadCategories();
    }

    @Override
    public void onCategoryClick(View v, int position) {
        //关闭键盘
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            KeyboardUtils.hideSoftInput(viewBinding.rootView);
        }
        // Tapping the tab that is already selected only closes the keyboard.
        if (position == selectedTab) {
            return;
        }
        selectTab(position);
    }

    @Override
    public void showCategoryList(List<RespCategoryList> list) {
        // Appends instead of replacing, so a second delivery would duplicate the categories.
        categories.addAll(list);
        categoryAdapter.notifyDataSetChanged();
        // Always opens the first category. circleDetailId only moves the adapter's highlight.
        selectTab(0);
        categoryAdapter.selectById(circleDetailId);
    }

    @Override
    public void showTopicList(RespTopicList respTopicList) {
        if (viewBinding.rvCircle.getVisibility() == View.GONE) {
            viewBinding.rvCircle.setVisibility(View.VISIBLE);
        }
        KeyboardUtils.hideSoftInput(viewBinding.rootView);
        circles.clear();
        // An empty result clears the old rows and switches the adapter to emptyView; otherwise the
        // new rows replace the old ones.
        if (respTopicList.getList().size() == 0) {
            circleAdapter.setUseEmpty(true);
            circleAdapter.setEmptyView(emptyView);
        } else {
            circles.addAll(respTopicList.getList());
        }
        circleAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread because refreshManagerList touches fragments and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventMessage messageEvent) {
        int eventCode = messageEvent.getCode();
        // After a successful join, the admin page of the selected tab is refreshed so the new
        // membership appears.
        if (eventCode == EventType.TYPE_JOIN_TOPIC_SUCCESS) {
            refreshManagerList();
        }
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void changeTheme(boolean isLight) {
        // Null checks allow theme changes before initView or after the binding is gone. Rebinding
        // the selected category row lets it redraw in the new colours.
        if (categoryAdapter != null) {
            categoryAdapter.notifyItemChanged(categoryAdapter.getSelectedPosition());
        }
        if (viewBinding != null) {
            if (isLight) {
                viewBinding.rvCircle.setBackgroundColor(ResourceUtils.getColor(R.color.c9));
            } else {
                viewBinding.rvCircle.setBackgroundColor(ResourceUtils.getColor(R.color.c9_dark));
            }
        }
    }

    /**
     * 利用fragment manager展示tab
     */
    public final void selectTab(int tab) {
        // The index is stored even when it is out of range, and the method then returns without
        // touching fragments.
        selectedTab = tab;
        if (tab >= categories.size()) {
            return;
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        hideFragments(ft);

        // Reuses the fragment cached for this category id, so each category is built once and
        // keeps its state between tab switches.
        Fragment currentF = fragmentMap.get(categories.get(tab).getId());
        if (currentF == null) {
            String isMyAdmin = categories.get(tab).getIs_topic_master();
            if (fromType == 1) {
                //如果是圈子选择列表 那么界面跳转为所有圈子列表
                currentF = (AllCircleListFragment) ARouter.getInstance()
                        .build("/topic/AllCircleListFragment")
                        .withInt("key_topic_list_type", Integer.parseInt(categories.get(tab).getId()))
                        .withInt("key_topic_list_from_type", fromType)
                        .navigation();
            } else {
                // Outside picker mode, only the category with id "-1" whose is_topic_master is "1"
                // gets the two-tab admin list. For example, with ids ["-1","3"], selecting index 1
                // builds an AllCircleListFragment with key_topic_list_type 3 and caches it under
                // "3".
                if (TextUtils.equals(categories.get(tab).getId(), "-1") && TextUtils.equals("1", isMyAdmin)) {//如果是管理员
                    currentF = (Fragment) ARouter.getInstance()
                            .build("/circle/CircleManagerListFragment")
                            .withInt("key_topic_list_type", Integer.parseInt(categories.get(tab).getId()))
                            .withInt("key_topic_list_from_type", fromType)
                            .navigation();
                } else {
                    currentF = (AllCircleListFragment) ARouter.getInstance()
                            .build("/topic/AllCircleListFragment")
                            .withInt("key_topic_list_type", Integer.parseInt(categories.get(tab).getId()))
                            .withInt("key_topic_list_from_type", fromType)
                            .navigation();
                }
            }
            // The fragment is cached and added to the container only when first created; later
            // selections just show it.
            fragmentMap.put(categories.get(tab).getId(), currentF);
            ft.add(R.id.fl, currentF);
        }
        ft.show(currentF);
        // Commits synchronously and tolerates saved state, so the shown fragment is attached
        // before the method returns.
        ft.commitNowAllowingStateLoss();
    }

    public final void hideFragments(FragmentTransaction ft) {
        // Walks the category list rather than the map, hiding the fragment cached for each
        // non-empty id before the new one is shown.
        if (fragmentMap == null || fragmentMap.isEmpty()) return;
        int size = categories.size();
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(categories.get(i).getId())) {
                if (fragmentMap.get(categories.get(i).getId()) != null){
                    Fragment f = fragmentMap.get(categories.get(i).getId());
                    if (f != null) {
                        ft.hide(f);
                    }
                }


            }
        }
    }

    /**
     * 清除搜索框焦点
     */
    public void clearSearch() {
        // Empties the results and hides the result list, which uncovers the category fragments
        // beneath it.
        viewBinding.searchView.lostFocus();
        circles.clear();
        circleAdapter.notifyDataSetChanged();
        if (viewBinding.rvCircle.getVisibility() == View.VISIBLE) {
            viewBinding.rvCircle.setVisibility(View.GONE);
        }
    }

    //关注圈子失败
    @Override
    public void onLoadFailed(int position) {
        // Nothing to revert if no join button was pressed since this fragment was created.
        if (selectedCircle==null){
            return;
        }
        // Toggles the join flag of the last clicked circle. For example, if isJoin was true it
        // becomes false.
        if (selectedCircle.isJoin()) {
            selectedCircle.setJoin(false);
        }else {
            selectedCircle.setJoin(true);
        }
        // Writes the circle back into the row only if position is still inside the adapter's data.
        if (circleAdapter!=null && position >= 0 && position < circleAdapter.getData().size()){
            circleAdapter.setData(position,selectedCircle);
        }
    }
}
