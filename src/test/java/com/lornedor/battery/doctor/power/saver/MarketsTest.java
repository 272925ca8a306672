/*
 * Opens Markets as the user reaches it, through the button on MainActivity, and checks its list of
 * rows and where a tapped row sends the user. The first test compares each row's name and icon by
 * index. The second registers fake viewer apps in the shadow package manager, so which link
 * schemes can resolve decides what a row is expected to open.
 */
package com.lornedor.battery.doctor.power.saver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketsTest {
    private static Markets open() {
        return Robolectric.buildActivity(Markets.class, MainScreen.tap(MainScreen.MARKETS)).setup().get();
    }

    @Test
    public void listsTheNineAppsInOrderWithTheirIcons() {
        // Rows are expected in exactly this order, and each name is paired by index with the icon
        // in the array below.
        String[] names = {"Uninstaller App Remover", "Sticky Notes Tasklist",
                "World Clock and Free Widget", "Torch Flash Brightest LED", "One Touch LED Flashlight",
                "FlastLight", "Memory Booster Clean Master", "Super Memory Master", "Yo! Your Friends"};
        int[] icons = {R.drawable.uninstallerappremover, R.drawable.stickynotestasklist,
                R.drawable.worldclock, R.drawable.newbrightled, R.drawable.onetouch, R.drawable.flashlight,
                R.drawable.memorybooster, R.drawable.supermemorymaster, R.drawable.yoyourfriends};

        LinearLayout rows = open().findViewById(R.id.dropdownparent);
        // The count must match exactly, so an added or removed row fails here before any row is
        // compared.
        assertEquals(names.length, rows.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], rows.getChildAt(i).<TextView>findViewById(R.id.appname).getText());
            ImageView icon = rows.getChildAt(i).findViewById(R.id.appimage);
            // The shadow drawable records the resource it was loaded from, so resource IDs are
            // compared, not pixels.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    /** Installs an app that views links of the given scheme. */
    private static void installViewer(Markets markets, String scheme) {
        // A made-up package and activity named after the scheme, such as http.viewer and
        // http.viewer.View; the activity and its filter must both be registered before VIEW
        // intents with that scheme resolve.
        ComponentName viewer = new ComponentName(scheme + ".viewer", scheme + ".viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(markets.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(markets.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void rowOpensStoreAppOrElseTheWebPage() {
        Markets markets = open();
        LinearLayout rows = markets.findViewById(R.id.dropdownparent);
        // With checkActivities on, Robolectric throws ActivityNotFoundException when a started
        // intent resolves to no registered activity, so the installed viewers decide which link
        // can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // Only an http viewer exists at this point, so the first row is expected to fall back to
        // the Play web page.
        installViewer(markets, "http");
        rows.getChildAt(0).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.lornedor.uninstaller.app.remover",
                shadowOf(markets).getNextStartedActivity().getDataString());

        installViewer(markets, "market");
        rows.getChildAt(8).performClick();
        assertEquals("market://details?id=com.lornedor.yo.friends",
                shadowOf(markets).getNextStartedActivity().getDataString());
    }
}
