// Stand-in for the game distribution SDK (the host that loads the plug-in); no registry serves it.
package com.hzwx.fx.sdk.core.entity;

public class PlatformPayParams {
    private int totalFee;
    private String appRoleId;
    private String appRoleName;
    private String serverId;
    private String serverName;
    private String cpTradeNo;
    private String productId;
    private String product;
    private String tp;
    private String notifyUrl;

    public int getTotalFee() { return totalFee; }
    public void setTotalFee(int totalFee) { this.totalFee = totalFee; }
    public String getAppRoleId() { return appRoleId; }
    public void setAppRoleId(String appRoleId) { this.appRoleId = appRoleId; }
    public String getAppRoleName() { return appRoleName; }
    public void setAppRoleName(String appRoleName) { this.appRoleName = appRoleName; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getCpTradeNo() { return cpTradeNo; }
    public void setCpTradeNo(String cpTradeNo) { this.cpTradeNo = cpTradeNo; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProduct() { return product; }
    public void setProduct(String product) { this.product = product; }
    public String getTp() { return tp; }
    public void setTp(String tp) { this.tp = tp; }
    public String getNotifyUrl() { return notifyUrl; }
    public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }
}
