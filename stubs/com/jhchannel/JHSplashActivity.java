// Stand-in for the channel's splash screen; no registry serves it.
package com.jhchannel;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class JHSplashActivity extends Activity {
    static final long SPLASH_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        setContentView(splash);
        new Handler(Looper.getMainLooper()).postDelayed(this::onJHSplashFinish, SPLASH_MILLIS);
    }

    /** Called once when the splash ends. */
    public abstract void onJHSplashFinish();
}
