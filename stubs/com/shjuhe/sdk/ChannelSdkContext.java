// Stand-in for the channel SDK (sign-in, billing, chat); no registry serves it.
package com.shjuhe.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.shjuhe.sdk.callback.ChannelListener;

import java.util.Arrays;

public final class ChannelSdkContext {
    static final String TAG = "shjuhe-sdk";
    static Activity activity;
    private static ChannelListener listener;

    private ChannelSdkContext() {
    }

    public static void init(Activity activity, ChannelListener listener) {
        ChannelSdkContext.activity = activity;
        ChannelSdkContext.listener = listener;
    }

    /** Sends a result to the listener that init kept. */
    static void callback(int code, String tips, Object info) {
        Log.i(TAG, "callback: " + code + " " + tips);
        listener.onResult(code, tips, info);
    }

    /** The channel's own account centre: reports codes such as 10, 998 and 999. */
    public static void accountCentre(int code, String tips) {
        callback(code, tips, null);
    }

    static void log(String call, Object... received) {
        Log.i(TAG, call + ": " + Arrays.toString(received));
    }

    public static void onStart(Activity activity) {
        log("onStart", activity);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }

    public static void onStop(Activity activity) {
        log("onStop", activity);
    }

    public static void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent", activity, intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged", activity, newConfig);
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        log("onWindowFocusChanged", activity, hasFocus);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode, data);
    }
}
