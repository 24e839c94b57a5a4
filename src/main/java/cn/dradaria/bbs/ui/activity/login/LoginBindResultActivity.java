/*
 * Shows the bind-result layout. It looks up the avatar, username, description and bind-toggle
 * views, and clears the title text. onClick acts only on the back icon, which finishes the screen
 * with the base class's animation. Nothing here fills the user views with data.
 */
package cn.dradaria.bbs.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseLoginActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;

public class LoginBindResultActivity extends BaseLoginActivity {
    private RoundImageView avatarView;
    private TextView userNameView;
    private TextView descView;
    private TextView bindOrNotView;
    private ImageView backIcon;
    private TextView titleView3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bindresult;
    }

    @Override
    protected void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        initUi();
    }

    private void initUi() {
        avatarView = (RoundImageView) findViewById(R.id.bind_rv_useravatar);
        userNameView = (TextView) findViewById(R.id.bind_tv_username);
        descView = (TextView) findViewById(R.id.bind_tv_desc);
        bindOrNotView = (TextView) findViewById(R.id.bind_tv_bindornot);
        backIcon = (ImageView) findViewById(R.id.title_iv_back);
        titleView3 = (TextView) findViewById(R.id.title_tv_center);

        backIcon.setOnClickListener(this);
        bindOrNotView.setOnClickListener(this);
        // The title is set to an empty string, so the shared title bar shows no heading on this
        // screen.
        titleView3.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                finishWithAnimation();
                break;
            default:
                break;
        }
    }
}
