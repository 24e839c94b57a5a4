/*
 * Shows the user's joined activities during initData by placing one routed list fragment, opened
 * with active type "10", into the screen's frame.
 */
package com.dorlenia.active.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.active.R;
import com.dorlenia.active.fragment.ActiveListFragment;
import com.dorlenia.common.base.ui.BaseUIActivity;

import com.dorlenia.active.databinding.MyJoinBinding;
import com.norberex.basecore.util.ResourceUtils;

/**
 * 我的参与
 */
@Route(path = "/active/MyJoinActivity")
public class MyJoinActivity extends BaseUIActivity<MyJoinBinding> {


    public ActiveListFragment activeListFragment;

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.i_participated));
    }

    @Override
    public void initData() {
        super.initData();
        // The router returns the fragment instance; the cast fails if the path maps to another
        // type.
        activeListFragment = (ActiveListFragment) ARouter.getInstance()
                .build("/active/ActiveListFragment")
                .withString("key_active_type",
                        "10")
                .navigation();

        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            // Shown if already attached; otherwise it is removed, then added to the frame under
            // the tag activeListFragmentWithJoin.
            if (activeListFragment.isAdded()) {
                ft.show(activeListFragment);
            } else {
                ft.remove(activeListFragment);
                ft.add(viewBinding.flFragment.getId(), activeListFragment, "activeListFragmentWithJoin");
            }
            // Commits synchronously, so the fragment is in place when initData returns, and
            // tolerates already-saved state; any exception is only printed and the frame stays
            // empty.
            ft.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyJoinBinding getViewBinding() {
        return MyJoinBinding.inflate(getLayoutInflater());
    }


}
