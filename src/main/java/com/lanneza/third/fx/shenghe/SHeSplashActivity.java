package com.lanneza.third.fx.shenghe;

import android.content.Intent;
import android.util.Log;

import com.jhchannel.JHSplashActivity;
import com.lingwan.baselibrary.utils.Utils;

public class SHeSplashActivity extends JHSplashActivity {
    @Override
    public void onJHSplashFinish() {
        // The activity to open after the splash is named by the MAIN_ACT meta-data entry
        String mainActivityName = Utils.getMetaData(this, "MAIN_ACT");
        try {
            Class<?> aClass = Class.forName(mainActivityName);
            startActivity(new Intent(this, aClass));
            // Finishing keeps Back from returning to the splash.
            finish();
        } catch (ClassNotFoundException e) {
            Log.e("third-fx-sh", "onSplashStop: 跳转失败");
            // Rethrowing crashes on a bad MAIN_ACT class name instead of leaving the splash stuck.
            throw new RuntimeException(e);
        }
    }
}
