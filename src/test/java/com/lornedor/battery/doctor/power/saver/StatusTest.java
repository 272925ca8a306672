/*
 * Opens Status through MainActivity's button and checks the battery, memory, running-app and ad
 * texts it shows. Input is fed through Robolectric: a sticky ACTION_BATTERY_CHANGED broadcast, the
 * ActivityManager shadow's task list and memory info, and the log lines written by the ad stub.
 * Expected strings are compared exactly, spelling included.
 */
package com.lornedor.battery.doctor.power.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static ActivityController<Status> open() {
        // setup drives create, start and resume, so the returned Status has already read the
        // sticky battery intent and resumed once.
        return Robolectric.buildActivity(Status.class, MainScreen.tap(MainScreen.STATUS)).setup();
    }

    /**
     * Sent as sticky so a Status created later still gets the latest state; temperature is in
     * tenths of a degree and voltage in millivolts, so 312 and 4200 appear as 31ºC and 4V.
     */
    private void battery(int level, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        // Delivers the broadcast to registered receivers before any text is read; without it the
        // views would still show the previous level.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Status status, int id) {
        return status.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void showsBatteryStateAndEveryChargingBranch() {
        ActivityManager activities = app.getSystemService(ActivityManager.class);
        // Two empty task entries, which the expected text counts as 2 apps.
        shadowOf(activities).setTasks(Arrays.asList(
                new ActivityManager.RunningTaskInfo(), new ActivityManager.RunningTaskInfo()));
        // Broadcast before opening, so the first texts come from the sticky intent rather than
        // from a later delivery.
        battery(30, 0);
        Status status = open().get();

        assertEquals("30%", text(status, R.id.availbatterystatus));
        assertEquals("31ºC", text(status, R.id.batterytemp));
        assertEquals("Li-ion 4V", text(status, R.id.batterydetails));
        assertEquals("Low Charged", text(status, R.id.chargingstate));
        // 7h 30m is 450 minutes, which works out to 15 minutes per percent at a level of 30; the
        // double space is part of the expected text.
        assertEquals("Remaining  7h 30m", text(status, R.id.remaining));
        assertEquals("Remaining  7h 30m", text(status, R.id.menuremainingbattery));
        assertEquals("2 apps being used", text(status, R.id.appsinprogress));

        // Each row holds a level, a plugged value and the expected state text; at level 30 a
        // plugged source shows the charging kind, while unplugged it shows Low Charged, so the
        // plugged value outranks the level.
        Object[][] cases = {
                {30, BatteryManager.BATTERY_PLUGGED_USB, "Usb Charging"},
                {30, BatteryManager.BATTERY_PLUGGED_AC, "Ac Charging"},
                {85, 0, "Normal Charged"},
                {65, 0, "Low Charged"},
                {10, 0, "Very Low Charged"},
        };
        for (Object[] c : cases) {
            battery((Integer) c[0], (Integer) c[1]);
            // The failure message names the case, for example "30% 2" for the USB row.
            assertEquals(c[0] + "% " + c[1], c[2], text(status, R.id.chargingstate));
        }
    }

    @Test
    public void showsAvailableMemoryAsShareOfMemTotal() throws Exception {
        long memTotalKb;
        // The expected share is taken against the host's real MemTotal, whose first line in
        // /proc/meminfo gives the size in kB once non-digits are stripped; a host without that
        // file fails here.
        try (BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo"))) {
            memTotalKb = Long.parseLong(meminfo.readLine().replaceAll("\\D+", ""));
        }
        // Example: with MemTotal 16,000,000 kB, the quarter is 4,000,000 kB, rounded up to 3907
        // MB, which is 4,000,768 kB or 25.0048 %, shown as 25.0%.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // A quarter of MemTotal, rounded up to whole megabytes as Status counts them.
        info.availMem = (memTotalKb / 4 + 1023) / 1024 * 1048576L;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(info);

        assertEquals("25.0% Avaiable Memory", text(open().get(), R.id.usedmemoryinstatus));
    }

    @Test
    public void showsVideoAdOnSecondResumeOnly() {
        // The counter is static and this test relies on its starting value, so it is reset first.
        GlobalsAdcounter.ad = 0;
        ActivityController<Status> status = open();
        // After the first resume the stub has logged nothing, so the SDK has not been started.
        assertTrue(ShadowLog.getLogsForTag("HeyzapAds").isEmpty());

        // The second resume is expected to start the SDK and show a video in the same pass, since
        // the stub makes a video available only after start.
        status.pause().resume();
        assertEquals(Arrays.asList("started YOUR_HEYZAP_PUBLISHER_ID", "video shown in Status"),
                ShadowLog.getLogsForTag("HeyzapAds").stream().map(log -> log.msg).toList());
    }
}
