// Stand-in for the game distribution SDK (the host that loads the plug-in); no registry serves it.
package com.hzwx.fx.sdk.core.entity;

public class FxAuthInfo {
    private String token;
    private String uid;
    private String third;
    private String appKey;
    private String extInfo;
    private String channel;
    private String gameId;
    private String gameSecret;

    public FxAuthInfo(String token, String uid, String third) {
        this.token = token;
        this.uid = uid;
        this.third = third;
    }

    public String getToken() { return token; }
    public String getUid() { return uid; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getExtInfo() { return extInfo; }
    public void setExtInfo(String extInfo) { this.extInfo = extInfo; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getGameId() { return gameId; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public String getGameSecret() { return gameSecret; }
    public void setGameSecret(String gameSecret) { this.gameSecret = gameSecret; }
}
