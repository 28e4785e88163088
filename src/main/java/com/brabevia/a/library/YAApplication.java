/*
 * Runs once when the process starts: it brings up MMKV, which DbUtils and the sign-in screens
 * read, then ARouter, and registers three routes in one "app" group by hand.
 */
package com.brabevia.a.library;

import android.app.Application;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brabevia.a.library.server.ISkillImpl;
import com.brabevia.a.library.ui.act.VideoPlayerActivity;
import com.tencent.mmkv.MMKV;

/**
 * Starts the key-value store and the router, and hands the router the app's routes.
 */
public class YAApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        // This must come before getInstance, which ARouter serves only after init.
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put("/app/ISkillImpl", RouteMeta.build(RouteType.PROVIDER, ISkillImpl.class, "/app/ISkillImpl", "app", -1, Integer.MIN_VALUE));
            // This path and /app/ISkillImpl both build ISkillImpl, so either path yields the same
            // provider type.
            atlas.put("/app/MREPhotonovelPerishableImpl", RouteMeta.build(RouteType.PROVIDER, ISkillImpl.class, "/app/MREPhotonovelPerishableImpl", "app", -1, Integer.MIN_VALUE));
            atlas.put("/app/TRLLethalBalladryUnclogActivity", RouteMeta.build(RouteType.ACTIVITY, VideoPlayerActivity.class, "/app/TRLLethalBalladryUnclogActivity", "app", -1, Integer.MIN_VALUE));
        });
    }
}
