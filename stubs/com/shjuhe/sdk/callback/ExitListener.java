// Stand-in for the channel SDK (sign-in, billing, chat); no registry serves it.
package com.shjuhe.sdk.callback;

public interface ExitListener {
    void onConfirm();

    void onCancel();
}
