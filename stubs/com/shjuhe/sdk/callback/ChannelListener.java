// Stand-in for the channel SDK (sign-in, billing, chat); no registry serves it.
package com.shjuhe.sdk.callback;

/** Every channel result: login, pay, logout and the account centre, told apart by code. */
public interface ChannelListener {
    void onResult(int code, String tips, Object info);
}
