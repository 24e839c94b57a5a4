/*
 * Shows the previous trial report within initView. It builds one routed header-flow fragment from
 * the topic detail id and content count extras and places it into the screen's frame.
 */
package com.dorlenia.active.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.active.R;
import com.dorlenia.active.fragment.ActiveHeaderFlowFragment;
import com.dorlenia.common.base.ui.BaseUIActivity;

import com.dorlenia.active.databinding.TrialFlowBinding;
import com.norberex.basecore.util.ResourceUtils;

/**
 * 上期内测报告
 */
@Route(path = "/active/TrialFlowActivity")
public class TrialFlowActivity extends BaseUIActivity<TrialFlowBinding> {


    public ActiveHeaderFlowFragment headerFlowFragment;

    @Autowired(name = "topic_detail_id")
    public String topicDetailId;

    @Autowired(name = "all_content_count")
    public String contentCount;

    @Override
    public void initView() {
        super.initView();
        // Injection runs here so both extras are set before they are copied into the fragment's
        // arguments below.
        ARouter.getInstance().inject(this);
        setTopTitle(ResourceUtils.getString(R.string.previous_trial_report));

        // Besides the two extras, the fragment gets the fixed integers 12, 2 and 11 under its
        // type, topic-detail-type and focus-from keys.
        headerFlowFragment = (ActiveHeaderFlowFragment) ARouter.getInstance()
                .build("/active/ActiveHeaderFlowFragment")
                .withString("key_cateId_id", topicDetailId)
                .withInt("key_type", 12)
                .withInt("key_topic_detail_type", 2)
                .withInt("key_focus_from",
                        11)
                .withString("all_content_count", contentCount)
                .navigation();

        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            // Shown if already attached; otherwise it is removed and added to the frame without a
            // tag. The synchronous commit tolerates saved state, and any exception is only
            // printed.
            if (headerFlowFragment.isAdded()) {
                ft.show(headerFlowFragment);
            } else {
                ft.remove(headerFlowFragment);
                ft.add(viewBinding.flFragment.getId(), headerFlowFragment);
            }
            ft.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TrialFlowBinding getViewBinding() {
        return TrialFlowBinding.inflate(getLayoutInflater());
    }


}
