/*
 * Shows the signed-in user's creation statistics and links to related screens. initData asks
 * CreativePresenter to load the data, and the presenter calls back showCreation through the view
 * returned by createView. showCreation writes each count into the content section and stamps
 * today's date. contentBinding is assigned in initView and read by the click bindings and by
 * showCreation, so it must be set before either runs. Every click stream drops repeat taps within
 * one second and is tied to the activity's lifecycle.
 */
package com.dorlenia.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.basecore.util.DateFormatter;
import com.dorlenia.basebean.resp.RespUserCreation;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.CreativeContract;
import com.dorlenia.user.presenter.CreativePresenter;

import com.dorlenia.user.databinding.CreativeBinding;
import com.dorlenia.user.databinding.CreativeContentBinding;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import com.norberex.basecore.util.DrawableUtils;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.ResourceUtils;

/**
 * The router path that other screens use to open this activity.
 */
@Route(path = "/user/CreativeActivity")
public class CreativeActivity extends BaseBindingActivity<CreativeBinding, CreativeContract.IView, CreativePresenter> implements CreativeContract.IView {
    /**
     * A shortcut to the nested statistics layout, taken from viewBinding.creationContent in
     * initView.
     */
    public CreativeContentBinding contentBinding;

    @Override
    public CreativeBinding getViewBinding() {
        return CreativeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        // The load is asynchronous. The numbers appear only when the presenter later calls
        // showCreation.
        getPresenter().loadCreation();
    }

    @Override
    public CreativePresenter createPresenter() {
        return new CreativePresenter();
    }

    @Override
    public CreativeContract.IView createView() {
        // The activity itself serves as the view, so presenter callbacks land in showCreation.
        return this;
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst lets the first tap through and ignores further taps for one second.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.myWorkItem)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the user home on tab 0 for the current user's uid. The
                        // content-total link below opens the same screen without a uid.
                        ARouter.getInstance().build("/user/UserHomeActivity")
                                .withInt("key_select_type", 0)
                                .withBoolean("key_boolean_select_type", true)
                                .withString("key_person_uid", UserManager.getInstance().getUid())
                                .navigation();

                    }

                }));
        // Opens the tutorial screen.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.guideItem)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ARouter.getInstance().build("/user/TeachingActivity").navigation();
                    }

                }));
        // Tapping the fan count opens the fans list.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(contentBinding.tvFansNum)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ARouter.getInstance().build("/user/MyFansActivity").navigation();
                    }

                }));
        // Same destination and tab as the my-work item, but no key_person_uid is passed.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(contentBinding.tvContentSum)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ARouter.getInstance().build("/user/UserHomeActivity")
                                .withInt("key_select_type", 0)
                                .withBoolean("key_boolean_select_type", true)
                                .navigation();
                    }

                }));
        // Tab 1 instead of 0 shows the second tab of the user home.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(contentBinding.tvFeedNum)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ARouter.getInstance().build("/user/UserHomeActivity")
                                .withInt("key_select_type", 1)
                                .withBoolean("key_boolean_select_type", true)
                                .navigation();
                    }

                }));
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.creation_center));
        contentBinding = viewBinding.creationContent;
        // Sets the icons on the two row items.
        viewBinding.myWorkItem.setLeftImage(DrawableUtils.getDrawable(activity, R.drawable.ic_my_work));
        viewBinding.guideItem.setLeftImage(DrawableUtils.getDrawable(activity, R.drawable.ic_zhinan));
    }

    @Override
    public void showCreation(RespUserCreation respUserCreation) {
        contentBinding.tvViewNum.setText(respUserCreation.getViewNum());
        contentBinding.tvCommentsNum.setText(respUserCreation.getCommentsNum());
        contentBinding.tvPraiseNum.setText(respUserCreation.getPraiseNum());
        contentBinding.tvShareNum.setText(respUserCreation.getShareNum());
        contentBinding.tvFansNum.setText(respUserCreation.getFansNum());
        contentBinding.tvContentSum.setText(respUserCreation.getContentSum());
        // The content total appears twice: in the statistics block and as the right-hand text of
        // the my-work row, coloured c3.
        viewBinding.myWorkItem.setRight_text(respUserCreation.getContentSum(), R.color.c3);
        contentBinding.tvFeedNum.setText(respUserCreation.getFeedNum());
        // DateFormatter.now() is divided by 1000 before formatting with the yyyy-MM-dd pattern.
        String dateTxt = DateFormatter.format(DateFormatter.now() / 1000, "yyyy-MM-dd");
        // The dashes become dots, so the pattern yyyy-MM-dd displays as yyyy.MM.dd.
        contentBinding.tvDate.setText(dateTxt.replace("-", "."));
    }
}
