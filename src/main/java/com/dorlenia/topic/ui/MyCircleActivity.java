/*
 * Hosts a CircleAllFragment under the topic_all title. It forwards the routed circle_detail_id to
 * the fragment with from-type 0 and places the fragment in fragmentContainer during initView.
 */
package com.dorlenia.topic.ui;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.common.base.ui.BaseUIActivity;
import com.dorlenia.topic.R;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.topic.databinding.MyCircleBinding;

@Route(path = "/topic/MyCircleActivity")
public class MyCircleActivity extends BaseUIActivity<MyCircleBinding> {
    /**
     * May be null when the launch carries no such extra; it is forwarded as is.
     */
    @Autowired(name = "circle_detail_id")
    public String circleDetailId;

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public MyCircleBinding getViewBinding() {
        return MyCircleBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.topic_all));
        // The route lookup creates the fragment and carries the circle id and from-type 0 as its
        // arguments.
        CircleAllFragment circleFg = (CircleAllFragment) ARouter.getInstance()
                .build("/topic/CircleAllFragment")
                .withInt("key_circle_from_type", 0)
                .withString("circle_detail_id", circleDetailId)
                .navigation();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment just returned by navigation is normally not yet attached, so the add path
        // runs.
        if (circleFg.isAdded()) {
            transaction.show(circleFg).commitNowAllowingStateLoss();
        } else {
            transaction.remove(circleFg).commitNowAllowingStateLoss();
            transaction.add(viewBinding.fragmentContainer.getId(), circleFg).commitNowAllowingStateLoss();
        }
    }
}
