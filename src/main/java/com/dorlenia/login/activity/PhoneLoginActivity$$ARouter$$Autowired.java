/*
 * Copies the launch Intent's extras into PhoneLoginActivity's @Autowired fields when ARouter
 * injects into that activity. Each key matches the field's annotation name. The int and boolean
 * fields keep their current value when an extra is absent, while the path and the bundle become
 * null.
 */
package com.dorlenia.login.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneLoginActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PhoneLoginActivity t = (PhoneLoginActivity) target;
        t.loginFindType = t.getIntent().getIntExtra("key_login_find_type", t.loginFindType);
        t.loginHasOther = t.getIntent().getIntExtra("key_login_has_other", t.loginHasOther);
        t.navigationPath = t.getIntent().getStringExtra("key_navigation_path");
        // The extra is read as a Parcelable and cast to Bundle, so a value of any other type under
        // this key would fail here.
        t.navigationBundle = (Bundle) t.getIntent().getParcelableExtra("key_navigation_bundle");
        t.loginFromSystem = t.getIntent().getBooleanExtra("key_login_from_system", t.loginFromSystem);
    }
}
