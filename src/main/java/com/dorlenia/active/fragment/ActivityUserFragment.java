/*
 * Shows the users linked to a topic detail in a four-column grid, in one of two modes chosen by
 * the routed user type. initView creates the adapter and sets both the horizontal list and the
 * adapter mode from that type. loadData then asks the presenter for either the apply users or the
 * apply user detail, and the presenter returns results through setData, addApplyList or
 * showEmptyView. initView must run before those callbacks and before initListener, because they
 * all use the adapter it creates.
 */
package com.dorlenia.active.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.active.R;
import com.dorlenia.active.adapter.ActivityUserAdapter;
import com.dorlenia.active.contract.ActivityUserContract;
import com.dorlenia.active.presenter.ActivityUserPresenter;
import com.dorlenia.basebean.resp.RespAllApplyList;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.service.ILoginService;

import com.dorlenia.active.databinding.FragmentActivityUserBinding;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.norberex.basecore.util.ResourceUtils;

@Route(path = "/active/ActivityUserFragment")

public class ActivityUserFragment
        extends BaseBindingFragment<FragmentActivityUserBinding, ActivityUserContract.IView, ActivityUserPresenter>
        implements ActivityUserContract.IView {

  /**
   * A value of 1 hides the horizontal list and loads apply users, and 2 loads the user detail; any
   * other value shows the list but loads nothing.
   */
  @Autowired(name = "key_activity_user_type")
  public int activityUserType;//用户类型
  /**
   * Kept as text but passed through Integer.parseInt before every presenter call, so it must hold
   * a decimal integer.
   */
  @Autowired(name = "topic_detail_id")
  public String topicDetailId;
  public ActivityUserAdapter activityAdapter; //适配器
  public ILoginService loginService;

  /**
   * 绑定xml
   */

  @Override
  public FragmentActivityUserBinding getViewBinding(LayoutInflater inflater) {
    return FragmentActivityUserBinding.inflate(inflater);
  }


  /************************UI*****************start************/
  /**
   * 显示活动用户数据
   */
  @Override
  public void setData(List<RespAllApplyList> list) {
    activityAdapter.setList(list);
  }

  /**
   * 多个用户数据显示
   */
  @Override
  public void addApplyList(List<RespAllApplyList> list) {
    activityAdapter.addData(list);
  }

  @Override
  public void showEmptyView() {
    // Load-more is turned off so an empty result cannot trigger further page requests, and the
    // shared empty layout's title is swapped for the no-applicants text.
    viewBinding.layoutRefreshList.refreshLayout.setEnableLoadMore(false);
    View notDataView = View.inflate(activity, R.layout.layout_common_empty, null);
    TextView emptyTitle = notDataView.findViewById(R.id.tv_empty_title);
    emptyTitle.setText(ResourceUtils.getString(R.string.active_no_people_apply));

    activityAdapter.setEmptyView(notDataView);
  }
  /************************UI*****************end************/

  /**
   * UI创建后处理
   */
  @Override
  public void initView(View view) {

    viewBinding.layoutRefreshList.refreshLayout.setEnableRefresh(false);
    // Four columns, so eight users fill two rows.
    viewBinding.layoutRefreshList.recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));//设置布局管理器
    activityAdapter = new ActivityUserAdapter();
    viewBinding.layoutRefreshList.recyclerView.setAdapter(activityAdapter);
    viewBinding.horizontalList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL,
            false));
    // Only type 1 hides the horizontal list; every other value, including 0 from a missing
    // argument, shows it.
    if (activityUserType == 1) {
      viewBinding.horizontalList.setVisibility(View.GONE);
    } else {
      viewBinding.horizontalList.setVisibility(View.VISIBLE);
    }
    // Gives the adapter the same type, so its rows follow the mode chosen here.
    activityAdapter.setSubmitDescMode(activityUserType);

  }

  @Override
  public boolean isRouterEnable() {
    return true;
  }



  /**
   * 数据加载
   */
  @Override
  public void loadData() {
    // Without an id there is nothing to request, and parseInt would throw on empty text.
    if (TextUtils.isEmpty(topicDetailId)) {
      return;
    }

    // Both modes start with load-more disabled, so the load-more listener only runs if a later
    // step enables it again.
    if (activityUserType == 1) {
      getPresenter().loadApplyUsers(Integer.parseInt(topicDetailId));
      //不让触发上拉加载
      viewBinding.layoutRefreshList.refreshLayout.setEnableLoadMore(false);
    } else if (activityUserType == 2) {
      viewBinding.layoutRefreshList.refreshLayout.setEnableLoadMore(false);
      getPresenter().loadApplyUserDetail(Integer.parseInt(topicDetailId));
    }

  }

  @Override
  public ActivityUserPresenter createPresenter() {
    return new ActivityUserPresenter();
  }

  @Override
  public void initListener() {
    super.initListener();
    viewBinding.layoutRefreshList.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The load-more indicator is closed at once instead of waiting for the response; the
        // presenter page is then raised, for example from 1 to 2, and the detail list is requested
        // for that page.
        viewBinding.layoutRefreshList.refreshLayout.finishLoadMore();
        getPresenter().setPage(getPresenter().getPage() + 1);
        getPresenter().loadApplyUserDetail(Integer.parseInt(topicDetailId));
      }
    });
    //适配器监听
    activityAdapter.setOnItemClickListener((adapter, view, position) -> {
      // A tap opens the tapped user's home page with follow source 1.
      RespAllApplyList item = (RespAllApplyList) adapter.getData().get(position);
              ARouter.getInstance()
                      .build("/user/UserHomeActivity")
                      .withInt("key_follow_source", 1)
                      .withString("key_person_uid", item.getUid())
                      .navigation();
    });

    // The child click listener below only fires for views registered here.
    activityAdapter.addChildClickViewIds(R.id.tv_submit_desc);
    activityAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
      // Only entries with submit type 1 react to the tap; all others are ignored.
      if (activityAdapter.getData().get(position).getSubmit_type() == 1) {
        //判空
        if (loginService == null) {
          loginService = (ILoginService) ARouter.getInstance()
                  .build("/login/StartActivityUtilsImpl").navigation();
        }
        //调用跳转投稿方法
        loginService.goContentNavigation(activity,activityAdapter.getData().get(position).getMaster_type(),
                activityAdapter.getData().get(position).getContent_type(),
                activityAdapter.getData().get(position).getCid());
      }

    });
  }
}
