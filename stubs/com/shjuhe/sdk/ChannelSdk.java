// Stand-in for the channel SDK (sign-in, billing, chat); no registry serves it.
package com.shjuhe.sdk;

import android.app.Activity;

public final class ChannelSdk {
    private static final ChannelSdk INSTANCE = new ChannelSdk();

    public static ChannelSdk getInstance() {
        return INSTANCE;
    }

    public void initMainActivity(Activity activity) {
        ChannelSdkContext.activity = activity;
        ChannelSdkContext.log("initMainActivity", activity);
    }
}
