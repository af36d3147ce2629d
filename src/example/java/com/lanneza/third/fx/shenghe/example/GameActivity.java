/*
 * Runs as the host's game screen. onCreate gives the plug-in the Application, then this activity
 * and its saved state, and registers login and logout callbacks that only log. It then starts
 * init, and the init-finished callback asks for login, so login is never requested before init has
 * finished. Every other lifecycle callback reaches the plug-in after the framework's own handling,
 * except onDestroy, which tells the plug-in first. Each instance of this activity owns one
 * plug-in.
 */
package com.lanneza.third.fx.shenghe.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.lanneza.third.fx.shenghe.ShengHePlugins;

/** The game's main activity, named by MAIN_ACT: it does what the distribution SDK does with its plug-in. */
public class GameActivity extends Activity {
    static final String TAG = "example-game";
    /**
     * Package-private so GameExample can take it from the running activity and drive pay, reports
     * and logout on the same instance the activity set up.
     */
    final ShengHePlugins plugin = new ShengHePlugins();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes first so the plug-in has the Application before any activity call reaches it.
        plugin.initApplication(getApplication());
        plugin.onCreate(this, savedInstanceState);
        plugin.setLoginCallback((result, info, msg, switchAccount) ->
                Log.i(TAG, "loginResult: " + result + " " + msg + " " + AppUtil.toJson(info)));
        plugin.setLogoutCallback(() -> Log.i(TAG, "logout"));
        plugin.init(this, new FxInitConfig(), () -> {
            Log.i(TAG, "initFinish");
            // Inside the init callback, so login follows init however long init takes.
            plugin.login(this);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        plugin.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        plugin.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        plugin.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        plugin.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        plugin.onRestart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        plugin.onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        plugin.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        plugin.onWindowFocusChanged(this, hasFocus);
    }

    @Override
    protected void onDestroy() {
        // The plug-in is told before super.onDestroy, while the activity is not yet destroyed.
        plugin.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        plugin.onActivityResult(this, requestCode, resultCode, data);
    }
}
