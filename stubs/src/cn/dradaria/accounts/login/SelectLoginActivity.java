package cn.dradaria.accounts.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import cn.dradaria.accounts.AccountService;

/**
 * Stand-in for the system account app's sign-in choice (cn.dradaria.accounts.login.SelectLoginActivity, another
 * package, not served anywhere): a plain screen that names the account the phone is signed in with (from the
 * account service's stand-in) and answers as that app does, with the int extra "result": "Continue"
 * (android:id/button1) 12, sign in with that account; "Cancel" (android:id/button2) or back 10. The host installs
 * it as that package.
 */
public class SelectLoginActivity extends Activity {
    private TextView account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Material_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        LinearLayout screen = screen(this, "Looking for the account on this phone…");
        account = (TextView) screen.getChildAt(1);
        screen.addView(button(android.R.id.button1, "Continue", 12));
        screen.addView(button(android.R.id.button2, "Cancel", 10));
        setContentView(screen);
        answer(10);
        new Thread(() -> {
            String shown;
            try {
                JSONObject signedIn = AccountService.signedIn();
                shown = signedIn == null ? "No account on this phone" : "Sign in to the forum as " + signedIn.getString("account");
            } catch (Exception e) {
                shown = "The account service can't be reached";
            }
            final String text = shown;
            runOnUiThread(() -> account.setText(text));
        }, "account-app").start();
    }

    /** The account app's plain screen: its title and one line of text, to which a screen adds its buttons. */
    public static LinearLayout screen(Activity a, String line) {
        int pad = (int) (24 * a.getResources().getDisplayMetrics().density);
        LinearLayout screen = new LinearLayout(a);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setGravity(Gravity.CENTER_HORIZONTAL);
        screen.setPadding(pad, pad * 3, pad, pad);
        screen.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(a);
        title.setText("Phone account");
        title.setTextSize(22);
        title.setTextColor(Color.BLACK);
        screen.addView(title);
        TextView text = new TextView(a);
        text.setText(line);
        text.setTextSize(16);
        text.setTextColor(Color.DKGRAY);
        text.setPadding(0, pad, 0, pad);
        screen.addView(text);
        return screen;
    }

    private Button button(int id, String label, int result) {
        Button b = new Button(this);
        b.setId(id);
        b.setText(label);
        b.setOnClickListener(v -> {
            answer(result);
            finish();
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (12 * getResources().getDisplayMetrics().density);
        b.setLayoutParams(lp);
        return b;
    }

    private void answer(int result) {
        setResult(RESULT_OK, new Intent().putExtra("result", result));
    }
}
