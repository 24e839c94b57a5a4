/*
 * Shared strings for the bridge: the tag Logger reuses, and the URL scheme and markers that
 * WVJBWebViewClient looks for in navigations.
 */
package com.dorlenia.common.jsbridge;

public class WVJBConstants {
	public final static String TAG = "WebViewJavascriptBridge";
	public final static String INTERFACE = "WebViewJavascriptBridgeInterface";
	public final static String SCHEME = "wvjbscheme";
	public static final String MESSAGE = "__WVJB_QUEUE_MESSAGE__";
	public static final String BRIDGE_LOADED = "__BRIDGE_LOADED__";
}
