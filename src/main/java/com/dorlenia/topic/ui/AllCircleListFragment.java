/*
 * Shows a paged list of circles loaded by AllCircleListPresenter and lets the user open or join
 * one. pageNo and lastId go back to the first page on pull-to-refresh, refreshFirstPage and each
 * time the fragment is shown again. Load more sends the id of the last row as lastId.
 * showTopicList, the presenter's callback, replaces the list on page 1, appends on later pages and
 * moves pageNo forward only when rows arrive. fromType decides what a row tap does and whether
 * touches pass the RecyclerView to an enclosing CustomBottomSheetBehavior. A join goes through the
 * presenter, and onLoadFailed turns the tapped circle's join flag back.
 */
package com.dorlenia.topic.ui;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.basebean.resp.RespTopicList;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.dialog.bottomsheet.CustomBottomSheetBehavior;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.topic.R;
import com.dorlenia.topic.adapter.AllCircleAdapter;
import com.dorlenia.topic.contract.AllCircleListContacts;
import com.dorlenia.topic.presenter.AllCircleListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.dorlenia.common.databinding.AllCircleListBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.dorlenia.common.user.UserManager;

import com.dorlenia.common.event.EventBusHelper;

import com.dorlenia.common.event.EventMessage;

/**
 * 全部圈子列表
 */
@Route(path = "/topic/AllCircleListFragment")
public class AllCircleListFragment
        extends BaseBindingFragment<AllCircleListBinding, AllCircleListContacts.IView, AllCircleListPresenter>
        implements AllCircleListContacts.IView, OnLoadMoreListener, OnRefreshListener {
    /**
     * pageNo is the next page to ask for; lastId is the id of the last shown row, sent as a
     * cursor.
     */
    private int lastId = 0, pageNo = 1, pageSize = 15;
    /**
     * showTopicList changes this list and then calls notifyDataSetChanged on the adapter built
     * from it.
     */
    private List<RespSearchListCircleList> circleList;
    private AllCircleAdapter adapter;
    /**
     * Set on every child click before a join request; onLoadFailed reverts this object.
     */
    private RespSearchListCircleList selectedCircle;
    /**
     * 0 opens the circle's details on a row tap, 1 posts the circle as an event and adds the
     * bottom-sheet touch listener; other values make a row tap only hide the keyboard.
     */
    @Autowired(name = "key_topic_list_from_type")
    public int fromType;
    /**
     * Passed to the adapter and to every list request; loadData raises values below -1 to -1.
     */
    @Autowired(name = "key_topic_list_type")
    public int listType = 0;
    @Autowired(name = "key_topic_list_attr_type")
    public int listAttrType = 0;

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public AllCircleListBinding getViewBinding(LayoutInflater inflater) {
        return AllCircleListBinding.inflate(inflater);
    }

    @Override
    public void initView(View view) {
        // The list and adapter are created here, so initListener and loadData depend on initView
        // having run first.
        circleList = new ArrayList<>();
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AllCircleAdapter(circleList, fromType, listType, listAttrType);
        viewBinding.recyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.tv_topic_join);
        adapter.setUseEmpty(true);
        adapter.setEmptyView(R.layout.circle_topic_empty);
        ((SimpleItemAnimator) Objects.requireNonNull(viewBinding.recyclerView.getItemAnimator()))
                .setSupportsChangeAnimations(false);
    }

    @Override
    public void loadData() {
        // listType values below -1 are mapped to -1 here, so refresh, reshow and load more send
        // the same value as this first request.
        if (listType < -1) {
            listType = -1;
            getPresenter().getCircleList(-1, listAttrType, lastId, pageNo, pageSize);
        } else {
            getPresenter().getCircleList(listType, listAttrType, lastId, pageNo, pageSize);
        }
    }

    @Override
    public void initListener() {
        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // With auto load more off, the next page is requested only when the user pulls past the
        // end.
        viewBinding.refreshLayout.setEnableAutoLoadMore(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    KeyboardUtils.hideSoftInput(viewBinding.recyclerView);
                }
                if (fromType == 0) {
                    RespSearchListCircleList circle = (RespSearchListCircleList) adapter.getData().get(position);
                    ARouter.getInstance().build("/topic/TopicDetailsActivity")
                            .withString("key_shop_topic_id", circle.getGid())
                            .navigation();
                } else if (fromType == 1) {
                    RespSearchListCircleList circle = (RespSearchListCircleList) adapter.getData().get(position);
                    // The tapped circle is sent in an EventMessage through the shared event bus to
                    // whatever subscribes to it.
                    EventBusHelper.getDefault().post(new EventMessage<>(circle));
                }
            }
        });
        adapter.addChildClickViewIds(R.id.tv_topic_join);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Saved so that onLoadFailed can undo the optimistic join state of this row.
                selectedCircle = (RespSearchListCircleList) adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.tv_topic_join) {//加入|关注
                    // A circle already joined opens its details instead of sending another join.
                    if (selectedCircle.isJoin()) {
                        RespSearchListCircleList circle = (RespSearchListCircleList) adapter.getData().get(position);
                        ARouter.getInstance().build("/topic/TopicDetailsActivity")
                                .withString("key_shop_topic_id", circle.getGid())
                                .navigation();
                    } else {
                        if (UserManager.getInstance().isLogin()) {
                            // gid must be numeric; Integer.parseInt throws NumberFormatException
                            // otherwise. position is passed so a failure can redraw that row.
                            getPresenter()
                                    .joinCircle(0, Integer.parseInt(selectedCircle.getGid()), position);
                        } else {
                            // Without a login no request is sent; the login flow opens instead.
                            ILoginService utilsService = (ILoginService) ARouter.getInstance()
                                    .build("/login/StartActivityUtilsImpl")
                                    .navigation();
                            utilsService.goLogin(activity);
                        }
                    }
                }
            }
        });
        // Only the fromType 1 list hands its scrolling to the bottom sheet.
        if (fromType == 1) {
            viewBinding.recyclerView.addOnItemTouchListener(touchListener);
        }

    }

    /**
     * Walks nine fixed levels of parents, each cast to an exact layout type. If the hierarchy
     * differs, the cast throws ClassCastException; a missing parent throws NullPointerException.
     * The layout params of the ninth ancestor are then read.
     */
    private void adjustBottomSheetBehavior(View topicListContainerLayout, RecyclerView recyclerView) {
        ViewGroup.LayoutParams lp = ((FrameLayout) ((ConstraintLayout) ((FrameLayout) ((FrameLayout) ((FrameLayout) ((RelativeLayout) ((LinearLayout) ((FrameLayout) ((FrameLayout) topicListContainerLayout.getParent())
                .getParent())
                .getParent())
                .getParent())
                .getParent())
                .getParent())
                .getParent())
                .getParent())
                .getParent())
                .getLayoutParams();
        // Nothing changes unless that ancestor lies in a CoordinatorLayout whose behavior is a
        // CustomBottomSheetBehavior.
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) lp;
            CoordinatorLayout.Behavior behavior = coordinatorParams.getBehavior();
            if (behavior instanceof CustomBottomSheetBehavior) {
                ((CustomBottomSheetBehavior) behavior).setScrollingChild(recyclerView);
            }
        }
    }

    /**
     * Runs the bottom-sheet adjustment on every touch that reaches the list, and returns false so
     * no touch is ever intercepted.
     */
    private RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            adjustBottomSheetBehavior((FrameLayout) viewBinding.refreshLayout.getParent(), rv);
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    @Override
    public AllCircleListPresenter createPresenter() {
        return new AllCircleListPresenter(activity);
    }

    /**
     * Public way to reload from the first page with the current list filters.
     */
    public void refreshFirstPage() {
        pageNo = 1;
        lastId = 0;
        getPresenter().getCircleList(listType, listAttrType, lastId, pageNo, pageSize);
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both spinners stop at once, before the response arrives.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
        pageNo = 1;
        lastId = 0;
        getPresenter().getCircleList(listType, listAttrType, lastId, pageNo, pageSize);
    }

    @Override
    public void showTopicList(RespTopicList response) {
        // For example, a first page of 15 rows replaces the list, sets pageNo to 2 and enables
        // load more. A later empty page keeps the rows and disables load more. A null or empty
        // first page clears the list.
        if (response.getList() != null && response.getList().size() > 0) {
            if (pageNo == 1) {
                circleList.clear();
            }
            // pageNo moves forward only when rows arrive, so an empty page is asked for again on
            // the next load more.
            pageNo += 1;
            circleList.addAll(response.getList());
            adapter.notifyDataSetChanged();
            viewBinding.refreshLayout.setEnableLoadMore(true);
        } else {
            if (pageNo == 1) {
                circleList.clear();
                adapter.notifyDataSetChanged();
            }
            viewBinding.refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onLoadFailed(int position) {
        // Toggles the flag back to what it was before the failed request; it relies on
        // selectedCircle from the last child click.
        if (selectedCircle.isJoin()) {
            selectedCircle.setJoin(false);
        } else {
            selectedCircle.setJoin(true);
        }
        adapter.setData(position, selectedCircle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it reloads from the first page and discards
        // earlier pages.
        if (!hidden) {
            pageNo = 1;
            lastId = 0;
            getPresenter().getCircleList(listType, listAttrType, lastId, pageNo, pageSize);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        viewBinding.refreshLayout.finishLoadMore();
        if (adapter.getData().size() > 0) {
            // The last row's id is parsed as the cursor, and a non-numeric id throws. With no
            // rows, the previous lastId is kept. pageNo is the value already moved forward by
            // showTopicList.
            lastId = Integer.parseInt(adapter.getData().get(adapter.getData().size() - 1).getId());
        }
        getPresenter().getCircleList(listType, listAttrType, lastId, pageNo, pageSize);
    }
}
