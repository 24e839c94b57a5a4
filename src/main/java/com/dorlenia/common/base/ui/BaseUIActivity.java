/*
 * Builds the shared screen frame for view-binding activities: initView inflates a base layout,
 * binds the toolbar views from it, and places the subclass's binding root inside a center
 * container. The toolbar setters, the empty and no-net state views and the skeleton placeholders
 * all act on bindings created there, so they need initView to have run first. Overridable flags
 * decide whether EventBus registration, router injection and placeholders are used. The lifecycle
 * hooks report page start and end to ReYunSDK and release the loading dialog and disposables on
 * destroy.
 */
package com.dorlenia.common.base.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nubia.reyun.sdk.ReYunSDK;
import com.norberex.basecore.base.BaseCoreActivity;
import com.norberex.basecore.util.LifecycleUtils;
import com.dorlenia.common.R;
import com.dorlenia.common.dialog.normal.LoadingDialog;

import com.uber.autodispose.AutoDisposeConverter;
import com.dorlenia.common.databinding.BaseBinding;
import com.dorlenia.common.databinding.EmptyStateBinding;
import com.dorlenia.common.databinding.NoNetBinding;
import com.dorlenia.common.databinding.TitleBinding;
import com.norberex.basecore.mvp.LoadingView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.BroccoliGradientDrawable;
import me.samlss.broccoli.PlaceholderParameter;
import org.greenrobot.eventbus.EventBus;
import skin.support.content.res.SkinCompatResources;
import com.norberex.basecore.mvp.MvpView;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.widget.ToolbarErrorView;

/**
 * 页面嵌套关系
 */
public abstract class BaseUIActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCoreActivity implements ToolbarErrorView, MvpView, LoadingView {
    /**
     * onCreate replaces this with a new instance, and onDestroy disposes it through
     * clearDisposable.
     */
    protected CompositeDisposable mCompositeDisposable;
    private BaseBinding baseBinding;
    /**
     * Stays null until the empty state is first shown; hideEmpty checks for that before hiding it.
     */
    private EmptyStateBinding emptyBinding;
    /**
     * Stays null until the no-net state is first shown; hideNoNet checks for that before hiding
     * it.
     */
    private NoNetBinding noNetBinding;
    private TitleBinding titleBinding;
    protected VB viewBinding;
    /**
     * Both items come from menu_title and stay hidden until a setMainMenuItem or setSubMenuItem
     * overload shows them.
     */
    private MenuItem action_main, action_sub;

    @Deprecated
    public void addDisposable(Disposable disposable) {
        // Creates the container on first use if none is set yet.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 提供生命周期
     */
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return LifecycleUtils.bindToLifecycle(this);
    }

    public void clearDisposable() {
        // Disposing rather than clearing leaves the container disposed, so RxJava disposes
        // anything added afterwards at once.
        if (mCompositeDisposable != null) mCompositeDisposable.dispose();
    }

    @Override
    public void dismissLoading() {
        // The reference is dropped after dismissing, so the next showLoading builds a new dialog
        // instead of reusing this one.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    public PlaceholderParameter getBroccoliView(View view) {
        // Each call builds a new placeholder whose drawable is a gradient between skin colors c24
        // and c42 with a linear interpolator. The colors come from skin resources, so they follow
        // the active skin.
        return new PlaceholderParameter.Builder()
                .setView(view)
                .setDrawable(new BroccoliGradientDrawable(
                        SkinCompatResources.getColor(ResourceUtils.getContext(), R.color.c24), SkinCompatResources.getColor(ResourceUtils.getContext(), R.color.c42), 0.0F, 1000, new LinearInterpolator()))
                .build();
    }

    public FrameLayout getCenterView() {
        return baseBinding.centerContainer;
    }

    @Override
    public Context getContext() {
        return this;
    }

    public MenuItem getMainMenuItem() {
        return action_main;
    }

    public LinearLayout getRootView() {
        return baseBinding.rootLayout;
    }

    public MenuItem getSubMenuItem() {
        return action_sub;
    }

    public TextView getSubTextItem() {
        return titleBinding.tvSubText;
    }

    public Toolbar getToolbar() {
        return titleBinding.toolbar;
    }

    public int getToolbarHeight() {
        // Returns 0 until the toolbar has been laid out.
        return titleBinding.toolbar.getHeight();
    }

    public void hideBroccoliView() {
        // Needs broccoli, which exists only when isBroccoliEnable returned true while initView
        // ran.
        broccoli.removeAllPlaceholders();
    }

    /**
     * Null unless isBroccoliEnable returned true when initView ran.
     */
    private Broccoli broccoli;

    public void hideEmpty() {
        if (emptyBinding != null) emptyBinding.getRoot().setVisibility(View.GONE);
        // Hides the empty layout only if it has been inflated, then makes the page content visible
        // again.
        baseBinding.centerContainer.setVisibility(View.VISIBLE);
    }

    public void hideNoNet() {
        if (noNetBinding != null) noNetBinding.getRoot().setVisibility(View.GONE);
        baseBinding.centerContainer.setVisibility(View.VISIBLE);
    }

    public void initToolbar() {
        // By default the navigation icon calls onBackPressed; the setNavi overloads replace this
        // listener.
        titleBinding.ivNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBinding.toolbar.inflateMenu(R.menu.menu_title);
        action_main = titleBinding.toolbar.getMenu().findItem(R.id.action_main).setVisible(false);
        action_sub = titleBinding.toolbar.getMenu().findItem(R.id.action_sub).setVisible(false);
    }

    @Override
    public void initView() {
        // The base layout becomes the content view first and the title views are bound from its
        // root. The center container is emptied before the subclass binding from getViewBinding is
        // added, so that binding's root is its only child.
        super.initView();
        baseBinding = BaseBinding.inflate(getLayoutInflater());
        setContentView(baseBinding.getRoot());
        titleBinding = TitleBinding.bind(baseBinding.getRoot());
        initToolbar();
        baseBinding.centerContainer.removeAllViews();
        viewBinding = getViewBinding();
        baseBinding.centerContainer.addView((viewBinding.getRoot()));
        if (isBroccoliEnable()) broccoli = new Broccoli();
    }

    /**
     * 是否开启描绘者
     */
    public boolean isBroccoliEnable() {
        return false;
    }

    public boolean isEventBusEnable() {
        // onDestroy reads this again, so the result must not change between onCreate and
        // onDestroy, or registration and unregistration go out of step.
        return false;
    }

    /**
     * 是否启用路由
     */
    public boolean isRouterEnable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus registration and router injection both happen before the base class's onCreate
        // runs.
        if (isEventBusEnable()) EventBus.getDefault().register(this);
        if (isRouterEnable()) ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {

        // Unregistering and clearing placeholders happen before the base teardown; the loading
        // dialog and disposables are released after it.
        if (isEventBusEnable()) EventBus.getDefault().unregister(this);
        if (isBroccoliEnable()) hideBroccoliView();
        super.onDestroy();
        dismissLoading();
        clearDisposable();
    }

    @Override
    public void onPause() {
        // Page end on pause pairs with page start on resume. Both use the runtime class's simple
        // name, so each visible period is reported under the concrete subclass.
        super.onPause();
        ReYunSDK.getInstance().onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        ReYunSDK.getInstance().onPageStart(getClass().getSimpleName());
    }

    public Menu ResetToolbarMenu(int menuRes) {

        // Inflates menuRes into the toolbar's current menu and returns that menu for the caller to
        // adjust.
        titleBinding.toolbar.inflateMenu(menuRes);
        return titleBinding.toolbar.getMenu();
    }

    public void resetPageBackgroundColor(int backgroundColor) {
        baseBinding.rootLayout.setBackgroundColor(backgroundColor);
    }

    /**
     * initView calls this; the returned binding's root becomes the page content inside the center
     * container.
     */
    public abstract VB getViewBinding();

    public void setMainMenuItem(Drawable drawable, MenuItem.OnMenuItemClickListener listener) {
        // Makes the main action visible with an icon; the listener replaces any earlier one.
        action_main.setVisible(true);
        action_main.setIcon(drawable);
        action_main.setOnMenuItemClickListener(listener);
    }

    public void setMenuTextVisibility(int visibility) {
        titleBinding.tvSubText.setVisibility(visibility);
    }

    @Override
    public void setNavi(View.OnClickListener listener) {

        titleBinding.ivNavi.setOnClickListener(listener);
    }

    public void setNavi(Drawable drawable, View.OnClickListener listener) {
        titleBinding.ivNavi.setImageDrawable(drawable);
        titleBinding.ivNavi.setOnClickListener(listener);
    }

    public void setNaviHidden() {
        // INVISIBLE keeps the space the icon takes in the layout.
        titleBinding.ivNavi.setVisibility(View.INVISIBLE);
    }

    public void setRightImg(Drawable drawable, View.OnClickListener listener) {

        titleBinding.ivRight.setVisibility(View.VISIBLE);
        titleBinding.ivRight.setImageDrawable(drawable);
        titleBinding.ivRight.setOnClickListener(listener);
    }

    public void setSecTitle(String secTitle, View.OnClickListener listener) {
        titleBinding.tvSecTitle.setVisibility(View.VISIBLE);
        titleBinding.tvSecTitle.setText(secTitle);
        titleBinding.tvSecTitle.setOnClickListener(listener);
    }

    public void setSubMenuItem(Drawable drawable, MenuItem.OnMenuItemClickListener listener) {
        action_sub.setVisible(true);
        action_sub.setIcon(drawable);
        action_sub.setOnMenuItemClickListener(listener);
    }

    /**
     * Sets text and color only, so any click listener set earlier on the sub text stays in place.
     */
    public void setSubTextItem(String text, int color) {
        titleBinding.tvSubText.setVisibility(View.VISIBLE);
        titleBinding.tvSubText.setText(text);
        titleBinding.tvSubText.setTextColor(color);


    }

    public void setTitleHidden() {
        // GONE removes the title from layout, whereas setNaviHidden keeps the icon's space.
        titleBinding.tvTitle.setVisibility(View.GONE);
    }

    public void setToolbarBackground(Drawable drawable) {
        titleBinding.toolbar.setBackground(drawable);
    }

    @Override
    public void setToolbarVisible(int visibility) {
        titleBinding.toolbar.setVisibility(visibility);
    }

    public void setTopTitle(String topTitle) {
        titleBinding.tvTitle.setText(topTitle);
    }

    public void setTopTitleColor(int color) {
        titleBinding.tvTitle.setTextColor(color);
    }

    public void setTopTitleGravity(int value) {
        // The cast requires the title's layout params to be Toolbar.LayoutParams, so the title
        // must sit directly inside the toolbar; the gravity is written into those params in place.
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) titleBinding.tvTitle.getLayoutParams();
        layoutParams.gravity = value;
    }

    public void showBroccoliView(View... views) {
        // Adds one placeholder per passed view to the shared Broccoli instance, then shows them
        // all; with no views it only calls show.
        for (View view : views) {
            broccoli.addPlaceholder(getBroccoliView(view));
        }
        broccoli.show();
    }

    public void showEmpty() {

        // Defaults to the no_content_yet string and the bg_common_empty drawable, read from skin
        // resources.
        showEmpty(ResourceUtils.getString(R.string.no_content_yet), SkinCompatResources.getDrawable(activity, R.drawable.bg_common_empty));
    }

    @Override
    public void showError(String errMsg, String errCode) {

    }

    public void showLoading() {
        showLoading(ResourceUtils.getString(R.string.loading));
    }

    public void showNoNet() {
        // Passes a null listener, so no click handler is set on the retry text.
        showNoNet(ResourceUtils.getString(R.string.common_retry), null);
    }

    public void setNavi(Drawable drawable) {
        titleBinding.ivNavi.setImageDrawable(drawable);
    }

    public void showEmpty(String emptyMsg) {
        showEmpty(emptyMsg, SkinCompatResources.getDrawable(activity, R.drawable.bg_common_empty));
    }

    public void showLoading(String msg) {
        // Reuses the current dialog if one exists and only updates its message.
        if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(activity);
        mLoadingDialog.setMessage(msg).show();
    }


    /**
     * showLoading creates this on demand, and dismissLoading sets it back to null.
     */
    private LoadingDialog mLoadingDialog;
    public void showNoNet(String noNetMsg) {
        showNoNet(noNetMsg, null);
    }

    public void showEmpty(Drawable drawable) {
        showEmpty(ResourceUtils.getString(R.string.no_content_yet), drawable);
    }

    @Override
    public void showNoNet(View.OnClickListener listener) {
        showNoNet(ResourceUtils.getString(R.string.common_retry), listener);
    }

    /**
     * @param title    标题
     * @param listener 监听器
     */
    public void setMainMenuItem(String title, MenuItem.OnMenuItemClickListener listener) {
        action_main.setVisible(true);
        action_main.setTitle(title);
        action_main.setOnMenuItemClickListener(listener);
    }

    public void setSubMenuItem(String title, MenuItem.OnMenuItemClickListener listener) {
        action_sub.setVisible(true);
        action_sub.setTitle(title);
        action_sub.setOnMenuItemClickListener(listener);
    }

    public void setSubTextItem(int res, View.OnClickListener listener) {
        // Sets a background resource and a listener but leaves the current text unchanged.
        titleBinding.tvSubText.setVisibility(View.VISIBLE);
        titleBinding.tvSubText.setBackgroundResource(res);
        titleBinding.tvSubText.setOnClickListener(listener);
    }

    public void showEmpty(String emptyMsg, Drawable drawable) {
        // The empty and no-net states share one stub. It inflates only once, because its parent is
        // null after inflating. After that the other state's layout is inflated beside the first
        // one, and only the state being shown stays visible.
        baseBinding.stateStub.setLayoutResource(R.layout.layout_common_empty);
        if (baseBinding.stateStub.getParent() != null) emptyBinding = EmptyStateBinding.bind(baseBinding.stateStub.inflate());
        else if (emptyBinding == null) {
            // Reached only when showNoNet inflated the stub first, so noNetBinding holds the
            // inflated view; the empty layout is added to that view's parent at its index.
            ViewGroup parent = (ViewGroup) noNetBinding.getRoot().getParent();
            emptyBinding = EmptyStateBinding.inflate(getLayoutInflater(), parent, false);
            parent.addView(emptyBinding.getRoot(), parent.indexOfChild(noNetBinding.getRoot()));
        }
        // Hiding the other state and the center container leaves exactly one of content, empty and
        // no-net visible.
        if (noNetBinding != null) noNetBinding.getRoot().setVisibility(View.GONE);
        emptyBinding.getRoot().setVisibility(View.VISIBLE);
        emptyBinding.emptyImage.setImageDrawable(drawable);
        emptyBinding.emptyText.setText(emptyMsg);
        baseBinding.centerContainer.setVisibility(View.GONE);
    }

    public void showNoNet(String noNetMsg, View.OnClickListener onClickListener) {
        // Same single-inflate rule as showEmpty; if the stub was first inflated for the empty
        // state, the no-net layout is inflated beside it.
        baseBinding.stateStub.setLayoutResource(R.layout.layout_common_no_net);
        if (baseBinding.stateStub.getParent() != null) noNetBinding = NoNetBinding.bind(baseBinding.stateStub.inflate());
        else if (noNetBinding == null) {
            ViewGroup parent = (ViewGroup) emptyBinding.getRoot().getParent();
            noNetBinding = NoNetBinding.inflate(getLayoutInflater(), parent, false);
            parent.addView(noNetBinding.getRoot(), parent.indexOfChild(emptyBinding.getRoot()));
        }
        if (emptyBinding != null) emptyBinding.getRoot().setVisibility(View.GONE);
        noNetBinding.getRoot().setVisibility(View.VISIBLE);
        // The message and the listener both go on the retry text, so tapping it runs the caller's
        // retry action.
        noNetBinding.retryText.setText(noNetMsg);
        noNetBinding.retryText.setOnClickListener(onClickListener);
        baseBinding.centerContainer.setVisibility(View.GONE);
    }

    public void setMainMenuItem(String title, int color, MenuItem.OnMenuItemClickListener listener) {
        // The span covers the whole title; for example, "Login" gets one ForegroundColorSpan from
        // 0 to 5, and the styled text becomes the item title.
        SpannableString appLoginTitle = new SpannableString(title);
        appLoginTitle.setSpan(new ForegroundColorSpan(color), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        action_main.setVisible(true);
        action_main.setTitle(appLoginTitle);
        action_main.setOnMenuItemClickListener(listener);
    }

    public void setSubMenuItem(String title, int color, MenuItem.OnMenuItemClickListener listener) {
        // Same whole-title coloring as the main item, applied to the secondary action.
        SpannableString appLoginTitle = new SpannableString(title);
        appLoginTitle.setSpan(new ForegroundColorSpan(color), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        action_sub.setVisible(true);
        action_sub.setTitle(appLoginTitle);
        action_sub.setOnMenuItemClickListener(listener);
    }

    public void setSubTextItem(String text, View.OnClickListener listener) {
        // Clears the background and padding, turns off font padding and applies skin color c2,
        // which undoes the styling set by the resource-background overload.
        titleBinding.tvSubText.setVisibility(View.VISIBLE);
        titleBinding.tvSubText.setText(text);
        titleBinding.tvSubText.setBackground(null);
        titleBinding.tvSubText.setPadding(0, 0, 0, 0);
        titleBinding.tvSubText.setIncludeFontPadding(false);
        titleBinding.tvSubText.setOnClickListener(listener);
        titleBinding.tvSubText.setTextColor(SkinCompatResources.getColor(ResourceUtils.getContext(), R.color.c2));

    }

    public void setSubTextItem(String text, int color, View.OnClickListener listener) {
        // Unlike the two-argument text overload, this keeps the current background and padding and
        // uses the caller's color.
        titleBinding.tvSubText.setVisibility(View.VISIBLE);
        titleBinding.tvSubText.setText(text);
        titleBinding.tvSubText.setTextColor(color);
        titleBinding.tvSubText.setOnClickListener(listener);
    }
}
