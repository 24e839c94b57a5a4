package cn.dradaria.bbs.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.ui.fragments.ForumFragment;
import cn.dradaria.bbs.ui.fragments.MeFragment;
import cn.dradaria.bbs.ui.fragments.NewMainFragment;

/**
 * The old screens' tab host: home, forum and 'me'. Its tabs reach it by casting their activity and
 * send message 100 to its handler when a tap needs a signed-in user; the handler opens the sign-in
 * that the older screens open (BaseActivity2.checkLogin).
 * The tabs name the handler tabHandler, handler or uiHandler: it is one handler.
 */
public class NavActivity extends BaseActivity2 {
    public static final int MSG_LOGIN = 100;

    public final Handler tabHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_LOGIN) {
                checkLogin();
            }
        }
    };
    public final Handler handler = tabHandler;
    public final Handler uiHandler = tabHandler;

    private final Fragment[] tabs = new Fragment[3];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nav;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        RadioGroup tabBar = findViewById(R.id.nav_rg_tabs);
        tabBar.setOnCheckedChangeListener((group, checkedId) -> showTab(
                checkedId == R.id.nav_rb_forum ? 1 : checkedId == R.id.nav_rb_me ? 2 : 0));
        tabBar.check(R.id.nav_rb_home);
    }

    private void showTab(int index) {
        // A tab left is hidden, not removed: it keeps its views, rows and receivers (which read its activity).
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            if (tab != null && tab != tabs[index]) {
                transaction.hide(tab);
            }
        }
        if (tabs[index] == null) {
            tabs[index] = index == 0 ? new NewMainFragment() : index == 1 ? new ForumFragment() : new MeFragment();
            transaction.add(R.id.nav_content, tabs[index], "tab" + index);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitAllowingStateLoss();
    }
}
