/*
 * Shows the activity_test_setting layout as a plain Activity, with no views bound and no listeners
 * set.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;

import cn.dradaria.bbs.R;

public class TestSettingActivity extends Activity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_setting);
    }
}
