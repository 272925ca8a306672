/*
 * Runs the app's start both as a JUnit test and as a plain program. main hands the class to
 * JUnitCore, which applies the Robolectric runner, prints any failure traces to stderr and maps
 * success to the exit status. launch opens the launcher activity, lets the splash delay pass,
 * builds whatever activity the splash started, then prints its simple name and the text of every
 * TextView under its window, depth first.
 */
package com.lornedor.battery.doctor.power.saver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, as a phone's launcher starts it: the manifest's launcher
 * activity, the splash's 6 s, then the texts of the screen the user lands on.
 * Run it with: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // Going through JUnitCore makes RobolectricTestRunner set up the Android environment;
        // calling launch directly would leave RuntimeEnvironment without an application.
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exit status 0 only when every test passed, so a build step can fail on it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Activity splash = open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Exactly the splash delay: with less time nothing has been started,
        // getNextStartedActivity returns null and open throws a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The shadow only records the started intent without creating the activity, so open builds
        // it from the intent's component.
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        System.out.println(screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // TextView is tested first, so the labels of its subclasses such as buttons also print;
        // views that are neither kind, such as images, print nothing.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
