package cn.dradaria.bbs.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.dradaria.bbs.ui.activity.login.LoginBindExisActivity;

/**
 * WeChat sign-in, opened when no account is signed in: asks WeChat for an authorisation; WXEntryActivity
 * hands the answer back through WXActivityRegistry to {@link #onResp}, which goes on to the binding
 * screens with it. syncCookie gives the forum's web pages the signed-in user.
 */
public class WXMEntryActivity extends Activity {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /** thirdtype of a WeChat account on the binding screens. */
    public static final int THIRD_TYPE_WECHAT = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXActivityRegistry.setWxActivity(this);
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bbs_login";
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            finish();
        }
    }

    /** The authorisation's answer: on success the binding screens take its code. */
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            Intent intent = new Intent(this, LoginBindExisActivity.class);
            intent.putExtra("accesstoken", ((SendAuth.Resp) resp).code);
            intent.putExtra("thirdtype", THIRD_TYPE_WECHAT);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (WXActivityRegistry.getWxActivity() == this) {
            WXActivityRegistry.setWxActivity(null);
        }
        super.onDestroy();
    }

    /** Sets the uid and token cookies for the forum's pages at url. */
    public static void syncCookie(Context context, String url, String uid, String token) {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        cookies.setCookie(url, "uid=" + uid);
        cookies.setCookie(url, "token=" + token);
        cookies.flush();
    }
}
