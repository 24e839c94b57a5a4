package cn.dradaria.accounts;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setGravity(Gravity.CENTER_HORIZONTAL);
        screen.setPadding(pad, pad * 3, pad, pad);
        screen.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(this);
        title.setText("Phone account");
        title.setTextSize(22);
        title.setTextColor(Color.BLACK);
        screen.addView(title);
        TextView none = new TextView(this);
        none.setText("No account on this phone");
        none.setTextSize(16);
        none.setTextColor(Color.DKGRAY);
        none.setPadding(0, pad, 0, pad);
        screen.addView(none);
        setContentView(screen);
    }
}
