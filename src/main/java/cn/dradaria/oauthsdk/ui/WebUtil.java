/*
 * Builds the OAuth authorize URL from an OAuthInfo and parses ampersand-separated key=value text
 * back into a map. getWebUrlWithOAuhtInfo joins the server domain, the fixed path and the output
 * of genParamString, and the values go in as they are. oauthInfoEncode, which rewrites the client
 * id and redirect URI in place, is the only step here that URL-encodes anything.
 */
package cn.dradaria.oauthsdk.ui;

import cn.dradaria.oauthsdk.OAuthInfo;
import cn.dradaria.oauthsdk.api.NetConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebUtil {

	private static final String TAG = WebUtil.class.getName() ;

	/**
	 * 把一个map 转化成 key1=value1&key2=value2 的形式
	 */
	public static String genParamString(Map<String, Object> params) {
		// Joins the entries in the map's iteration order, with no encoding: {a=1, b=null} gives
		// "a=1&b=null", and a null or empty map gives an empty string.
		StringBuffer ret = new StringBuffer();
		if (params != null) {
			Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Object> entry = iter.next();
				String key = entry.getKey();
				Object value = entry.getValue();
				ret.append(key).append("=").append(value);
				if (iter.hasNext()) {
					ret.append("&");
				}
			}
		}
		return ret.toString();
	}

	public static String getWebUrlWithOAuhtInfo(OAuthInfo oauthInfo) {
		if (null == oauthInfo) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(NetConfig.getURLDOMAIN());
		sb.append("/oauth2/authorize");
		/**
		 * 就是登陆相关的参数
		 */
		sb.append("?");
		// This is a HashMap, so the parameters come out in an unspecified order rather than the
		// order they are put in.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("client_id", oauthInfo.getClientId()); // 应用的客户端ID
		params.put("redirect_uri", oauthInfo.getRedirectUri()); // 登陆后返回的地址
		params.put("response_type", oauthInfo.getResponseType());
		params.put("scope", oauthInfo.getScope());
		params.put("state", oauthInfo.getState());
		params.put("skip_confirm", oauthInfo.getSkipConfirm());
		sb.append(genParamString(params));
		return sb.toString();
	}
	
	/**
	 * 把传递进来的参数进行编码处理
	 * @param oauthInfo
	 */
	public static void oauthInfoEncode(OAuthInfo oauthInfo){
		if(null == oauthInfo){
			return ;
		}
		String clientID = oauthInfo.getClientId() ;
		String redirectUrl = oauthInfo.getRedirectUri();
		
		try {
			// Both values are encoded before either setter runs, so a failure leaves the object
			// unchanged. Each call encodes again, which turns an existing "%3A" into "%253A".
			clientID = URLEncoder.encode(oauthInfo.getClientId(), "utf8") ;
			redirectUrl = URLEncoder.encode(oauthInfo.getRedirectUri(), "utf8") ;
			oauthInfo.setClientId(clientID) ;
			oauthInfo.setRedirectUri(redirectUrl) ;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public static Map<String, String> splitResponseParams(String responsestr)
			throws Exception {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// A pair without '=' gives index -1 and substring throws. With several '=' only the first
		// one splits the pair, and a repeated key keeps its last value in its first position.
		String[] paramArray = responsestr.split("&");
		for (String str : paramArray) {
			int index = str.indexOf("=");
			String key = str.substring(0, index);
			String value = str.substring(index + 1);
			params.put(key, value);
		}
		return params;
	}

}
