/*
 * Hosts a sort-option header above an embedded feed fragment that it obtains through ARouter, and
 * lets the user re-sort that feed. loadData builds the option list, looks up the home service,
 * creates the feed fragment and attaches it to flowContainer through the child fragment manager. A
 * throttled tap on the sort text opens a popup over the same optionList and sends the chosen key
 * to homeService.refreshByOrderType for the feed fragment. onDestroyView removes the feed fragment
 * and drops every cached reference, so the next view builds all of them again.
 */
package com.dorlenia.topic.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.basebean.bean.ContentOptionBean;
import com.dorlenia.common.base.BaseUiFragment;
import com.dorlenia.common.service.IHomeService;

import com.dorlenia.common.rx.ObservableWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import com.dorlenia.active.databinding.ActiveHeaderFlowBinding;

import com.dorlenia.active.popup.ContentOptionPopup;

@Route(path = "/topic/ActiveHeaderFlowFragment")
public class ActiveHeaderFlowFragment extends BaseUiFragment<ActiveHeaderFlowBinding> {
    /**
     * Router-injected arguments; except allContentCount, shopTopicGradCouch, shopTopicUnread and
     * topicDetailType, loadData passes them on to the feed fragment.
     */
    @Autowired(name = "key_cateId_id")
    public String cateId;

    @Autowired(name = "key_product_id")
    public String productId;

    @Autowired(name = "key_type")
    public int type;

    @Autowired(name = "key_focus_from")
    public int focusFrom;

    @Autowired(name = "key_product_id")
    public String productIdExtra;

    @Autowired(name = "key_shop_topic_grad_couch")
    public boolean shopTopicGradCouch;

    @Autowired(name = "key_task_type")
    public String taskType;

    @Autowired(name = "key_shop_topic_unread")
    public boolean shopTopicUnread;

    @Autowired(name = "all_content_count")
    public String allContentCount;

    /**
     * Decides which options loadData adds: 3 leaves out key 2, and only 1 adds key 3.
     */
    @Autowired(name = "topic_detail_type")
    public int topicDetailType;

    private Fragment focusFlowFragment;
    private IHomeService homeService;
    private ContentOptionPopup optionPopup;
    private FragmentManager childFragmentManager;
    private FragmentTransaction transaction;
    /**
     * Filled by loadData and read by the popup; emptied in onDestroyView so a later loadData does
     * not append a second set.
     */
    private final List<ContentOptionBean> optionList = new ArrayList<>();

    @Override
    public ActiveHeaderFlowBinding getViewBinding(LayoutInflater inflater) {
        return ActiveHeaderFlowBinding.inflate(inflater);
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst accepts one tap and then drops further taps for one second, so quick
        // double taps open the popup only once.
        this.addDisposable(ObservableWrapper.clicks(viewBinding.sortText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The popup is built once per view with optionList and reused;
                        // onDestroyView sets it back to null.
                        if (optionPopup == null) {
                            optionPopup = new ContentOptionPopup(activity, viewBinding.sortText, optionList);
                        }
                        // The listener is set again on every opening, replacing the one from the
                        // previous tap.
                        optionPopup.setOnClickListener((position, data) -> {
                            optionPopup.hidden();
                            viewBinding.sortText.setText(data.getTxt());
                            // Both are set in loadData; before that, or after onDestroyView, a
                            // choice only changes the label.
                            if (homeService != null && focusFlowFragment != null) {
                                // The option key is passed on unchanged as the order type; keys
                                // outside 0 to 3 only change the label.
                                if (data.getKey() == 0) {//最热
                                    homeService.refreshByOrderType(focusFlowFragment, 0);
                                } else if (data.getKey() == 1) {//最新
                                    homeService.refreshByOrderType(focusFlowFragment, 1);
                                } else if (data.getKey() == 2) {//只看作品
                                    homeService.refreshByOrderType(focusFlowFragment, 2);
                                } else if (data.getKey() == 3) {//只看投票
                                    homeService.refreshByOrderType(focusFlowFragment, 3);
                                }
                            }
                        });
                        // Checked before show so the popup is not shown over an activity that is
                        // closing.
                        if (activity.isFinishing()) return;
                        optionPopup.show();
                    }
                }));
    }

    @Override
    public void initView(View view) {
        viewBinding.contentCountText.setText(allContentCount);
    }

    @Override
    public void loadData() {
        // The first two options are always added. For example, topicDetailType 1 gives keys 0, 1,
        // 2, 3; topicDetailType 3 gives keys 0, 1; any other value gives keys 0, 1, 2.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                ContentOptionBean bean = new ContentOptionBean();
                bean.setKey(0);
                bean.setTxt("最热内容");
                bean.setSelect(false);
                optionList.add(bean);
            } else if (i == 1) {
                ContentOptionBean bean = new ContentOptionBean();
                bean.setKey(1);
                bean.setTxt("最新内容");
                bean.setSelect(true);
                optionList.add(bean);
            } else if (i == 2 && topicDetailType != 3) {
                ContentOptionBean bean = new ContentOptionBean();
                bean.setKey(2);
                bean.setTxt("只看作品");
                bean.setSelect(false);
                optionList.add(bean);
            } else if (i == 3 && topicDetailType == 1) {
                ContentOptionBean bean = new ContentOptionBean();
                bean.setKey(3);
                bean.setTxt("只看投票");
                bean.setSelect(false);
                optionList.add(bean);
            }
        }
        // Index 1 is always key 1, because i == 0 and i == 1 always add. This matches that
        // option's selected flag and the key_orderType 1 sent to the feed.
        viewBinding.sortText.setText(optionList.get(1).getTxt());
        homeService = (IHomeService) ARouter.getInstance().build("/home/HomeServiceImpl").navigation();
        // The feed fragment is built only when none is held; onDestroyView clears it, so each new
        // view builds a fresh one.
        if (focusFlowFragment == null) {
            focusFlowFragment = (Fragment) ARouter.getInstance().build("/home/FocusFlowFragment")
                    .withString("key_cateId_id", cateId)
                    .withString("key_product_id", productId)
                    .withInt("key_orderType", 1)
                    .withInt("key_type", type)
                    .withString("key_product_id", productIdExtra)
                    .withString("key_task_type", taskType)
                    .withInt("key_focus_from", focusFrom)
                    .navigation();
        }

        // Any exception here is printed and swallowed, and the header stays without a feed.
        try {
            if (childFragmentManager == null) {
                childFragmentManager = getChildFragmentManager();
            }
            // The cached transaction stays until onDestroyView, where a non-null value marks that
            // attaching was attempted.
            if (transaction == null) {
                transaction = childFragmentManager.beginTransaction();
            }
            if (focusFlowFragment != null) {
                // An already-added fragment is only shown; otherwise any earlier entry is removed
                // and it is added into flowContainer.
                if (focusFlowFragment.isAdded()) {
                    transaction.show(focusFlowFragment);
                } else {
                    transaction.remove(focusFlowFragment);
                    transaction.add(viewBinding.flowContainer.getId(), focusFlowFragment);
                }
                // The commit runs at once and does not throw if the state has already been saved.
                transaction.commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Removal uses a new transaction, and only when loadData reached the attach step.
        if (transaction != null) {
            if (childFragmentManager != null && focusFlowFragment != null) {
                childFragmentManager.beginTransaction().remove(focusFlowFragment).commitNowAllowingStateLoss();
            }
            transaction = null;
        }
        childFragmentManager = null;
        focusFlowFragment = null;
        homeService = null;
        optionPopup = null;
        optionList.clear();
        super.onDestroyView();
    }
}
