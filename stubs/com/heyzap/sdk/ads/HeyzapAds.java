// Stand-in for the Heyzap ad SDK, which no registry serves: there is no ad network behind it.
// Before start() a fetch fails; after it, a fetch makes one ad available.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public final class HeyzapAds {
    static final String TAG = "default";
    static boolean started;
    static OnStatusListener statusListener;
    static OnIncentiveResultListener incentiveResultListener;

    private HeyzapAds() {}

    public interface OnStatusListener {
        void onShow(String tag);
        void onClick(String tag);
        void onHide(String tag);
        void onFailedToFetch(String tag);
        void onAvailable(String tag);
        void onFailedToShow(String tag);
        void onAudioStarted();
        void onAudioFinished();
    }

    public interface OnIncentiveResultListener {
        void onComplete(String tag);
        void onIncomplete(String tag);
    }

    public static void start(String publisherId, Activity activity) {
        started = true;
        Log.i("HeyzapAds", "started " + publisherId);
    }

    public static void setOnStatusListener(OnStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnIncentiveResultListener(OnIncentiveResultListener listener) {
        incentiveResultListener = listener;
    }

    /** One kind of ad (interstitial or video) with at most one fetched ad waiting. */
    static final class Slot {
        private final String kind;
        private boolean available;

        Slot(String kind) {
            this.kind = kind;
        }

        /**
         * Completes at once and calls the listener before returning, whereas the real SDK fetches
         * over the network and reports later.
         */
        void fetch() {
            available = started;
            if (statusListener == null) {
                return;
            }
            if (available) {
                statusListener.onAvailable(TAG);
            } else {
                statusListener.onFailedToFetch(TAG);
            }
        }

        boolean isAvailable() {
            return available;
        }

        void display(Activity activity) {
            boolean shown = available;
            available = false;
            if (shown) {
                Log.i("HeyzapAds", kind + " shown in " + activity.getClass().getSimpleName());
            }
            if (statusListener == null) {
                return;
            }
            if (shown) {
                statusListener.onShow(TAG);
            } else {
                statusListener.onFailedToShow(TAG);
            }
        }
    }
}
