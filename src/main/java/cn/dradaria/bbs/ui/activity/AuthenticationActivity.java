package cn.dradaria.bbs.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.utils.PrefsUtil;

/**
 * Real-name verification status. The screens open it with page_type "2" when the stored status
 * ("Authentication", written from the verified_status answer) is "-1"; it shows that status.
 */
public class AuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        TextView status = findViewById(R.id.auth_tv_status);
        boolean verified = "1".equals(PrefsUtil.getString(this, "Authentication", ""));
        status.setText(verified ? R.string.auth_status_verified : R.string.auth_status_none);
        findViewById(R.id.title_iv_back).setOnClickListener(v -> finish());
    }
}
