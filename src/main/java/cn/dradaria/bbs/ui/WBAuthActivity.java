/*
 * Authorizes with Weibo through the Weibo SDK and shows the resulting token. onCreate builds an
 * AuthInfo from an app key, a redirect address and a scope list, wraps it in an SsoHandler, and
 * gives six buttons their own listeners. onActivityResult forwards every result to that
 * SsoHandler, which is how an SSO authorization result gets processed. showTokenInfo prints the
 * stored token and its expiry.
 */
package cn.dradaria.bbs.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import cn.dradaria.bbs.R;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Weibo oauth activity.
 */
public class WBAuthActivity extends Activity {
    private AuthInfo authInfo;

    SsoHandler ssoHandler;

    Oauth2AccessToken accessToken;

    private TextView infoView;

    /**
     * 显示当前 Token 信息。
     * 
     * @param hasExisted
     *            是否在信息前加上 token 已存在的提示
     */
    final void showTokenInfo(boolean hasExisted) {
        // accessToken must be set before this is called. The expiry time is rendered as yyyy/MM/dd
        // HH:mm:ss and passed with the token into a format string. When hasExisted is true a
        // notice line goes above it, and the last setText replaces the first.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String date = sdf.format(new Date(accessToken.getExpiresTime()));
        String format = getString(R.string.weibosdk_demo_token_to_string_format_1);
        infoView.setText(String.format(format, accessToken.getToken(), date));

        String message = String.format(format, accessToken.getToken(), date);
        if (hasExisted) {
            message = getString(R.string.weibosdk_demo_token_has_existed) + "\n" + message;
        }
        infoView.setText(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        if (ssoHandler != null) {
            // The SSO flow returns through the activity result, so it is handed on after the
            // superclass has handled it.
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wbauth);
        infoView = (TextView) findViewById(R.id.tv_auth_info);
        TextView textView = (TextView) findViewById(R.id.scroll_textview);
        textView.setMovementMethod(new ScrollingMovementMethod());

        // The scope string is a comma-separated list of the permissions requested during
        // authorization.
        authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // The SsoHandler must exist before any auth button is pressed and before a result comes
        // back to onActivityResult.
        ssoHandler = new SsoHandler(WBAuthActivity.this, authInfo); // SSO

        findViewById(R.id.btn_sso_auth).setOnClickListener(new WBAuthClickListener1(this));

        findViewById(R.id.btn_share_pic).setOnClickListener(new WBAuthClickListener2(this));

        findViewById(R.id.btn_share_text).setOnClickListener(new WBAuthClickListener3(this));
        
        findViewById(R.id.btn_follow).setOnClickListener(new WBAuthClickListener4(this));
        
        findViewById(R.id.btn_web_auth).setOnClickListener(new WBAuthClickListener5(this));

        findViewById(R.id.btn_share_invite).setOnClickListener(new WBAuthClickListener6(this));
    }
}
