/*
 * Connects a channel SDK, reached through ChannelSdkContext, ChannelSdk and SdkFunction, to the
 * AbstractPlatformInterface plugin contract. init registers one SDK callback whose result code
 * sends each outcome to the stored login, pay or logout listener. login, pay, logout, account
 * switch and exit are posted to the main thread, and their results come back later through that
 * callback. reportedData uploads role data and caches level, VIP level, server name and role name,
 * which showVIPCustomerWindow later sends along with the uid captured at login. Host lifecycle
 * events are passed on to ChannelSdkContext, most of them posted to the main looper.
 */
package com.lanneza.third.fx.shenghe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.icu.text.NumberFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.hzwx.fx.sdk.core.entity.FxAuthInfo;
import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.FxPayResult;
import com.hzwx.fx.sdk.core.entity.FxResult;
import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.listener.InitCallback;
import com.hzwx.fx.sdk.core.listener.LoginCallback;
import com.hzwx.fx.sdk.core.listener.LogoutCallback;
import com.hzwx.fx.sdk.core.listener.PayResultListener;
import com.hzwx.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.shjuhe.sdk.ChannelSdk;
import com.shjuhe.sdk.ChannelSdkContext;
import com.shjuhe.sdk.SdkFunction;
import com.shjuhe.sdk.callback.ExitListener;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShengHePlugins extends AbstractPlatformInterface  {
    private static final String TAG = "sy-third-shenghe";

    private String shenghe_id;

    private Activity mActivity;
    //厂商sdk相关回调接口

    private LoginCallback loginCallback;

    private LogoutCallback logoutCallback;

    private PayResultListener payCallback;

    private InitCallback initCallback;
    private String shengheUid;
    /**
     * Joins the channel uid and the channel token into one login token, so any code that splits
     * that token must use this exact text.
     */
    private String tokenSeparator = "__shenghe__";

    /**
     * level, vipLevel, serverName and roleName are overwritten by every reportedData call and read
     * only by showVIPCustomerWindow; until the first report they stay 0, 0, null and "".
     */
    private Integer level = 0;
    private Integer vipLevel = 0;
    private String serverName;
    private String roleName = "";
    /**
     * Set when login code 0 arrives and cleared by the logout codes, but only when a logout
     * listener is registered; showVIPCustomerWindow treats null or empty as not logged in.
     */
    private String uid;

    @Override
    public void initApplication(Application application) {
        Log.w(TAG, "initApplication: ");
    }

    @Override
    public void init(Activity activity, FxInitConfig config, InitCallback cb) {
        Log.w(TAG, "init: ");
        initCallback = cb;
        mActivity = activity;

        // The game id comes from the app's meta-data key GAME_ID, with "469" passed as the
        // fallback argument.
        shenghe_id = AppUtil.getMetaData(mActivity, "GAME_ID", "469");

        //初始化渠道sdk并处理其回调
        ChannelSdkContext.init(mActivity, (code, tips, sdkInfo) -> {

            // One SDK callback carries login, pay, logout and account-deletion results, told apart
            // by code. Codes not listed here are ignored. loginCallback must be set before
            // any login code arrives. payCallback is only set by pay(), so pay codes are
            // expected only after a pay() call.
            switch (code) {
                case 0:
                    Log.w(TAG, "登陆成功");

                    //登录成功
                    Map<String, Object> data = SdkFunction.getLoginData();
                    //token的格式是 uid + tokenSeparator + token
                    String combinedToken;
                    String token = String.valueOf(data.get("token"));
                    uid = String.valueOf(data.get("uid"));
                    // The combined token is uid, then tokenSeparator, then the channel token. For
                    // example, uid "123" and token "abc" give "123__shenghe__abc". A missing map
                    // entry becomes the four-letter text "null", because String.valueOf(Object)
                    // turns null into "null".
                    combinedToken = uid +tokenSeparator + token;

                    // The channel name reported by the SDK travels to the caller as the auth
                    // info's ext info.
                    String extInfo = SdkFunction.getChannelName();

                    FxAuthInfo info = new FxAuthInfo(combinedToken, uid, null);

                    // App key, channel, game id and game secret are copied from manifest meta-data
                    // on every successful login, so changing those keys changes what the login
                    // result carries.
                    info.setAppKey(AppUtil.getMetaData(mActivity, "YW_APPKEY", ""));
                    info.setExtInfo(extInfo);
                    info.setChannel(AppUtil.getMetaData(mActivity, "WX_FX_CHANNEL_ID", ""));
                    info.setGameId(AppUtil.getMetaData(mActivity, "WX_FX_GAME_ID", ""));
                    info.setGameSecret(AppUtil.getMetaData(mActivity, "WX_FX_GAME_SECRET", ""));

                    Log.i(TAG, "loginResult:\n uid=" + uid);

                    loginCallback.loginResult(FxResult.SUCCESS, info, "登录成功", false);
                    break;
                case 1:
                    //登录失败
                    Log.w(TAG, "登录失败");
                    loginCallback.loginResult(FxResult.FAILURE, null, "", false);
                    break;
                case 2:
                    Log.w(TAG, "登录取消");
                    loginCallback.loginResult(FxResult.CANCEL, null, "登录取消", false);
                    break;
                case 3:
                    //支付成功，这里仅代表客户端支付成功
                    Log.i(TAG, "pay succ");
                    payCallback.finish(FxPayResult.SUCCESS, "支付完成");
                    break;
                case 4:
                    Log.e(TAG, "pay failed:\n " + tips);

                    payCallback.finish(FxPayResult.FAILURE, "支付失败");
                    break;
                case 5:
                    Log.e(TAG, "pay canceled:\n " + tips);
                    payCallback.finish(FxPayResult.CANCEL, "支付取消");
                    break;
                case 7:
                    Log.w(TAG, "登出成功");

                    // The uid is cleared only inside this guard, so if no logout listener is set
                    // the old uid survives and the VIP window still opens.
                    if (logoutCallback != null) {
                        logoutCallback.logout();
                        uid = null;
                    }
                    break;
                // Codes 9 and 10 end the session the same way as code 7, only without a log line.
                case 9:
                case 10:
                    if (logoutCallback != null) {
                        logoutCallback.logout();
                        uid = null;
                    }
                    break;
                case 999:
                    Log.w(TAG, "账号已注销");

                    // For account deletion the session is ended first, and then a login failure
                    // carrying the deletion message is reported, so the caller gets both signals;
                    // the loginCallback call here has no null guard.
                    if (logoutCallback != null) {
                        logoutCallback.logout();
                        uid = null;
                    }
                    loginCallback.loginResult(FxResult.FAILURE, null, "用户账户已注销", false);
                    break;
                case 998:
                    // Deletion was cancelled by the SDK; it is reported as a login failure, while
                    // uid and the logout listener are left untouched.
                    Log.w(TAG, "未满15天登录，本次注销取消！");
                    loginCallback.loginResult(FxResult.FAILURE, null, "注销未满15天登录,本次注销取消!", false);
                    break;
                default:
                    break;
            }

        });

        // initFinish fires right after the SDK callback is registered and does not wait for any
        // SDK event; cb must be non-null or this throws.
        initCallback.initFinish();
    }

    @Override
    public void setLoginCallback(LoginCallback loginCallback) {
        Log.w(TAG, "setLoginCallback: ");
        this.loginCallback = loginCallback;
    }

    @Override
    public void login(Activity activity) {
        // Posting SdkFunction.login to the main looper makes it run on the UI thread whatever
        // thread the caller is on; the outcome returns through the init callback as code 0, 1 or
        // 2, so init must have run first.
        Log.w(TAG, "login: isInit " );
        mActivity = activity;
        //获取主线程的handler
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(SdkFunction::login);

    }

    @Override
    public void initUserInfo(Activity activity, String openId, String openKey, String pf) {
        Log.w(TAG, "initUserInfo: " );
        mActivity = activity;
    }

    @Override
    public void pay(Activity activity, PlatformPayParams platformPayParams, PayResultListener cb) {
        Log.w(TAG, "pay: " + AppUtil.toJson(platformPayParams));
        if (activity != null && platformPayParams != null) {
            payCallback = cb;
            String priceStr = String.valueOf(platformPayParams.getTotalFee());

            // The total fee in fen becomes a yuan string, for example 648 becomes "6.48" and 600
            // becomes "6", because trailing zeros are dropped.
            String pay_yuan = fenToYuan(priceStr);

            //获取主线程的handler
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> {
                // The map is built inside the posted task, so platformPayParams is read when the
                // main thread runs it; the keys are the names the channel SDK expects for an
                // order.
                HashMap orderMap = new HashMap<>();
                orderMap.put("role_id", platformPayParams.getAppRoleId());
                orderMap.put("server_id", platformPayParams.getServerId());
                orderMap.put("order", platformPayParams.getCpTradeNo());
                orderMap.put("amount", pay_yuan);
                orderMap.put("product_id", platformPayParams.getProductId());
                orderMap.put("role_name", platformPayParams.getAppRoleName());
                orderMap.put("server_name", platformPayParams.getServerName());
                orderMap.put("product_name", platformPayParams.getProduct());
                orderMap.put("extend", platformPayParams.getTp());//透传参数
                orderMap.put("notify_url", platformPayParams.getNotifyUrl());
                Log.i(TAG, "pay: " + orderMap);
                SdkFunction.pay(orderMap);
            });
        } else {
            Log.d(TAG, "pay>>>>activity or payMap is null");
        }
    }

    @Override
    public void reportedData(Report report, RoleMessage message) {
        Log.v(TAG, "reportedData: " + report + ": " + AppUtil.toJson(message));
        // Before init or login has set mActivity, or when message is null, nothing is uploaded and
        // the cached role fields keep their old values.
        if (mActivity == null || message == null) {
            return;
        }
        HashMap roleMap = new HashMap<>();
        roleMap.put("server_id", message.getServerId());
        // The assignments inside put cache server name, role name, level and VIP level before the
        // switch, so even report types that are not uploaded still refresh what the VIP window
        // shows.
        roleMap.put("server_name", serverName = message.getServerName());
        roleMap.put("role_id", message.getRoleId());
        roleMap.put("role_name", roleName = message.getRoleName());
        roleMap.put("level", level = message.getLevel());
        roleMap.put("balanceid", 0);
        roleMap.put("balancename", "0");
        roleMap.put("balancenum", "0");
        roleMap.put("vip", vipLevel = message.getVipLevel());  //VIP等级
        roleMap.put("power", TextUtils.isEmpty(message.getBattlePower() + "") ? "0" : message.getBattlePower());  //战力
        roleMap.put("gender", "0");
        roleMap.put("professionid", "0");
        roleMap.put("profession", "0");
        roleMap.put("turn_level", "0");
        roleMap.put("partyid", 0);
        roleMap.put("partyname", message.getGuild());

        // Only create-role, enter-game and level-up are uploaded, tagged "create", "start" and
        // "upgrade"; any other report only refreshes the cached fields.
        switch (report) {

            case CREATE_ROLE:
                Log.i(TAG, "reportedData: " + AppUtil.toJson(message));
                roleMap.put("type", "create");
                SdkFunction.uploadRole(roleMap);

                break;
            case ENTER_GAME:
                Log.i(TAG, "reportedData: " + AppUtil.toJson(message));
                roleMap.put("type", "start");
                SdkFunction.uploadRole(roleMap);

                break;
            case UPGRADE_LEVEL:
                Log.i(TAG, "reportedData: " + AppUtil.toJson(message));
                roleMap.put("type", "upgrade");
                SdkFunction.uploadRole(roleMap);

                break;
            default:
        }
    }

    @Override
    public void exitApp(Activity activity) {
        Log.w(TAG, "exitApp: ");
        //获取主线程的handler
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // When the channel supplies its own exit dialog, that dialog decides; otherwise
        // AppUtil.exitApp closes the passed activity.
        mainHandler.post(() -> {
            if (SdkFunction.isChannelExit()) {
                ExitListener exitListener = new ExitListener() {

                    @Override
                    public void onConfirm() {
                        // 此处回调用户点确定后的状态
                        mActivity.finish();
                        // After finish, System.exit(0) kills the process at once, so lifecycle
                        // callbacks that are still queued never run.
                        System.exit(0);
                    }

                    @Override
                    public void onCancel() {
                        // 此处回调用户点取消后的状态
                    }
                };
                SdkFunction.exit(exitListener);
            } else {
                AppUtil.exitApp(activity);
            }
        });
    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        // The listener is stored in the superclass and also here, because the SDK callback
        // registered in init reads this field.
        super.setLogoutCallback(logoutCallback);
        Log.w(TAG, "setLogoutCallback: ");
        this.logoutCallback = logoutCallback;
    }

    @Override
    public void logout(boolean forceLogout) {
        Log.w(TAG, "logout: " );
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The logout result arrives later as code 7 in the init callback, which then notifies
        // logoutCallback.
        mainHandler.post(SdkFunction::logout);
    }

    @Override
    public void switchingAccount(Activity activity) {
        super.switchingAccount(activity);
        Log.w(TAG, "switchingAccount: " );
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            // The switch result also comes back through the init callback's login and logout
            // codes.
            SdkFunction.accountSwitch(activity);
        });
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        Log.w(TAG, "onCreate: " );
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Posted rather than called inline, so initMainActivity runs after the current main-thread
        // message finishes.
        mainHandler.post(() -> ChannelSdk.getInstance().initMainActivity(activity));

    }

    @Override
    public void onStart(Activity activity) {
        Log.w(TAG, "onStart: " );
        // Lifecycle forwards are posted to one looper queue, so they reach the SDK in the order
        // they were posted, but after the host callback has already returned.
        new Handler(Looper.getMainLooper()).post(() -> ChannelSdkContext.onStart(activity));
    }

    @Override
    public void onResume(Activity activity) {
        Log.w(TAG, "onResume: " );
        new Handler(Looper.getMainLooper()).post(() -> ChannelSdkContext.onResume(activity));
    }

    @Override
    public void onPause(Activity activity) {
        Log.w(TAG, "onPause: " );
        new Handler(Looper.getMainLooper()).post(() -> ChannelSdkContext.onPause(activity));
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        new Handler(Looper.getMainLooper()).post(() -> ChannelSdkContext.onStop(activity));
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Log.w(TAG, "onRestart: " );
        new Handler(Looper.getMainLooper()).post(() -> ChannelSdkContext.onRestart(activity));
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        Log.w(TAG, "onNewIntent: " );
        new Handler(Looper.getMainLooper()).post(() -> ChannelSdkContext.onNewIntent(activity, intent));
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.w(TAG, "onConfigurationChanged: " );
        new Handler(Looper.getMainLooper()).post(() -> ChannelSdkContext.onConfigurationChanged(activity, newConfig));
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        Log.w(TAG, "onWindowFocusChanged: " );
        // Unlike most other lifecycle forwards, this one runs at once on the calling thread.
        ChannelSdkContext.onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.w(TAG, "onDestroy: " );
        new Handler(Looper.getMainLooper()).post(() -> ChannelSdkContext.onDestroy(activity));
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult: " );
        // Refreshes mActivity, which exitApp and the VIP window use later.
        mActivity = activity;
        ChannelSdkContext.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void showVIPCustomerWindow(Context context) {
        super.showVIPCustomerWindow(context);
        Log.w(TAG, "showVIPCustomerWindow: " );
        if (TextUtils.isEmpty(uid)) {
            // The toast uses mActivity, not the context passed in, so it needs an earlier call
            // that stored an activity.
            Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // getAppName can return null, and org.json's put with a null value removes the key, so
            // game_name is left out of the payload; serverName, which is null before any report,
            // is left out the same way.
            jsonObject.put("game_name", getAppName(context));
            jsonObject.put("level", level);
            jsonObject.put("vip", vipLevel);
            jsonObject.put("server_name", serverName);
            // The JSON payload carries game name, level, VIP level and server name, while uid and
            // roleName go as separate arguments.
            SdkFunction.startChatWeb(mActivity, jsonObject.toString(), uid, roleName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // 分转元
    private String fenToYuan(String fen) {
        // If parsing fails, the fen text is returned unchanged, so the amount would still be in
        // fen.
        String pay_yuan = fen;

        // NumberFormat.getInstance follows the default locale, so in locales that use a decimal
        // comma the result reads like "6,48".
        NumberFormat nf = NumberFormat.getInstance();
        try {
            double dl = nf.parse(fen).doubleValue();

            // 保留小数点后两位
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            pay_yuan = nf.format(dl / 100);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return pay_yuan;
    }

    /**
     * Resolves the application label through its resource id; if the label is not a string
     * resource, labelRes is 0, getString throws, and the method returns null after printing the
     * stack trace.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
