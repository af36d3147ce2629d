// Stand-in for the game distribution SDK (the host that loads the plug-in); no registry serves it.
package com.hzwx.fx.sdk.core.entity;

public enum Report {
    CREATE_ROLE, ENTER_GAME, UPGRADE_LEVEL
}
