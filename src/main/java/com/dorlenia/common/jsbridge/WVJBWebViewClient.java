/*
 * WebView client that routes navigations for a WVJBWebView bridge. Bridge-scheme URLs trigger
 * script injection or a flush of the message queue and are not loaded. Links starting with tel:
 * open a confirmation dialog that can start the dialer, and other non-HTTP URLs are swallowed.
 * HTTP(S) URLs are passed to the bridge view's loadUrl. When a page finishes, its title goes to
 * the bridge view, which is made visible one second later if delayed display was requested.
 */
package com.dorlenia.common.jsbridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlenia.common.dialog.normal.TwoOptionDialog;

import com.norberex.basecore.util.LogUtils;
import com.norberex.basecore.util.ResourceUtils;

public class WVJBWebViewClient extends WebViewClient {
	private WVJBWebView mWVJBWebView;
    private boolean isDelayed; // 当前页面是否延时显示出来
	/**
	 * Guards wakeThirdApp: a dialog is built only while this is false.
	 */
	private boolean isShowDialog;

	public WVJBWebViewClient(WVJBWebView wVJBWebView, boolean isDelayed) {
		mWVJBWebView = wVJBWebView;
		this.isDelayed = isDelayed;
		isShowDialog = false;
	}

	public static boolean checkWebUrl(String url) {
        return url.startsWith("http") || url.startsWith("HTTP")
                || url.startsWith("https") || url.startsWith("HTTPS");
    }
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, final String url) {
		if (url.startsWith(WVJBConstants.SCHEME)) {
			if (url.indexOf(WVJBConstants.BRIDGE_LOADED) > 0) {
				mWVJBWebView.injectJavascriptFile();
			} else if (url.indexOf(WVJBConstants.MESSAGE) > 0) {
				mWVJBWebView.flushMessageQueue();
			} else {
				Logger.d("UnkownMessage:" + url);
			}
			return true;
		} else {
			Uri mUri = Uri.parse(url);
            if (!checkWebUrl(url)) {
                if (url.startsWith("tel:")) {
					wakeThirdApp(mUri, view);
                }
                // Any other non-HTTP scheme is consumed without loading, so the WebView never
                // tries to open it.
                return true;
            }
            mWVJBWebView.loadUrl(url);
			return false;
		}
	}

	private void wakeThirdApp(final Uri uri, final WebView view) {
		if (!isShowDialog) {
			final TwoOptionDialog twoOptionDialog = new TwoOptionDialog((Activity) view.getContext());
			twoOptionDialog.showConfirm("是否跳转通讯录", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					twoOptionDialog.dismiss();
				}
			}, "取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					twoOptionDialog.dismiss();
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						// ACTION_DIAL opens the dialer with the tel: number without placing the
						// call. NEW_TASK is set because the start goes through a context from
						// ResourceUtils rather than the dialog's Activity.
						intent.setAction(Intent.ACTION_DIAL);
						intent.setData(uri);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ResourceUtils.getContext().startActivity(intent);
					} catch (ActivityNotFoundException e) {
						LogUtils.log("hc_tag", e.getMessage());
					}
				}
			}, "确认");
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		mWVJBWebView.onPagerFinish(view.getTitle());
		// Shows the view 1000 ms after loading finishes; without isDelayed the current visibility
		// is left unchanged.
		if (isDelayed) {
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					mWVJBWebView.setVisibility(View.VISIBLE);
				}
			}, 1000);
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	}
}
