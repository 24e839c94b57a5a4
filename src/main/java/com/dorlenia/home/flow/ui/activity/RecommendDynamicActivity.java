/*
 * Shows a titled screen that embeds a FocusFlowFragment built from the content id it was started
 * with. initData first injects contentId from the Intent and only then creates the fragment
 * through ARouter. It passes the id as "key_cateId_id" with a fixed source value of 3 and adds the
 * fragment to the container synchronously. The fragment reference is kept in contentFragment and
 * cleared in onDestroy.
 */
package com.dorlenia.home.flow.ui.activity;

import com.dorlenia.home.databinding.ActivityRecommendDynamicBinding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.common.base.ui.BaseUIActivity;
import com.dorlenia.home.R;

import com.norberex.basecore.util.ResourceUtils;

@Route(path = "/home/RecommendDynamicActivity")
public class RecommendDynamicActivity extends BaseUIActivity<ActivityRecommendDynamicBinding> {

    @Autowired(name = "key_content_id")
    public String contentId;

    public Fragment contentFragment;

    @Override
    public ActivityRecommendDynamicBinding getViewBinding() {
        return ActivityRecommendDynamicBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        // Must come before addFocusFlowFragment, which reads contentId; reversing them would pass
        // null to the fragment.
        ARouter.getInstance().inject(this);
        addFocusFlowFragment();
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.home_tab_recommend));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contentFragment != null) {
            contentFragment.onDestroyView();
            contentFragment = null;
        }
    }

    /**
     * 添加 FocusFlowFragment 碎片
     */
    public final void addFocusFlowFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        contentFragment = (Fragment) ARouter.getInstance().build("/home/FocusFlowFragment")
                .withString("key_cateId_id", contentId)
                .withInt("key_focus_from", 3)
                .navigation();
        // commitNowAllowingStateLoss performs the add immediately and does not throw if the
        // activity state was already saved.
        beginTransaction.add(viewBinding.fragmentContainer.getId(), contentFragment)
                .show(contentFragment)
                .commitNowAllowingStateLoss();
    }
}
