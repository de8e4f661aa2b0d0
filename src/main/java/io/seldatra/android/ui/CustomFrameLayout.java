package io.seldatra.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Answer row. While the row is clickable it takes every touch from its children, so a tap on its
 * web view clicks the row.
 */
public class CustomFrameLayout extends FrameLayout {

	public CustomFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting sends the whole gesture to the row's own touch handling. When the row is
		// not clickable, its children get touches as usual.
		return isClickable() || super.onInterceptTouchEvent(ev);
	}
}
