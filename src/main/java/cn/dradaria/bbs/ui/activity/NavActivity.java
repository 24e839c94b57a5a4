package cn.dradaria.bbs.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.common.service.ILoginService;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.fragments.ForumFragment;
import cn.dradaria.bbs.ui.fragments.MeFragment;
import cn.dradaria.bbs.ui.fragments.NewMainFragment;

/**
 * The old screens' tab host: home, forum and 'me'. Its tabs reach it by casting their activity and
 * send message 100 to its handler when a tap needs a signed-in user; the handler opens the sign-in.
 * The tabs name the handler tabHandler, handler or uiHandler: it is one handler.
 */
public class NavActivity extends FragmentActivity {
    public static final int MSG_LOGIN = 100;

    public final Handler tabHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_LOGIN) {
                ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation())
                        .goLogin(NavActivity.this);
            }
        }
    };
    public final Handler handler = tabHandler;
    public final Handler uiHandler = tabHandler;

    private final Fragment[] tabs = new Fragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav);
        RadioGroup tabBar = findViewById(R.id.nav_rg_tabs);
        tabBar.setOnCheckedChangeListener((group, checkedId) -> showTab(
                checkedId == R.id.nav_rb_forum ? 1 : checkedId == R.id.nav_rb_me ? 2 : 0));
        tabBar.check(R.id.nav_rb_home);
    }

    private void showTab(int index) {
        if (tabs[index] == null) {
            tabs[index] = index == 0 ? new NewMainFragment() : index == 1 ? new ForumFragment() : new MeFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_content, tabs[index]).commitAllowingStateLoss();
    }
}
