// Stand-in for the channel's base library helper; no registry serves it.
package com.lingwan.baselibrary.utils;

import android.content.Context;

import com.hzwx.fx.sdk.core.utils.AppUtil;

public final class Utils {
    private Utils() {
    }

    /** The application's meta-data value as a String, or null when it is absent. */
    public static String getMetaData(Context context, String key) {
        return AppUtil.getMetaData(context, key, null);
    }
}
