package com.brabevia.a.library.utils;

import android.app.Activity;

public class DensityUtil {
    /** The window's width in pixels. */
    public static int getWindowWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
