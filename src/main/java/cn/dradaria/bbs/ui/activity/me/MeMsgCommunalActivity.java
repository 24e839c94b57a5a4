/*
 * Menu screen with two entries: the admin row opens MeMsgAdminActivity and the system row opens
 * MeMsgSysActivity through the base class's animated start. The back button leaves through
 * exitActivity. Taps arrive in onClick because the activity itself is set as each row's listener.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.os.Bundle;
import android.view.View;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;

/**
 * The official-account messages ("公众号"): the administrators' messages (common_msg type 1) and the
 * system notices (type 2), each in its own list screen.
 */
public class MeMsgCommunalActivity extends BaseActivity2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_msg_communal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("公众号");
        findViewById(R.id.communal_tv_admin).setOnClickListener(this);
        findViewById(R.id.communal_tv_system).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow is matched here, but its listener is not set in this onCreate.
        if (id == R.id.title_iv_back) {
            exitActivity();
        } else if (id == R.id.communal_tv_admin) {
            startActivityWithAnim(MeMsgAdminActivity.class);
        } else if (id == R.id.communal_tv_system) {
            startActivityWithAnim(MeMsgSysActivity.class);
        }
    }
}
