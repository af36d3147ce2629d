/*
 * Drives the game path under Robolectric, from the agreement screen through the splash to
 * GameActivity. It then uses that activity's plug-in for role reports, a payment, VIP chat,
 * account switching, logout and exit, and logs each stage. ScreensTest and ShengHePluginsTest
 * share the static helpers. Posted work waits until passTime idles the main looper, and click and
 * signIn act on the last dialog shown, which must be an AlertDialog. Each step relies on the
 * dialog the step before left on screen.
 */
package com.lanneza.third.fx.shenghe.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.lanneza.third.fx.shenghe.ShPrivateAcitivity;
import com.lanneza.third.fx.shenghe.ShengHePlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Plays the host from the launcher on: `mvn -B test -Dtest=GameExample`. Left out of the default test run.
 * Its helpers drive the channel's dialogs for the tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        Activity agreement = Robolectric.buildActivity(ShPrivateAcitivity.class).setup().get();
        click(DialogInterface.BUTTON_POSITIVE);
        say("J1 agreed: agreement screen finishing = " + agreement.isFinishing());
        Activity splash = follow(agreement);
        // Two seconds is more than the 1500 ms delay JHSplashActivity posts before
        // onJHSplashFinish, so by now the splash has started the next screen.
        passTime(Duration.ofSeconds(2));
        say("J2 splash ended: finishing = " + splash.isFinishing());
        // The cast holds only while MAIN_ACT names GameActivity; ScreensTest checks that the
        // splash opens it.
        GameActivity game = (GameActivity) follow(splash);
        ShengHePlugins plugin = game.plugin;
        signIn("player-one");

        RoleMessage role = new RoleMessage();
        role.setServerId("1");
        role.setServerName("S1");
        role.setRoleId("r-1");
        role.setRoleName("Hero");
        role.setLevel(12);
        role.setVipLevel(3);
        // Sends every Report constant with the same role, so each report type reaches the channel
        // once.
        for (Report report : Report.values()) {
            plugin.reportedData(report, role);
        }

        PlatformPayParams order = new PlatformPayParams();
        // The fee is in fen: ShengHePluginsTest expects 1999 to be shown as ¥19.99 in the
        // confirmation dialog.
        order.setTotalFee(1999);
        order.setProduct("60 gems");
        order.setCpTradeNo("order-1");
        plugin.pay(game, order, (result, msg) -> say("J5 pay: " + result + " " + msg));
        // pay posts its work, so the confirmation dialog exists only after this idle; the positive
        // button then confirms it.
        passTime(Duration.ZERO);
        click(DialogInterface.BUTTON_POSITIVE);

        plugin.showVIPCustomerWindow(game);
        // switchingAccount posts a logout and then a fresh login dialog, so the looper is idled
        // before signing in as the second player.
        plugin.switchingAccount(game);
        passTime(Duration.ZERO);
        signIn("player-two");
        // Logout is posted too. After it runs, the VIP window is refused with a toast instead of
        // opening chat, and that toast text is what gets logged.
        plugin.logout(false);
        passTime(Duration.ZERO);
        plugin.showVIPCustomerWindow(game);
        say("J11 toast: " + ShadowToast.getTextOfLatestToast());

        plugin.exitApp(game);
        passTime(Duration.ZERO);
        // Cancelling the channel's exit dialog is expected to leave the game running, so finishing
        // should print false.
        click(DialogInterface.BUTTON_NEGATIVE);
        say("J10 exit cancelled: game finishing = " + game.isFinishing());
    }

    /**
     * Uses GameActivity's tag so these lines sit beside the game's own log lines.
     */
    private static void say(String line) {
        Log.i(GameActivity.TAG, line);
    }

    /** Runs what is posted on the main looper, with the given time passing. */
    public static void passTime(Duration duration) {
        // idleFor runs every task due within the duration; Duration.ZERO runs only what is due
        // now, without moving the clock.
        shadowOf(getMainLooper()).idleFor(duration);
    }

    /** Presses a button of the dialog on screen. */
    public static void click(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idles afterwards so work the button posted has run before the caller checks results.
        passTime(Duration.ZERO);
    }

    /** Types an account into the channel's login dialog and presses 登录. */
    public static void signIn(String account) {
        ((EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText(account);
        // The view set on the dialog is cast to EditText, so the login dialog's custom view must
        // be that field itself.
        click(DialogInterface.BUTTON_POSITIVE);
    }

    /** Starts the activity that the given one started last. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns. If nothing was started it gives
        // null, and the next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Class.forName throws ClassNotFoundException for an unknown name, and asSubclass throws
        // ClassCastException if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed on so the new activity sees the extras its starter put in it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
