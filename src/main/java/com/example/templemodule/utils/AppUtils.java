package com.example.templemodule.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    /** The system status bar's height in pixels, 0 where the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The app icon's resource id. */
    public static int getAppIcon(Context context) {
        return context.getApplicationInfo().icon;
    }
}
