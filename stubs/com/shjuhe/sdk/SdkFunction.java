// Stand-in for the channel SDK (sign-in, billing, chat); no registry serves it. Sign-in is a plain
// account dialog, billing always answers unpaid unless a test sets it paid, and the chat only logs.
package com.shjuhe.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.shjuhe.sdk.callback.ExitListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class SdkFunction {
    private static Map<String, Object> loginData = new HashMap<>();
    private static boolean paid;

    private SdkFunction() {
    }

    /** For tests only: billing can't be done here, so pay answers unpaid unless a test sets this. */
    public static void setPaidForTest(boolean paid) {
        SdkFunction.paid = paid;
    }

    public static void login() {
        EditText account = new EditText(ChannelSdkContext.activity);
        account.setHint("账号");
        new AlertDialog.Builder(ChannelSdkContext.activity).setTitle("登录").setView(account).setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    String uid = account.getText().toString().trim();
                    if (uid.isEmpty()) {
                        ChannelSdkContext.callback(1, "请输入账号", null);
                        return;
                    }
                    loginData = new HashMap<>();
                    loginData.put("uid", uid);
                    loginData.put("token", UUID.randomUUID().toString().replace("-", ""));
                    ChannelSdkContext.callback(0, "登录成功", loginData);
                })
                .setNegativeButton("取消", (dialog, which) -> ChannelSdkContext.callback(2, "登录取消", null))
                .show();
    }

    public static Map<String, Object> getLoginData() {
        return loginData;
    }

    public static String getChannelName() {
        return "shjuhe";
    }

    public static void pay(Map<String, Object> order) {
        ChannelSdkContext.log("pay", order);
        new AlertDialog.Builder(ChannelSdkContext.activity).setTitle(String.valueOf(order.get("product_name")))
                .setMessage("¥" + order.get("amount")).setCancelable(false)
                .setPositiveButton("支付", (dialog, which) -> {
                    if (paid) {
                        ChannelSdkContext.callback(3, "支付成功", order);
                    } else {
                        ChannelSdkContext.callback(4, "无法在此完成支付", order);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> ChannelSdkContext.callback(5, "支付取消", order))
                .show();
    }

    public static void uploadRole(Map<String, Object> role) {
        ChannelSdkContext.log("uploadRole", role);
    }

    public static void startChatWeb(Activity activity, String json, String uid, String roleName) {
        ChannelSdkContext.log("startChatWeb", activity, json, uid, roleName);
    }

    public static void logout() {
        loginData = new HashMap<>();
        ChannelSdkContext.callback(7, "登出成功", null);
    }

    public static void accountSwitch(Activity activity) {
        loginData = new HashMap<>();
        ChannelSdkContext.callback(9, "切换账号", null);
        login();
    }

    public static boolean isChannelExit() {
        return true;
    }

    public static void exit(ExitListener listener) {
        new AlertDialog.Builder(ChannelSdkContext.activity).setTitle("退出游戏").setMessage("确定要退出游戏吗？")
                .setPositiveButton("确定", (dialog, which) -> listener.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .show();
    }
}
