package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ARouter: the served arouter-api finds routes only by scanning the APK's dex files
 * or through a Gradle plugin, so under Robolectric it finds none and every navigation throws.
 * Here the app hands its routes in with addRouteGroup (the real RouteMeta); a provider is made
 * once and given the context, an activity route starts its activity with the postcard's extras.
 */
public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Context context;
    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();

    public static void init(Application application) {
        context = application;
        INSTANCE.providers.clear();
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public boolean addRouteGroup(IRouteGroup group) {
        group.loadInto(routes);
        return true;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Returns the provider for a provider route, null for an activity route or an unknown path. */
    public Object navigation(Postcard postcard) {
        RouteMeta meta = routes.get(postcard.getPath());
        if (meta == null) {
            return null;
        }
        try {
            if (meta.getType() == RouteType.PROVIDER) {
                IProvider provider = providers.get(meta.getDestination());
                if (provider == null) {
                    provider = (IProvider) meta.getDestination().getDeclaredConstructor().newInstance();
                    provider.init(context);
                    providers.put(meta.getDestination(), provider);
                }
                return provider;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + meta.getDestination(), e);
        }
        Intent intent = new Intent(context, meta.getDestination()).putExtras(postcard.getExtras());
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return null;
    }
}
