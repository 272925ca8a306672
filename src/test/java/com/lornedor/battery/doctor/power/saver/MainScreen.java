package com.lornedor.battery.doctor.power.saver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

/** Opens MainActivity and taps one of its buttons, as the user reaches every other screen. */
final class MainScreen {
    static final int STATUS = 0;
    static final int MARKETS = 1;

    private MainScreen() {}

    /** The intent that the tapped button starts. */
    static Intent tap(int button) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewGroup buttons = (ViewGroup) main.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        buttons.getChildAt(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
