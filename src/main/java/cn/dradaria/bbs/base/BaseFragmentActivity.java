/*
 * FragmentActivity base that looks up the toolbar and tints the status bar with the base_bar
 * colour during onCreate, and offers analytics events and a reflective navigation bar colour call.
 */
package cn.dradaria.bbs.base;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.Toolbar;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.utils.StatusBarUtil;

import com.baidu.mobstat.StatService;

public class BaseFragmentActivity extends FragmentActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        initToolbar();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The colour comes from resources, so the tint follows the base_bar value for the current
        // configuration.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.base_bar), 0);
    }

    protected void trackEvent(String id, String label) {
        StatService.onEvent(getApplicationContext(), id, label);
    }

    public void setNavigationBarColor(int color) {
        // Reflectively calls setNavigationBarColorOfNubia with 0xff2c2c2f. There is no API-level
        // branch here, and any failure is silently ignored.
        try {
            getWindow().getClass().getMethod("setNavigationBarColorOfNubia", Integer.TYPE)
                    .invoke(getWindow(), 0xff2c2c2f);
        } catch (Exception e) {
        }
    }
}
