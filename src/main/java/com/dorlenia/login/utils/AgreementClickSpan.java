package com.dorlenia.login.utils;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.common.user.UserManager;

/**
 * The agreement links of the sign-in screens: type 1 opens the user agreement, type 2 the privacy
 * policy, in the app's web screen.
 */
public class AgreementClickSpan extends ClickableSpan {
    private final Context context;
    private final int type;

    public AgreementClickSpan(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void onClick(@NonNull View widget) {
        String url = type == 1 ? UserManager.getInstance().getUserAgreementUrl() : UserManager.getInstance().getPrivacyPolicyUrl();
        ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                .withBoolean("common_web_delayed", false)
                .withString("common_web_url", url)
                .navigation(context);
    }
}
