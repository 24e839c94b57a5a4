package com.dorlenia.user.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.resp.RespGetAppVersionInfo;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.AboutAppContract;
import com.dorlenia.user.presenter.AboutAppPresenter;

import java.util.concurrent.TimeUnit;

import com.dorlenia.common.user.UserManager;
import com.dorlenia.user.databinding.ActivityAboutAppBinding;
import com.norberex.basecore.util.DrawableUtils;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.event.EventBusHelper;
import io.reactivex.functions.Consumer;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.rx.ObservableWrapper;

/**
 * ARouter opens this activity under this path.
 */
@Route(path = "/user/AboutAppActivity")
public class AboutAppActivity extends BaseBindingActivity<ActivityAboutAppBinding, AboutAppContract.IView, AboutAppPresenter> implements AboutAppContract.IView, View.OnClickListener {

    @Override
    public ActivityAboutAppBinding getViewBinding() {
        return ActivityAboutAppBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showAppVersion(RespGetAppVersionInfo info) {
        if (!TextUtils.isEmpty(info.getEmail())) {
            viewBinding.emailItem.setRight_text(info.getEmail(), R.color.c4);
        }
        viewBinding.copyrightText.setText(info.getCopyright());
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the request whose result arrives in showAppVersion.
        getPresenter().loadAppVersion();
    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.backButton.setOnClickListener(this);
        // throttleFirst lets the first click through and ignores clicks for one second after it,
        // so a quick double tap copies only once.
        ObservableWrapper.clicks(viewBinding.emailItem).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the text the row shows at tap time. Before showAppVersion fills it, that
                // is the layout's own text.
                ClipData clipData = ClipData.newPlainText("email", viewBinding.emailItem.getRight_txt());
                cm.setPrimaryClip(clipData);
                ToastUtils.showShort(ResourceUtils.getString(R.string.copied_to_clipboard));
            }
        });
        ObservableWrapper.clicks(viewBinding.userAgreementItem).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Uses the config's user agreement URL when non-empty, otherwise UserManager's
                // getUserAgreementUrl.
                ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                        .withBoolean("common_web_delayed", false)
                        .withString("common_web_url", TextUtils.isEmpty(UserManager.getInstance().getAppConfig().getUserAgreement()) ? UserManager.getInstance().getUserAgreementUrl() : UserManager.getInstance().getAppConfig().getUserAgreement())
                        .navigation();
            }
        });
        ObservableWrapper.clicks(viewBinding.privacyPolicyItem).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The URL is chosen at tap time, so a policy URL stored after the screen opened is
                // still used.
                ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                        .withBoolean("common_web_delayed", false)
                        .withString("common_web_url", resolvePolicyUrl())
                        .navigation();
            }
        });
        ObservableWrapper.clicks(viewBinding.marketItem).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the store listing keyed by this app's own package name.
                ScreenUtils.openAppMarket(activity, getPackageName());
            }
        });
        ObservableWrapper.clicks(viewBinding.versionUpdateItem).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The upgrade check is not done here; the event goes to whatever subscriber
                // handles TYPE_SETTING_CHECK_APP_UPGRADE.
                EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SETTING_CHECK_APP_UPGRADE));
            }
        });

        ObservableWrapper.clicks(viewBinding.icpRecordItem).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Unlike the other web rows, this one passes a fixed URL and an extra
                // web_from_type value to the same web view route.
                ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                        .withString("common_web_url", "https://beian.miit.gov.cn/#/home")
                        .withBoolean("common_web_delayed", false)
                        .withString("web_from_type", "401")
                        .navigation();
            }
        });
    }


    @Override
    public void initView() {
        super.initView();
        // Puts the runtime version name into the app_version_code format string.
        viewBinding.versionText.setText(ResourceUtils.formatString(R.string.app_version_code, ScreenUtils.getVersionName()));
        // The copy icon marks the email row as tappable to copy.
        viewBinding.emailItem.setRightImage(DrawableUtils.getDrawable(activity, R.drawable.ic_copy));
    }

    @Override
    public AboutAppPresenter createPresenter() {
        return new AboutAppPresenter();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public AboutAppContract.IView createView() {
        // The activity serves as its own view for the presenter.
        return this;
    }

    //协议地址
    public final String resolvePolicyUrl() {
        // Precedence runs from the stored last policy URL, to the config's privacy agreement, to
        // UserManager's default. For example, with no stored value and a config value "p", the
        // result is "p". Each empty value falls through to the next source.
        String url = SpHelper.getInstance().getString("key_last_policy_url", "");
        if (!TextUtils.isEmpty(url)) return url;
        if (!TextUtils.isEmpty(UserManager.getInstance().getAppConfig().getPrivacyAgreement()))
            return UserManager.getInstance().getAppConfig().getPrivacyAgreement();
        return UserManager.getInstance().getPrivacyPolicyUrl();
    }
}
