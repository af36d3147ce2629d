package com.lanneza.third.fx.shenghe;

import static com.lanneza.third.fx.shenghe.example.GameExample.click;
import static com.lanneza.third.fx.shenghe.example.GameExample.passTime;
import static com.lanneza.third.fx.shenghe.example.GameExample.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.hzwx.fx.sdk.core.entity.FxAuthInfo;
import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.FxPayResult;
import com.hzwx.fx.sdk.core.entity.FxResult;
import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.shjuhe.sdk.ChannelSdkContext;
import com.shjuhe.sdk.SdkFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The plug-in as the host joins it: init with the host's callbacks, then each job through the channel. */
@RunWith(RobolectricTestRunner.class)
public class ShengHePluginsTest {
    /**
     * Host-side record: the latest login result with its auth info and message, how many logouts
     * were reported, and every payment result in order.
     */
    private Activity activity;
    private ShengHePlugins plugin;
    private boolean initFinished;
    private int logouts;
    private FxResult loginResult;
    private FxAuthInfo authInfo;
    private String loginMessage;
    private final List<FxPayResult> payResults = new ArrayList<>();

    @Before
    public void initPlugin() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new ShengHePlugins();
        plugin.initApplication(activity.getApplication());
        // The switchAccount flag is not recorded; tests check only result, info and message.
        plugin.setLoginCallback((result, info, msg, switchAccount) -> {
            loginResult = result;
            authInfo = info;
            loginMessage = msg;
        });
        plugin.setLogoutCallback(() -> logouts++);
        // accountCentre reaches the plug-in only through the listener that ChannelSdkContext.init
        // stores. Tests that call it therefore rely on init having registered one; with none,
        // callback would throw on the null listener.
        plugin.init(activity, new FxInitConfig(), () -> initFinished = true);
    }

    /** What the channel stand-in logged for the given call. */
    private static List<String> channelLog(String call) {
        // Matching the prefix "call: " keeps calls apart by exact name: "onStart" finds "onStart:
        // [...]" but not a line for a longer call name that begins with onStart.
        return ShadowLog.getLogsForTag("shjuhe-sdk").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(call + ": ")).collect(Collectors.toList());
    }

    private void logIn(String account) {
        plugin.login(activity);
        // The login dialog is posted, so it appears only after the idle.
        passTime(Duration.ZERO);
        signIn(account);
    }

    private static RoleMessage role() {
        RoleMessage role = new RoleMessage();
        role.setServerName("S1");
        role.setRoleName("Hero");
        role.setLevel(12);
        role.setVipLevel(3);
        return role;
    }

    private AlertDialog pay(int fen) {
        PlatformPayParams params = new PlatformPayParams();
        params.setTotalFee(fen);
        params.setProduct("gems");
        // Counting before and after the call, with no idle between, shows that pay sends nothing
        // to the channel synchronously.
        int sent = channelLog("pay").size();
        plugin.pay(activity, params, (result, msg) -> payResults.add(result));
        assertEquals("posted to the main thread", sent, channelLog("pay").size());
        passTime(Duration.ZERO);
        // The latest dialog is the payment confirmation that the posted work showed.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void initRegistersWithTheChannelAndFinishes() {
        assertTrue(initFinished);
        // Code 998 arrives as a failed login result; the deletion test shows it causes no logout.
        ChannelSdkContext.accountCentre(998, "");
        assertEquals(FxResult.FAILURE, loginResult);
    }

    @Test
    public void loginSucceedsWithTheCombinedTokenAndMetaData() {
        logIn("alice");
        assertEquals(FxResult.SUCCESS, loginResult);
        // The token joins the account, "__shenghe__" and the channel's login token, so for "alice"
        // it begins "alice__shenghe__".
        assertEquals("alice__shenghe__" + SdkFunction.getLoginData().get("token"), authInfo.getToken());
        assertEquals("alice", authInfo.getUid());
        assertEquals(SdkFunction.getChannelName(), authInfo.getExtInfo());
        assertEquals("sample-app-key", authInfo.getAppKey());
        assertEquals("sample-channel", authInfo.getChannel());
        assertEquals("sample-game", authInfo.getGameId());
        assertEquals("sample-secret", authInfo.getGameSecret());
    }

    @Test
    public void loginFailsOrIsCancelled() {
        // An empty account name fails the login rather than cancelling it.
        logIn("");
        assertEquals(FxResult.FAILURE, loginResult);
        plugin.login(activity);
        passTime(Duration.ZERO);
        // Pressing the negative button of the login dialog reports CANCEL.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(FxResult.CANCEL, loginResult);
        // No login succeeded in this test, so the auth info was never set.
        assertNull(authInfo);
    }

    @Test
    public void payShowsTheOrderInYuanAndAnswersUnpaid() {
        // With the channel set to unpaid, confirming still ends in FAILURE. 1999 fen reaches the
        // channel as amount=19.99 and is shown as ¥19.99.
        SdkFunction.setPaidForTest(false);
        assertEquals("¥19.99", shadowOf(pay(1999)).getMessage());
        assertTrue(channelLog("pay").get(0).contains("amount=19.99"));
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(FxPayResult.FAILURE), payResults);
    }

    @Test
    public void payAmountsDropTrailingZeros() {
        // Trailing zeros are dropped: 150 fen shows as ¥1.5 and 100 fen as ¥1, not ¥1.50 or ¥1.00.
        assertEquals("¥1.5", shadowOf(pay(150)).getMessage());
        assertEquals("¥1", shadowOf(pay(100)).getMessage());
    }

    @Test
    public void payIsPaidOrCancelled() {
        // Confirming while paid gives SUCCESS. Pressing cancel gives CANCEL whatever the paid
        // setting, and results arrive in call order.
        SdkFunction.setPaidForTest(true);
        pay(100);
        click(DialogInterface.BUTTON_POSITIVE);
        SdkFunction.setPaidForTest(false);
        pay(100);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of(FxPayResult.SUCCESS, FxPayResult.CANCEL), payResults);
    }

    @Test
    public void payWithoutActivityOrParamsSendsNothing() {
        // A null activity or null params stop the call before anything is posted: no channel call,
        // no dialog and no result to the listener.
        plugin.pay(null, new PlatformPayParams(), (result, msg) -> payResults.add(result));
        plugin.pay(activity, null, (result, msg) -> payResults.add(result));
        passTime(Duration.ZERO);
        assertTrue(channelLog("pay").isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(payResults.isEmpty());
    }

    @Test
    public void roleReportsUploadTheRoleWithTheirType() {
        plugin.reportedData(Report.CREATE_ROLE, role());
        plugin.reportedData(Report.ENTER_GAME, role());
        plugin.reportedData(Report.UPGRADE_LEVEL, role());
        List<String> uploads = channelLog("uploadRole");
        assertEquals(3, uploads.size());
        // CREATE_ROLE is sent as create, ENTER_GAME as start and UPGRADE_LEVEL as upgrade. Every
        // upload also carries the server name, role name, level and vip.
        String[] types = {"type=create", "type=start", "type=upgrade"};
        for (int i = 0; i < 3; i++) {
            for (String kept : new String[] {types[i], "server_name=S1", "role_name=Hero", "level=12", "vip=3"}) {
                assertTrue(uploads.get(i), uploads.get(i).contains(kept));
            }
        }
    }

    @Test
    public void roleReportBeforeInitOrWithoutMessageSendsNothing() {
        // A plug-in that was never initialised drops reports, and a null role message is dropped
        // too. initUserInfo alone, without init, is enough for the next report to upload.
        ShengHePlugins notInitialized = new ShengHePlugins();
        notInitialized.reportedData(Report.CREATE_ROLE, role());
        plugin.reportedData(Report.CREATE_ROLE, null);
        assertTrue(channelLog("uploadRole").isEmpty());
        notInitialized.initUserInfo(activity, "open-id", "open-key", "pf");
        notInitialized.reportedData(Report.CREATE_ROLE, role());
        assertEquals(1, channelLog("uploadRole").size());
    }

    @Test
    public void logoutRunsTheCallbackAndClearsTheUid() {
        logIn("alice");
        // Logout is posted: the callback count stays 0 until the idle.
        plugin.logout(false);
        assertEquals(0, logouts);
        passTime(Duration.ZERO);
        assertEquals(1, logouts);
        // After logout the uid is gone, so VIP chat is refused with the same toast as before login
        // and no chat starts.
        plugin.showVIPCustomerWindow(activity);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(channelLog("startChatWeb").isEmpty());
        // Code 10 from the channel's account centre reports another logout.
        ChannelSdkContext.accountCentre(10, "");
        assertEquals(2, logouts);
    }

    @Test
    public void deletedAccountLogsOutButCancelledDeletionOnlyFails() {
        logIn("alice");
        // 998 fails the login without logging out, while 999 logs out and passes the channel's
        // deleted-account message as the login message.
        ChannelSdkContext.accountCentre(998, "");
        assertEquals(0, logouts);
        assertEquals(FxResult.FAILURE, loginResult);
        ChannelSdkContext.accountCentre(999, "");
        assertEquals(1, logouts);
        assertEquals("用户账户已注销", loginMessage);
    }

    @Test
    public void switchingAccountLogsOutAndSignsInAgain() {
        logIn("alice");
        // The logout and the new login dialog are both posted; signing in again replaces the uid.
        plugin.switchingAccount(activity);
        assertEquals(0, logouts);
        passTime(Duration.ZERO);
        assertEquals(1, logouts);
        signIn("bob");
        assertEquals("bob", authInfo.getUid());
    }

    @Test
    public void exitShowsTheChannelDialogAndCancelStays() {
        plugin.exitApp(activity);
        passTime(Duration.ZERO);
        // Cancelling the channel's exit dialog must leave the activity running.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void vipChatNeedsLoginThenSendsTheLastReport() {
        // Before any login the chat is refused with a toast.
        plugin.showVIPCustomerWindow(activity);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        logIn("alice");
        plugin.reportedData(Report.ENTER_GAME, role());
        plugin.showVIPCustomerWindow(activity);
        // The chat gets the activity, then JSON holding the game name and the last reported role's
        // level, vip and server name in that key order, then the uid and the role name.
        assertEquals(List.of("startChatWeb: [" + activity
                + ", {\"game_name\":\"示例游戏\",\"level\":12,\"vip\":3,\"server_name\":\"S1\"}, alice, Hero]"),
                channelLog("startChatWeb"));
    }

    @Test
    public void lifecycleReachesTheChannelPostedButFocusAndResultAtOnce() {
        // onWindowFocusChanged and onActivityResult reach the channel at once. onCreate's
        // initMainActivity and the other lifecycle calls are posted, and each arrives exactly once
        // after the idle.
        plugin.onCreate(activity, null);
        plugin.onStart(activity);
        plugin.onResume(activity);
        plugin.onPause(activity);
        plugin.onStop(activity);
        plugin.onRestart(activity);
        plugin.onNewIntent(activity, new Intent());
        plugin.onConfigurationChanged(activity, new Configuration());
        plugin.onDestroy(activity);
        plugin.onWindowFocusChanged(activity, true);
        plugin.onActivityResult(activity, 1, 2, null);
        assertEquals(1, channelLog("onWindowFocusChanged").size());
        assertEquals(1, channelLog("onActivityResult").size());
        assertTrue(channelLog("onStart").isEmpty());
        passTime(Duration.ZERO);
        for (String call : new String[] {"initMainActivity", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onNewIntent", "onConfigurationChanged", "onDestroy"}) {
            assertEquals(call, 1, channelLog(call).size());
        }
    }
}
