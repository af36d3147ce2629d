/*
 * Checks the screens before the game. Agreeing on ShPrivateAcitivity starts SHeSplashActivity and
 * finishes it, while refusing finishes it without starting anything. Once its delay has passed,
 * the splash starts the activity named by MAIN_ACT and finishes. If MAIN_ACT names no class, the
 * result is a RuntimeException whose cause is ClassNotFoundException. Each test builds its own
 * activity, and click and passTime come from GameExample.
 */
package com.lanneza.third.fx.shenghe;

import static com.lanneza.third.fx.shenghe.example.GameExample.click;
import static com.lanneza.third.fx.shenghe.example.GameExample.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanneza.third.fx.shenghe.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void agreeingOpensTheSplashAndFinishes() {
        Activity agreement = Robolectric.buildActivity(ShPrivateAcitivity.class).setup().get();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(SHeSplashActivity.class.getName(),
                shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void refusingClosesTheAgreement() {
        Activity agreement = Robolectric.buildActivity(ShPrivateAcitivity.class).setup().get();
        click(DialogInterface.BUTTON_NEGATIVE);
        // Null means no activity was started at all, not merely a different one.
        assertNull(shadowOf(agreement).getNextStartedActivity());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void splashOpensTheMainActivity() {
        Activity splash = Robolectric.buildActivity(SHeSplashActivity.class).setup().get();
        // Two seconds covers the splash's posted 1500 ms delay.
        passTime(Duration.ofSeconds(2));
        assertEquals(GameActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainActivityThatDoesNotExistThrows() {
        SHeSplashActivity splash = Robolectric.buildActivity(SHeSplashActivity.class).setup().get();
        // Changes the meta-data Robolectric serves for this package after setup, so only the later
        // lookup sees the name of a class that does not exist.
        shadowOf(splash.getPackageManager()).getInternalMutablePackageInfo(splash.getPackageName())
                .applicationInfo.metaData.putString("MAIN_ACT", "com.example.NoSuchActivity");
        // Calls onJHSplashFinish directly instead of waiting for the posted call, so the exception
        // surfaces on the test thread.
        assertTrue(assertThrows(RuntimeException.class, splash::onJHSplashFinish).getCause()
                instanceof ClassNotFoundException);
    }
}
