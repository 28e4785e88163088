package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for SmartRefreshLayout (its v1 package is not served): a layout holding the list that
 * is refreshed. The app reloads the list itself between autoRefresh and finishRefresh, on the UI
 * thread, so no refresh header is ever seen: none is drawn.
 */
public class SmartRefreshLayout extends FrameLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean autoRefresh() {
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return this;
    }
}
