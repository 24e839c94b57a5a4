/*
 * Receives results that the WeChat app sends back by launching this activity. onCreate builds the
 * API object and passes the launching intent to handleIntent, which calls back onReq or onResp
 * with this activity as the handler. Login results go to the activity registered in
 * WXActivityRegistry, share results show a toast, and the activity finishes after any response.
 */
package cn.dradaria.bbs.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

// 微信分享页面 是异步返回
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent reads the WeChat data from the intent and calls back onReq or onResp on
        // this activity.
        api.handleIntent(this.getIntent(), this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == 1) {// 登录结果回调
            WXActivityRegistry.getInstance();
            // When no login activity is registered, the result is dropped and only finish below
            // runs.
            if (WXActivityRegistry.getWxActivity() != null) {
                WXActivityRegistry.getWxActivity().onResp(resp);
            }
    
        } else if (resp.getType() == 2) {// 分享结果回调
            // Only success and user cancel show a toast; denial and every other code just close
            // the activity.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        }
        // Reached for every response type, including ones not matched above, so this activity
        // never stays on screen after a result.
        finish();
    }
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
}
