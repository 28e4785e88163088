package com.brabevia.a.library.db;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class PreferencesUtils {
    /** Forgets the signed-in user's session: the keys that signing in writes. */
    public static void clear(Context context) {
        MMKV mmkv = MMKV.defaultMMKV();
        for (String key : new String[]{"phone", "head_url", "nick_name", "s_user_id", "sex"}) {
            mmkv.encode(key, "");
        }
    }
}
