package cn.dradaria.accounts;

import android.app.Activity;
import android.os.Bundle;

import cn.dradaria.accounts.login.SelectLoginActivity;

/**
 * Stand-in for the system account app's intro screen (cn.dradaria.accounts.AccountIntroActivity, another package,
 * not served anywhere), which an app opens when the phone has no account: a plain screen that says so. Back closes
 * it and returns to the caller signed out (result canceled). The host installs it as that package.
 */
public class AccountIntroActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Material_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(SelectLoginActivity.screen(this, "No account on this phone"));
    }
}
