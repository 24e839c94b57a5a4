/*
 * Callback that receives either an OAuthResponseFuse on success or an OAuthError on failure.
 */
package cn.dradaria.oauthsdk.response;

import cn.dradaria.oauthsdk.OAuthError;
import cn.dradaria.oauthsdk.OAuthResponseFuse;

public interface OAuthFuseCallBack {
	void onSuccess(OAuthResponseFuse response);
	void onError(OAuthError e);
}
