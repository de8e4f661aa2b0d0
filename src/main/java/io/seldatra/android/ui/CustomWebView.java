package io.seldatra.android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.content.ContentUtils;

import app.content.Logger;

/**
 * WebView that reports its scroll position and loads the lesson pages.
 */
public class CustomWebView extends WebView {

	public interface ScrollListener {
		void onScroll(int left, int top, int oldLeft, int oldTop);
	}

	private ScrollListener scrollListener;

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollListener(ScrollListener listener) {
		this.scrollListener = listener;
	}

	/**
	 * The full content height in pixels; callers subtract the view height to get the scroll range.
	 */
	public int getMaxVerticalScroll() {
		return computeVerticalScrollRange();
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		// The listener is optional and may be null.
		super.onScrollChanged(left, top, oldLeft, oldTop);
		if (scrollListener != null) {
			scrollListener.onScroll(left, top, oldLeft, oldTop);
		}
	}

	/**
	 * Loads a lesson page, e.g. file:///android_asset/study/&lt;id&gt;/index.cnxml.html.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void loadContent(String url, long lessonId) {
		Logger.logFormat("url: %s, lessonId: %d", url, lessonId);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient() {
			// A tapped figure of the lesson opens in the full-screen image viewer.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String link) {
				// Only PNG links under the asset root are taken over. The prefix is cut, so the
				// viewer gets the asset path, e.g. figures/atom.png.
				if (link.startsWith("file:///android_asset/") && link.endsWith(".png")) {
					ContentUtils.openImage(getContext(), link.replace("file:///android_asset/", ""), "image/png");
					return true;
				}
				// Any other link is left for the WebView to load itself.
				return false;
			}
		});
		loadUrl(url);
	}
}
