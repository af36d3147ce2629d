// Stand-in for the channel's privacy agreement screen; no registry serves it.
package com.shjuhe.xieyi;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public abstract class FirstActivityBase extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this).setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策后进入游戏。").setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> jumpMain())
                .setNegativeButton("不同意", (dialog, which) -> finish())
                .show();
    }

    /** Opens the game once the agreement is accepted. */
    public abstract void jumpMain();
}
