// Stand-in for the game distribution SDK (the host that loads the plug-in); no registry serves it.
package com.hzwx.fx.sdk.core.listener;

public interface InitCallback {
    void initFinish();
}
