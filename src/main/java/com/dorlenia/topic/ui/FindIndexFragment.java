/*
 * Builds the discovery index page. initView sizes the banner from the screen width and looks up a
 * login service by route. loadData asks the presenter for discovery data and embeds a
 * FocusFlowFragment for category "0" into layout_judge_recycle. showDiscovery then configures and
 * starts the banner, or hides it. Pull-to-refresh only ends the refresh animation and reloads
 * nothing.
 */
package com.dorlenia.topic.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.youth.banner.indicator.RectangleIndicator;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespDiscovery;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.topic.R;
import com.dorlenia.topic.contract.FindIndexContacts;
import com.dorlenia.topic.presenter.FindIndexPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.topic.adapter.BannerAdapter;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.dorlenia.topic.databinding.FindIndexBinding;

@Route(path = "/topic/FindIndexFragment")
public class FindIndexFragment extends BaseBindingFragment<FindIndexBinding, FindIndexContacts.IView, FindIndexPresenter>
        implements FindIndexContacts.IView {

    /**
     * Looked up in initView by route path and cast to ILoginService.
     */
    public ILoginService loginService;

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh animation at once without requesting new data.
                viewBinding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) viewBinding.banner.getLayoutParams();
        // The height is the screen width times 9/16; for a 1080 px screen, 607.5 is cast down to
        // 607 px.
        bannerLayoutParams.height = (int) ((float) ScreenUtils.getScreenWidth() * 0.5625F);
        viewBinding.banner.setLayoutParams(bannerLayoutParams);
        loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
    }

    @Override
    public FindIndexPresenter createPresenter() {
        return new FindIndexPresenter();
    }

    @Override
    public FindIndexBinding getViewBinding(LayoutInflater inflater) {
        return FindIndexBinding.inflate(inflater);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Discovery data arrives later through showDiscovery; the embedded feed is added right
        // away.
        getPresenter().loadDiscovery();
        Fragment fragment = (Fragment) ARouter.getInstance().build("/home/FocusFlowFragment")
                .withString("key_cateId_id", "0")
                .withInt("key_focus_from", 4)
                .navigation();
        // commitNowAllowingStateLoss commits synchronously and does not throw if the host state
        // was already saved.
        getChildFragmentManager().beginTransaction().add(com.dorlenia.topic.R.id.layout_judge_recycle, fragment).commitNowAllowingStateLoss();
    }


    @Override
    public void showDiscovery(RespDiscovery respDiscovery) {
        // Only a null list hides the banner; an empty list still takes the configured branch.
        if (respDiscovery.getBannerList() == null){
            viewBinding.banner.setVisibility(View.GONE);
        } else {
            viewBinding.banner.setVisibility(View.VISIBLE);
            // Corner rounding set to 0 here.
            viewBinding.banner.setBannerRound2(0);
            viewBinding.banner.setAdapter(new BannerAdapter(respDiscovery.getBannerList()));
            viewBinding.banner.setIndicator(new RectangleIndicator(activity));
            // Indicator sizes are given in dp and converted to px for the current screen density.
            viewBinding.banner.setIndicatorNormalWidth(ScreenUtils.dip2px(activity, 8f));
            viewBinding.banner.setIndicatorSelectedWidth(ScreenUtils.dip2px(activity, 20f));
            viewBinding.banner.setIndicatorHeight(ScreenUtils.dip2px(activity, 2f));
            viewBinding.banner.setIndicatorSpace(ScreenUtils.dip2px(activity, 4f));
            // Radius 0 gives the indicator square corners.
            viewBinding.banner.setIndicatorRadius(ScreenUtils.dip2px(activity, 0f));
            viewBinding.banner.setIndicatorNormalColor(ResourceUtils.getColor(R.color.c61_fixed));
            viewBinding.banner.setIndicatorSelectedColor(ResourceUtils.getColor(R.color.c10_fixed));
            // The banner starts after the adapter and indicator are set.
            viewBinding.banner.start();
        }

        // These three sections are hidden on every discovery result, whatever the data holds.
        viewBinding.topSection.setVisibility(View.GONE);
        viewBinding.middleSection.setVisibility(View.GONE);
        viewBinding.bottomSection.setVisibility(View.GONE);
    }

    @Override
    public void showError(String tag, String err) {
        // Defers entirely to the base class handling.
        super.showError(tag, err);
    }
}
