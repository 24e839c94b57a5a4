/*
 * Shows a header with a content count and a sort selector above a child feed fragment obtained
 * through the router. loadData builds the sort options from topicDetailType and picks the starting
 * order from the two shop-topic flags. It then looks up the home service and the feed fragment and
 * attaches the feed into the container. Tapping the sort text opens a popup over the shared
 * options list, and picking an option asks the home service to refresh the feed with that option's
 * key. onDestroyView drops the feed and popup references.
 */
package com.dorlenia.active.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.active.R;
import com.dorlenia.basebean.resp.RespTopicActiveDynamicSwitchOptions;
import com.dorlenia.common.base.BaseUiFragment;
import com.dorlenia.common.service.IHomeService;

import com.dorlenia.active.databinding.ActiveHeaderFlowBinding;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import com.dorlenia.active.popup.SortPopupWindow;

import com.norberex.basecore.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/active/ActiveHeaderFlowFragment")
public class ActiveHeaderFlowFragment extends BaseUiFragment<ActiveHeaderFlowBinding> {

    @Autowired(name = "key_cateId_id")
    public String cateId;
    @Autowired(name = "key_product_id")
    public String productId;
    @Autowired(name = "key_type")
    public int type;
    @Autowired(name = "key_focus_from")
    public int focusFrom;
    /**
     * This field shares the "key_product_id" key with productId, so it holds the same value.
     */
    @Autowired(name = "key_product_id")
    public String secondProductId;
    /**
     * If either this flag or shopTopicUnread is true, loadData starts on the second option and
     * passes order type 1 to the feed instead of 0.
     */
    @Autowired(name = "key_shop_topic_grad_couch")
    public boolean shopTopicGradCouch;
    @Autowired(name = "key_task_type")
    public String taskType;
    @Autowired(name = "key_shop_topic_unread")
    public boolean shopTopicUnread;
    @Autowired(name = "all_content_count")
    public String allContentCount;
    /**
     * Decides which sort options exist: value 3 drops the key-2 option, and value 1 adds the key-3
     * option.
     */
    @Autowired(name = "key_topic_detail_type")
    public int topicDetailType;

    /**
     * Both are assigned in loadData. The sort click handler refreshes only when both are non-null,
     * so picks made before loadData change just the label.
     */
    public IHomeService homeService;
    public SortPopupWindow sortPopup;
    /**
     * Final, so the same list instance passed to the popup stays the one that loadData clears and
     * refills.
     */
    public final List<RespTopicActiveDynamicSwitchOptions> options = new ArrayList<>();
    public Fragment focusFragment;

    @Override
    public ActiveHeaderFlowBinding getViewBinding(LayoutInflater inflater) {
        return ActiveHeaderFlowBinding.inflate(inflater);
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst passes the first click and ignores further clicks within the next second,
        // so a fast double tap opens the popup once.
        addDisposable(RxView.clicks(viewBinding.sortText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The popup is built once and reused. The option listener below is set
                        // again on every click, replacing the previous one.
                        if (sortPopup == null) {
                            sortPopup = new SortPopupWindow(activity, viewBinding.sortText, options);
                        }
                        sortPopup.setOnClickListener(new SortPopupWindow.OnOptionClickListener() {

                            @Override
                            public void onOptionClick(int position, RespTopicActiveDynamicSwitchOptions option) {
                                sortPopup.hidden();
                                viewBinding.sortText.setText(option.getTxt());

                                // Keys 0 to 3 each pass the same number as the order type; for
                                // example, picking the key-1 option calls
                                // refreshByOrderType(focusFragment, 1). Any other key only updates
                                // the label.
                                if (homeService != null && focusFragment != null) {
                                    if (option.getKey() == 0) {
                                        homeService.refreshByOrderType(focusFragment, 0);
                                    } else if (option.getKey() == 1) {
                                        homeService.refreshByOrderType(focusFragment, 1);
                                    } else if (option.getKey() == 2) {
                                        homeService.refreshByOrderType(focusFragment, 2);
                                    } else if (option.getKey() == 3) {
                                        homeService.refreshByOrderType(focusFragment, 3);
                                    }
                                }
                            }
                        });
                        sortPopup.show();
                    }
                }));
    }

    @Override
    public void initView(View view) {
        viewBinding.contentCountView.setText(allContentCount);
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void loadData() {
        // The third option is left out for detail type 3, the fourth is only added for detail type 1
        options.clear();
        // The list is cleared just above, so repeated loadData calls do not duplicate entries.
        // Example: topicDetailType 1 gives keys 0, 1, 2, 3; type 3 gives keys 0, 1; any other type
        // gives 0, 1, 2.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                RespTopicActiveDynamicSwitchOptions option = new RespTopicActiveDynamicSwitchOptions();
                option.setKey(0);
                option.setTxt(ResourceUtils.getString(R.string.hottest_content));
                // Only the first option starts selected, unless the flag check below moves the
                // selection.
                option.setSelect(true);
                options.add(option);
            } else if (i == 1) {
                RespTopicActiveDynamicSwitchOptions option = new RespTopicActiveDynamicSwitchOptions();
                option.setKey(1);
                option.setTxt(ResourceUtils.getString(R.string.latest_content));
                option.setSelect(false);
                options.add(option);
            } else if (i == 2) {
                if (topicDetailType != 3) {
                    RespTopicActiveDynamicSwitchOptions option = new RespTopicActiveDynamicSwitchOptions();
                    option.setKey(2);
                    option.setTxt(ResourceUtils.getString(R.string.just_look_at_the_work));
                    option.setSelect(false);
                    options.add(option);
                }
            } else if (i == 3) {
                if (topicDetailType == 1) {
                    RespTopicActiveDynamicSwitchOptions option = new RespTopicActiveDynamicSwitchOptions();
                    option.setKey(3);
                    option.setTxt(ResourceUtils.getString(R.string.just_look_at_the_vote));
                    option.setSelect(false);
                    options.add(option);
                }
            }
        }
        // Index 0 and index 1 are always present, since the first two options are added
        // unconditionally. Index 1 is always the key-1 option, which is the one this block selects
        // and shows.
        if (shopTopicGradCouch || shopTopicUnread) {
            options.get(1).setSelect(true);
            options.get(0).setSelect(false);
            viewBinding.sortText.setText(options.get(1).getTxt());
        }
        homeService = (IHomeService) ARouter.getInstance().build("/home/HomeServiceImpl").navigation();
        // The order type matches the option selected above: 1 when either flag is set, otherwise
        // 0. Bundle puts replace earlier values, so the second "key_product_id" entry overwrites
        // the first. Both come from the same injected key, so the value is the same.
        focusFragment = (Fragment) ARouter.getInstance().build("/home/FocusFlowFragment")
                .withString("key_cateId_id", cateId)
                .withString("key_product_id", productId)
                .withInt("key_orderType", shopTopicGradCouch || shopTopicUnread ? 1 : 0)
                .withInt("key_type", type)
                .withString("key_product_id", secondProductId)
                .withString("key_task_type", taskType)
                .withInt("key_focus_from", focusFrom)
                .navigation();
        // Any exception in the transaction, including one from a null feed fragment, is printed
        // and swallowed. The header then stays on screen without the feed.
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // A feed that is already attached is only shown. Otherwise it is removed and added
            // into the container, and commitNowAllowingStateLoss applies this synchronously even
            // after state has been saved.
            if (focusFragment.isAdded()) {
                ft.show(focusFragment);
            } else {
                ft.remove(focusFragment);
                ft.add(viewBinding.container.getId(), focusFragment);
            }
            ft.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Calls the feed's onDestroyView directly and drops the reference before the base class
        // tears down this view. The popup reference is cleared too, so the next click builds a new
        // popup.
        if (focusFragment!=null) {
            focusFragment.onDestroyView();
            focusFragment = null;
        }
        sortPopup = null;
        super.onDestroyView();
    }
}
