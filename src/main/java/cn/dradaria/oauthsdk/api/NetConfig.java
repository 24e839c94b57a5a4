/*
 * Holds the SDK's fixed endpoint paths and a process-wide environment switch. getURLDOMAIN picks
 * one of three base domains from the current environment, and callers append a path constant such
 * as AUTHORIZE to build a full URL. The domain is read again on every call, so setEnvironment must
 * run before a URL is built for the change to show in it.
 */
package cn.dradaria.oauthsdk.api;

public class NetConfig {

    public static  final String OAUTH_SDK_VERSION = "1.0.3"; //OAuth SDK版本号
	public static final String URL_DOMAIN_DEV = "https://sdk-account-dev.server.example"; //URL链接地址(开发环境)
	public static final String URL_DOMAIN_TEST = "https://sdk-account-test.server.example"; //URL链接地址(测试环境)
	public static final String URL_DOMAIN_RELEASE = "https://sdk-account.server.example"; //URL链接地址 (正式环境)

	public static final String OAUTH_CODE = "/oauth2/code"; //授权登录接口
	
	public static final String USER_INFO = "/user/user_info"; //获取用户信息接口
	public static final String USER_PROFILE = "/user/profile"; //获取用户PROFILE信息接口
	public static final String OPEN_INFO = "/user/open_info"; //获取用户的openid和unionid接口
	
	public static final String AUTHORIZE = "/oauth2/authorize"; //网页授权地址
	public static final String AUTHORIZE_ZTE = "/oauth2/authorize.zte"; //特定机型网页授权地址
	public static final String URL_OAUTH_BIND_SIGNIN = "/oauth2/bindsignin"; //绑定登录接口

	/**
	 * Static and unsynchronized, so one value is shared by every caller in the process; it
	 * defaults to RELEASE.
	 */
	private static Environment environment = Environment.RELEASE; //设置默认环境为RELEASE


	public static String getURLDOMAIN(){
		if(environment == Environment.RELEASE){
			return URL_DOMAIN_RELEASE;
		}else if(environment == Environment.TEST){
			return URL_DOMAIN_TEST;
		}else if(environment == Environment.DEBUG){
			return URL_DOMAIN_DEV;
		}
		// Reached only when environment is null, as after setEnvironment(null), since all three
		// enum values are handled above; it falls back to the release domain.
		return URL_DOMAIN_RELEASE;
	}

	/**
	 * 设置环境
	 */
	public static void setEnvironment(Environment env){
		environment = env;
	}


	public enum Environment {
		RELEASE,
		TEST,
		DEBUG
	}
}
