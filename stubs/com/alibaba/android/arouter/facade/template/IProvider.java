package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/**
 * Stand-in for ARouter's provider type (see ARouter): a service made once and handed its context.
 */
public interface IProvider {
    void init(Context context);
}
