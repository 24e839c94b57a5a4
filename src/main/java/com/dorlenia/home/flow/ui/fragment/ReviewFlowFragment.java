/*
 * Hosts a row of review tabs above a content pane for one product. The presenter loads tabs for
 * the routed product id and hands them to showReviewTabs, which fills an adapter laid out in at
 * most two wrapping lines. loadData also places one focus-flow child fragment in the content
 * container. Each tab click asks the home service to refresh that child with the clicked tab's id.
 */
package com.dorlenia.home.flow.ui.fragment;

import com.dorlenia.home.databinding.ReviewFlowBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorlenia.home.flow.adapter.ReviewTabAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.basebean.resp.RespReviewTab;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.layoutmanager.FlowLayoutManager;
import com.dorlenia.common.service.IHomeService;
import com.dorlenia.home.R;
import com.dorlenia.home.flow.contract.ReviewFlowContracts;
import com.dorlenia.home.flow.presenter.ReviewFlowPresenter;

import java.util.List;

import com.dorlenia.common.decoration.SpaceItemDecoration;

import com.norberex.basecore.util.ResourceUtils;

@Route(path = "/home/ReviewFlowFragment")
public class ReviewFlowFragment extends BaseBindingFragment<ReviewFlowBinding, ReviewFlowContracts.IView, ReviewFlowPresenter> implements ReviewFlowContracts.IView {

    public IHomeService homeService;
    public Fragment focusFragment;


    /**
     * Filled by ARouter injection from the key_product_id extra. loadData passes it to the
     * presenter and forwards it to the child fragment under the same key.
     */
    @Autowired(name = "key_product_id")
    public String productId;
    public ReviewTabAdapter tabAdapter;
    @Override
    public void initListener() {
        super.initListener();
        // tabAdapter is created in initView, so this relies on initView having run first.
        tabAdapter.setOnTabClickListener(new ReviewTabAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(int position, int tabId) {
                tabAdapter.setSelectPosition(position);
                // Both fields are set only in loadData, so a click before that moves the selection
                // without refreshing the content.
                if(homeService != null && focusFragment != null){
                    homeService.refreshByTabCode(focusFragment,tabId);
                }
            }
        });
    }

    @Override
    public void initView(View mRootView) {
        tabAdapter = new ReviewTabAdapter(activity);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setMaxLines(2);
        SpaceItemDecoration decoration = new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_8));
        viewBinding.rvReviewTab.addItemDecoration(decoration);
        viewBinding.rvReviewTab.setLayoutManager(flowLayoutManager);
        viewBinding.rvReviewTab.setAdapter(tabAdapter);
    }


    @Override
    public boolean isRouterEnable() {
        return true;
    }
    @Override
    public void loadData() {
        getPresenter().loadReviewTabs(productId);
        homeService = (IHomeService) ARouter.getInstance().build("/home/HomeServiceImpl").navigation();

        // Looking in the container first reuses a child that the child fragment manager already
        // holds, such as one restored with this fragment, instead of adding a second one.
        focusFragment = getChildFragmentManager().findFragmentById(R.id.fl_flow_content);
        if(focusFragment == null) {
            focusFragment  = (Fragment) ARouter.getInstance().build("/home/FocusFlowFragment")
                    .withString("key_product_id", productId)
                    .withInt("key_tab_code", 0)
                    .withInt("key_focus_from", 6)
                    .navigation();
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // An attached child is just shown. Otherwise any stale record is removed before the child
        // is added to the container. commitNowAllowingStateLoss runs the transaction at once and
        // does not throw if state has already been saved.
        if(focusFragment.isAdded()) {
            transaction.show(focusFragment);
        } else {
            transaction.remove(focusFragment);
            transaction.add(R.id.fl_flow_content, focusFragment);
        }
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public ReviewFlowPresenter createPresenter() {
        return new ReviewFlowPresenter();
    }

    @Override
    public ReviewFlowBinding getViewBinding(LayoutInflater inflater) {
        return ReviewFlowBinding.inflate(inflater);
    }

    @Override
    public void showReviewTabs(List<RespReviewTab> reviewTabs) {
       // A null or empty result leaves the current tabs in place.
       if(reviewTabs != null && reviewTabs.size() != 0){
           tabAdapter.setData(reviewTabs);
       }
    }
}
