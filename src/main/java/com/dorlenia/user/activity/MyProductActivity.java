/*
 * Shows the signed-in user's registered products as a paged list with load-more, plus the user's
 * nickname, avatar, up to two labels and a verified badge. initData asks the presenter for
 * products, and the result comes back through showRegisteredProduct. That method uses the
 * presenter's current page to choose between replacing the list (page 1) and appending rows (later
 * pages). Load-more advances the page before loading. A product-registration success event makes
 * the presenter refresh the list, and the add button opens the registration screen.
 */
package com.dorlenia.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.basebean.resp.RespRegisterProduct;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.RegisterListAdapter;
import com.dorlenia.user.contract.MyProductContract;
import com.dorlenia.user.presenter.MyProductPresenter;

import com.dorlenia.user.presenter.MyProductPresenterContract;

import com.dorlenia.user.databinding.ActivityMyProductBinding;

import com.norberex.basecore.util.DrawableUtils;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import io.reactivex.functions.Consumer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.ListUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 我的产品
 */
@Route(path = "/user/MyProductActivity")
public class MyProductActivity extends BaseBindingActivity<ActivityMyProductBinding, MyProductContract.IView, MyProductPresenterContract> implements MyProductContract.IView {

    /**
     * Created in initView; showRegisteredProduct and showEmptyView both use it, so it has to exist
     * before the first presenter result arrives.
     */
    public RegisterListAdapter adapter;

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the product request, whose result is handled in showRegisteredProduct; the header
        // below is filled directly from UserManager's user info without waiting for it.
        getPresenter().loadProducts();
        viewBinding.nicknameText.setText(UserManager.getUserInfo().getNickname());
        ImageLoaderHelper.circlePhoto(UserManager.getUserInfo().getAvatar(), viewBinding.avatarImage, null, false);
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst passes the first tap and drops further taps within one second, so a double
        // tap opens the registration screen only once; the subscription is tied to this screen
        // through bindLifecycle.
        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.addProductButton).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/user/RegisterNewProductActivity").navigation(activity);
            }
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nextPage must run before loadProducts so that, when the result reaches
                // showRegisteredProduct, getPage() is above 1 and the rows are appended instead of
                // replacing the list.
                getPresenter().nextPage();
                getPresenter().loadProducts();
            }
        });
    }

    @Override
    public MyProductPresenterContract createPresenter() {
        return new MyProductPresenter();
    }

    @Override
    public MyProductContract.IView createView() {
        return this;
    }

    @Override
    public ActivityMyProductBinding getViewBinding() {
        return ActivityMyProductBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTopTitle(ResourceUtils.getString(R.string.my_product));
    }

    @Override
    public void initView() {
        super.initView();
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RegisterListAdapter();
        viewBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showRegisteredProduct(RespRegisterProduct product) {
        // Branches on the presenter's page rather than on the response: page 1 replaces the whole
        // list and refreshes the badge and labels, while any later page only appends rows or ends
        // paging. Labels are applied on page 1 even when the list is empty.
        if (getPresenter().getPage() == 1) {
            if (ListUtils.isNotEmpty(product.getList())) {
                adapter.setList(product.getList());
                // A non-empty first page asks for the yellow verified badge and an empty one asks
                // to hide it, but level 4 users get their own icon either way (see
                // showVerifiedIcon).
                showVerifiedIcon(true);
            } else {
                showEmptyView();
                showVerifiedIcon(false);
            }
            showLabels(product.getProduct_txt());
        } else {
            if (ListUtils.isNotEmpty(product.getList())) {
                adapter.addData(product.getList());
                // finishLoadMore ends the loading footer only when rows came back; an empty later
                // page instead marks the footer as having no more data.
                viewBinding.refreshLayout.finishLoadMore();
            } else {
                viewBinding.refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventMessage event) {
        if (event.getCode() == EventType.TYPE_REGISTER_PRODUCT_SUCCESS) {
            // Fired after a product is registered on another screen, so the list is reloaded
            // through the presenter rather than appended to.
            getPresenter().refreshList();
        }
    }

    /**
     * 显示标签
     *
     * @param labels 标签
     */
    public final void showLabels(List<RespRegisterProduct.RespRegisterLabel> labels) {
        // A null or empty list changes nothing, so both slots keep whatever visibility they had.
        // Label 0 fills the first slot and every later label writes into the second slot, so with
        // three labels the second slot ends up showing the third. A label with no image URL gets a
        // bundled fallback icon set as the view background instead of a loaded image.
        if (ListUtils.isNotEmpty(labels)) {
            int length = labels.size();
            //显示标签
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    viewBinding.firstLabelLayout.setVisibility(View.VISIBLE);
                    viewBinding.firstLabelText.setText(labels.get(i).getTxt());
                    if (!TextUtils.isEmpty(labels.get(i).getImg())) {
                        ImageLoaderHelper.normalImage(labels.get(i).getImg(), viewBinding.firstLabelIcon);
                    } else {
                        viewBinding.firstLabelIcon.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.ic_yellow_v));
                    }
                } else {
                    viewBinding.secondLabelLayout.setVisibility(View.VISIBLE);
                    viewBinding.secondLabelText.setText(labels.get(i).getTxt());
                    if (!TextUtils.isEmpty(labels.get(i).getImg())) {
                        ImageLoaderHelper.normalImage(labels.get(i).getImg(), viewBinding.secondLabelIcon);
                    } else {
                        viewBinding.secondLabelIcon.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.ic_forever_medal));
                    }
                }
            }
        }
    }

    /**
     * 显示v标
     *
     * @param visible 是否可见
     */
    public final void showVerifiedIcon(boolean visible) {
        // Level 4 always shows the ic_creation icon and ignores visible; for every other level,
        // visible chooses between the yellow V and GONE, which also removes the icon's space.
        if (UserManager.getUserInfo().getLevel() == 4) {
            viewBinding.verifiedIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_creation));
            viewBinding.verifiedIcon.setVisibility(View.VISIBLE);

        } else {
            if (visible) {
                viewBinding.verifiedIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_yellow_v));
                viewBinding.verifiedIcon.setVisibility(View.VISIBLE);
            } else {
                viewBinding.verifiedIcon.setVisibility(View.GONE);
            }

        }

    }

    public final void showEmptyView() {
        // The empty layout is inflated from a resource here, and getEmptyLayout is null-checked
        // before its padding and title are touched.
        adapter.setUseEmpty(true);
        adapter.setEmptyView(R.layout.layout_common_empty);
        // The top padding is 68% of the screen height minus 463dp and the status bar; for example,
        // a 2400px screen at density 3 with a 72px status bar gives 1632 - 1389 - 72 = 171px.
        // Nothing clamps the result, so a short screen produces a negative padding.
        if (adapter.getEmptyLayout() != null) {
            //按屏幕高度计算顶部内边距
            int space = (int) (ScreenUtils.getScreenHeight() * 0.68) - ScreenUtils.dp2px(463.0F) - StatusBarUtils.getStatusBarHeight(activity);
            ((LinearLayout) adapter.getEmptyLayout().findViewById(R.id.ll_comment_empty_layout)).setPadding(0, space, 0, 0);
            //空提示内容
            TextView tvEmptyTitle = adapter.getEmptyLayout().findViewById(R.id.tv_empty_title);
            tvEmptyTitle.setVisibility(View.VISIBLE);
            tvEmptyTitle.setText(ResourceUtils.getString(R.string.no_register_product_yet));
        }
    }
}
