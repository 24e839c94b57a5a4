/*
 * A WebView that draws a thin horizontal loading bar over its content. The inner chrome client
 * feeds page progress into the bar and hides it at 100, and scroll changes move the bar so it
 * stays at the visible top edge. Installing a different WebChromeClient on this view stops the bar
 * from updating.
 */
package cn.dradaria.oauthsdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProcessWebView extends WebView {
	private ProgressBar progressbar;

	@SuppressLint("RtlHardcoded")
	public ProcessWebView(Context context) {
		super(context);

		progressbar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// WebView lays out children as an AbsoluteLayout, so these params give the bar a fixed
		// 20px height at x=0, y=0, which onScrollChanged later shifts.
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 20, 0, 0));
		// The ClipDrawable reveals the red fill from the left in proportion to the bar's progress
		// level.
		Drawable drawable = new ClipDrawable(new ColorDrawable(Color.RED),
				Gravity.LEFT, ClipDrawable.HORIZONTAL);
		progressbar.setProgressDrawable(drawable);
		addView(progressbar);
		setWebChromeClient(new WebChromeClient());

	}

	public class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden; any lower value shows it again, so a new page load brings
			// it back.
			if (newProgress == 100) {
				progressbar.setVisibility(GONE);
			} else {
				if (progressbar.getVisibility() == GONE) {
					progressbar.setVisibility(VISIBLE);
				}
				progressbar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Moving the bar to the scroll offset keeps it at the top of the viewport. For example,
		// after scrolling to t=300 the bar sits at y=300 in content coordinates.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressbar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
