/*
 * Base screen that wires an MVP presenter, optional EventBus and ARouter hooks, a toolbar shell,
 * view binding and page analytics into the activity lifecycle. onCreate builds the view and
 * presenter and creates the subscription container. initView wraps the subclass layout in the
 * toolbar layout when isBaseUiEnabled is true, then binds views with ButterKnife. onDestroy tears
 * things down in this order: loading dialog, bus registration, subscriptions, view bindings, then
 * the presenter and view references. Subclasses turn features on by overriding the is...Enable
 * hooks, which return false here, while isBaseUiEnabled returns true.
 */
package com.dorlenia.live.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

import me.samlss.broccoli.Broccoli;

import org.greenrobot.eventbus.EventBus;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nubia.reyun.sdk.ReYunSDK;
import com.norberex.basecore.base.BaseCoreActivity;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.LifecycleUtils;
import com.dorlenia.common.dialog.normal.LoadingDialog;
import com.dorlenia.live.R;

import com.uber.autodispose.AutoDisposeConverter;

import com.norberex.basecore.mvp.LoadingView;
import com.norberex.basecore.mvp.MvpDelegate;
import com.norberex.basecore.mvp.MvpPresenter;
import com.norberex.basecore.mvp.MvpView;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.widget.ToolbarErrorView;

/**
 * desc   :Base Activity
 */
public abstract class BaseActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseCoreActivity implements MvpDelegate<V, P>,
        MvpView, ToolbarErrorView, LoadingView {
    /**
     * Computed from the runtime class, so it names the concrete subclass, not BaseActivity.
     */
    public final String simpleClassName = getClass().getSimpleName();
    public V view;
    /**
     * Stays null when createPresenter returns null, and then no lifecycle observer is added.
     */
    public P presenter;
    public LoadingDialog loadingDialog;
    public Unbinder unbinder;
    /**
     * Created only after super.onCreate returns, so code that runs inside super.onCreate finds it
     * still null.
     */
    public CompositeDisposable disposables;
    /**
     * These toolbar fields are assigned only when isBaseUiEnabled returns true; setNavi,
     * setToolbarVisible and showNoNet dereference them.
     */
    public LinearLayout rootLayout;
    public FrameLayout contentContainer;
    public TextView titleText;
    public Toolbar toolbar;
    public TextView toolbarRightText;
    public TextView toolbarRightSecText;
    public MenuItem mainMenuItem;
    public MenuItem subMenuItem;
    public ImageView backImage;

    /**
     * Inflated from noNetStub on the first showNoNet call and reused on later calls.
     */
    public View noNetView;
    public ViewStub noNetStub;
    public Broccoli broccoliHelper;

    /**
     * @return true 使用带 Toolbar 的基础布局包裹内容布局；false 不使用基础布局
     */
    public boolean isBaseUiEnabled() {
        return true;
    }

    /**
     * Replaces the default back handler from initToolbar, which calls onBackPressed.
     */
    @Override
    public void setNavi(View.OnClickListener click) {
        backImage.setOnClickListener(click);
    }

    @Override
    public void setToolbarVisible(int visible) {
        toolbar.setVisibility(visible);
    }

    public boolean isRouterEnable() {
        return false;
    }

    /**
     * When true, onCreate registers on the default EventBus and onDestroy unregisters; EventBus
     * rejects a class without subscriber methods.
     */
    public boolean isEventBusEnable() {
        return false;
    }

    /**
     * @return true 启用占位图；false 禁用
     */
    public boolean isBroccoliEnable() {
        return false;
    }

    public abstract int getContentLayoutId();

    /**
     * An override must still contain every id that initView looks up and casts.
     */
    public int getBaseLayoutResId() {
        return R.layout.activity_base_ui;
    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return LifecycleUtils.bindLifecycle(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void initToolbar() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.inflateMenu(R.menu.menu_title);
        // setVisible returns the same MenuItem, so each chain both hides the item and keeps a
        // reference to it.
        mainMenuItem = toolbar.getMenu().findItem(R.id.action_main).setVisible(false);
        subMenuItem = toolbar.getMenu().findItem(R.id.action_sub).setVisible(false);
    }

    @Override
    public void initView() {
        if (isBaseUiEnabled()) {
            setContentView(getBaseLayoutResId());
            rootLayout = (LinearLayout) findViewById(R.id.rl_base_ui_root);
            contentContainer = (FrameLayout) findViewById(R.id.fl_base_ui_content);
            toolbar = (Toolbar) findViewById(R.id.tb_title_view);
            titleText = (TextView) findViewById(R.id.tv_title_subject);
            toolbarRightText = (TextView) findViewById(R.id.tv_toolbar_right_text);
            backImage = (ImageView) findViewById(R.id.img_toolbar_back);
            toolbarRightSecText = (TextView) findViewById(R.id.tv_toolbar_right_sec);
            initToolbar();
            // Looked up now because a stub leaves the hierarchy once it is inflated.
            noNetStub = (ViewStub) findViewById(R.id.vs);
            // 把内容布局添加到基础UI 容器当中
            contentContainer.removeAllViews();
            // Passing the container as parent with attachToRoot false resolves the root's
            // FrameLayout params, and addView then attaches it exactly once.
            View contentView = getLayoutInflater().inflate(getContentLayoutId(), contentContainer, false);
            contentContainer.addView(contentView);
        }

        // Binding runs after the content layout is in place, so subclass views can be found.
        unbinder = ButterKnife.bind(this);

        if (isBroccoliEnable()) {
            broccoliHelper = new Broccoli();
        }
    }

    public V getView() {
        return view;
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * Runs from onCreate before super.onCreate, so createView and createPresenter come before the
     * base class's own creation work.
     */
    public void initPresenter() {
        view = createView();
        presenter = createPresenter();
        // The activity is still initializing, so adding the observer delivers no events yet and
        // the owner and view are set before the first one.
        if (presenter != null) {
            //绑定中间件生命周期
            getLifecycle().addObserver(presenter);
            presenter.setLifecycleOwner(this);
            presenter.attachView(getView());
        }
    }

    /**
     * Same wiring as initPresenter, for an extra presenter with an explicit view; it is not stored
     * in any field.
     */
    public void attachPresenter(BasePresenter presenter, MvpView mvpView) {
        getLifecycle().addObserver(presenter);
        presenter.setLifecycleOwner(this);
        presenter.attachView(mvpView);
    }

    public void setView(V view) {
        this.view = view;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Bus registration and ARouter injection come first, so injected fields are filled before
        // initPresenter.
        if (isEventBusEnable()) {
            EventBus.getDefault().register(this);
        }

        if (isRouterEnable()) {
            ARouter.getInstance().inject(this);
        }

        initPresenter();
        applyNavigationBarColor();
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
    }

    private void applyNavigationBarColor() {
        getWindow().setNavigationBarColor(DrawableUtils.getColor(getContext(), R.color.c9));
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        if (isEventBusEnable()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        clearDisposable();

        // ButterKnife returns Unbinder.EMPTY when no binding exists for the class, and that case
        // is skipped.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        setPresenter(null);
        setView(null);
    }

    public void clearDisposable() {
        if (disposables != null) {
            // clear disposes every held subscription but leaves the container usable for new ones.
            disposables.clear();
        }
    }

    /**
     * 关闭loading加载框
     */
    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Reset to null whether or not the dialog was showing.
            loadingDialog = null;
        }
    }

    /**
     * 通知 ReYunSDK 页面的暂停和恢复
     */
    @Override
    public void onPause() {
        super.onPause();
        // Start and end are reported with the same concrete class name, so each resume and pause
        // pair refers to the same page.
        ReYunSDK.getInstance().onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        ReYunSDK.getInstance().onPageStart(getClass().getSimpleName());
    }

    /**
     * ********************************************* 错误和无网页面逻辑 ******************************************
     */

    /**
     * @param msg
     * @param code 错误码
     * @see ToolbarErrorView
     */
    @Override
    public void showError(String msg, String code) {
        // 错误码为 408 时关闭页面
        if ("408".equals(code)) {
            // Any other code leaves the screen open, and msg is not used here.
            finish();
        }
    }

    /**
     * @param onClickListener
     */
    @Override
    public void showNoNet(View.OnClickListener onClickListener) {
        showNoNet(ResourceUtils.getString(R.string.common_retry), onClickListener);
    }

    public void showNoNet(String notice, View.OnClickListener onClickListener) {

        // Setting the layout has an effect only before the first inflate.
        noNetStub.setLayoutResource(R.layout.layout_common_no_net);

        // A stub has a parent only until it is inflated: the first call inflates it and stores
        // noNetView, and a second call skips this branch and only relabels the button and replaces
        // its listener.
        if (noNetStub.getParent() != null) {
            noNetView = noNetStub.inflate();
        }

        TextView noNetBtn = (TextView) noNetView.findViewById(R.id.retry_text);
        noNetBtn.setText(notice);

        noNetBtn.setOnClickListener(onClickListener);
    }
}
