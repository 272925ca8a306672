// Stand-in for the Heyzap ad SDK's InterstitialAd; see HeyzapAds.
package com.heyzap.sdk.ads;

import android.app.Activity;

public final class InterstitialAd {
    private static final HeyzapAds.Slot SLOT = new HeyzapAds.Slot("interstitial");

    private InterstitialAd() {}

    public static void fetch() {
        SLOT.fetch();
    }

    public static boolean isAvailable() {
        return SLOT.isAvailable();
    }

    public static void display(Activity activity) {
        SLOT.display(activity);
    }
}
