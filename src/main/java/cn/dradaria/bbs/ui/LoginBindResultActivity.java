/*
 * Shows the result of binding an account. initView looks up the avatar, nickname, tip and confirm
 * views and clears the title text. Of the click events, only the title back arrow is acted on,
 * through goBack.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseLoginActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;

public class LoginBindResultActivity extends BaseLoginActivity {
    private RoundImageView avatarImageView;
    private TextView nameTextView;
    private TextView tipTextView;
    private TextView confirmView;
    private ImageView backView;
    private TextView titleView;

    private void initView() {
        avatarImageView = (RoundImageView)findViewById(R.id.iv_head_bbs);
        nameTextView = (TextView)findViewById(R.id.tv_nickname);
        tipTextView = (TextView)findViewById(R.id.tv_tip);
        confirmView = (TextView)findViewById(R.id.tv_confirm);
        backView = (ImageView)findViewById(R.id.title_back);
        titleView = (TextView)findViewById(R.id.title_name);
        backView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // An empty string leaves the header bar without a heading on this screen.
        titleView.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind_result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                goBack();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
