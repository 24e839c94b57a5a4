package cn.dradaria.oauthsdk.js;

import android.content.Context;

/**
 * Base of the objects a web page calls through JavaScript.
 */
public abstract class JavascriptBaseAdapter implements IJsProxy {
    protected Context mCxt;
    protected IJsProxy mProxy;

    public JavascriptBaseAdapter(Context cxt, IJsProxy proxy) {
        mCxt = cxt;
        mProxy = proxy;
    }

    public abstract void getCode(String callbackJs, String info);
}
