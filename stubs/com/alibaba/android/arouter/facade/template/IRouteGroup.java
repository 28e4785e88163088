package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/**
 * Stand-in for ARouter's route group (see ARouter): puts its routes, by path, into the atlas.
 */
public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
