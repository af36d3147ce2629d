/*
 * When jumpMain runs, this screen starts SHeSplashActivity and then closes itself.
 */
package com.lanneza.third.fx.shenghe;

import android.content.Intent;

import com.shjuhe.xieyi.FirstActivityBase;

public class ShPrivateAcitivity extends FirstActivityBase {

    @Override
    public void jumpMain() {
        startActivity(new Intent(this, SHeSplashActivity.class));
        // Finishing removes this screen from the back stack, so Back skips it.
        finish();
    }
}
