/*
 * Checks under Robolectric that the launcher intent resolves to SplashActvity, that the splash
 * starts MainActivity and finishes only once six seconds of main-looper time have passed, and that
 * MainActivity's two buttons start Status and Markets. The splash check advances the paused looper
 * in two steps, 5 s and then 1 s, so the delay is pinned from both sides.
 */
package com.lornedor.battery.doctor.power.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherOpensSplashThenMainAfterSixSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActvity.class.getName(), launch.getComponent().getClassName());

        SplashActvity splash = Robolectric.buildActivity(SplashActvity.class, launch).setup().get();
        // Five seconds is one second short of the delay, so nothing may be started yet and the
        // splash must still be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The missing second crosses the six-second mark, so the queued start of MainActivity runs
        // and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainButtonsOpenStatusAndMarkets() {
        // Each tap builds a fresh MainActivity, so the two checks share no activity state.
        assertEquals(Status.class.getName(),
                MainScreen.tap(MainScreen.STATUS).getComponent().getClassName());
        assertEquals(Markets.class.getName(),
                MainScreen.tap(MainScreen.MARKETS).getComponent().getClassName());
    }
}
