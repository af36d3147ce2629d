// Stand-in for the game distribution SDK (the host that loads the plug-in); no registry serves it.
package com.hzwx.fx.sdk.core.entity;

public class RoleMessage {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private Integer level;
    private Integer vipLevel;
    private String battlePower;
    private String guild;

    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public Integer getLevel() { return level; }
    public void setLevel(Integer level) { this.level = level; }
    public Integer getVipLevel() { return vipLevel; }
    public void setVipLevel(Integer vipLevel) { this.vipLevel = vipLevel; }
    public String getBattlePower() { return battlePower; }
    public void setBattlePower(String battlePower) { this.battlePower = battlePower; }
    public String getGuild() { return guild; }
    public void setGuild(String guild) { this.guild = guild; }
}
