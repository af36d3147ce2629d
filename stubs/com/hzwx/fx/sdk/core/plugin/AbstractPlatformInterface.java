// Stand-in for the game distribution SDK (the host that loads the plug-in); no registry serves it.
package com.hzwx.fx.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.listener.InitCallback;
import com.hzwx.fx.sdk.core.listener.LoginCallback;
import com.hzwx.fx.sdk.core.listener.LogoutCallback;
import com.hzwx.fx.sdk.core.listener.PayResultListener;

/** What the host calls on a channel plug-in. */
public abstract class AbstractPlatformInterface {
    protected LogoutCallback logoutCallback;

    public abstract void initApplication(Application application);

    public abstract void init(Activity activity, FxInitConfig config, InitCallback cb);

    public abstract void setLoginCallback(LoginCallback loginCallback);

    public abstract void login(Activity activity);

    public abstract void initUserInfo(Activity activity, String openId, String openKey, String pf);

    public abstract void pay(Activity activity, PlatformPayParams params, PayResultListener cb);

    public abstract void reportedData(Report report, RoleMessage message);

    public abstract void exitApp(Activity activity);

    public abstract void logout(boolean forceLogout);

    public void setLogoutCallback(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    public void switchingAccount(Activity activity) {
    }

    public abstract void onCreate(Activity activity, Bundle bundle);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public abstract void onDestroy(Activity activity);

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void showVIPCustomerWindow(Context context) {
    }
}
