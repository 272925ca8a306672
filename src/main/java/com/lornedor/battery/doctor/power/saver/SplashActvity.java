/*
 * Shows a splash layout with no title bar for six seconds, then closes itself and starts
 * MainActivity. onDestroy cancels that pending jump. The other members repeat the Heyzap ad wiring
 * from the store list screen. A status listener's onAvailable event makes showAdIfAvailable
 * display an interstitial and a video if they are ready, and the fetch and display helpers check
 * availability first.
 */
package com.lornedor.battery.doctor.power.saver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;

public class SplashActvity extends Activity {
    /**
     * Kept as a field so onDestroy can remove the runnable posted in onCreate.
     */
    private Handler handler;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);

        // Show the splash screen, then move on to the main screen
        handler = new Handler();
        // The delay is 6000 ms, the full time the splash layout stays on screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // finish runs before the new screen starts, so Back from MainActivity does not
                // return to the splash.
                finish();
                Intent i = new Intent(SplashActvity.this,MainActivity.class);
                startActivity(i);
            }
        }, 6000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early, e.g. with Back, must not open the main screen afterwards.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * This only posts an empty runnable to the UI thread.
     */
    private void doNothing() {
        runOnUiThread(new Runnable() {
            public void run() {

                // do nothing
            }
        });
    }
    private void showAdIfAvailable(final Boolean notify) {
        runOnUiThread(new Runnable() {
            public void run() {
                // notify is true only for onAvailable events. When no interstitial is ready,
                // neither display method is called.
                if(InterstitialAd.isAvailable() && notify){
                    onInterstitialDisplay();
                    onVideoDisplay(null);
                }
            }
        });
    }


    public void onInterstitialDisplay() {
        if (InterstitialAd.isAvailable()) {
            InterstitialAd.display(this);
        }
    }

    public void onVideoFetch(View view) {
        VideoAd.fetch();
    }

    public void onVideoDisplay(View view) {
        if (VideoAd.isAvailable()) {
            VideoAd.display(this);
        }
    }


    public void onInterstitialFetch() {
        InterstitialAd.fetch();
    }



    /**
     * Same status mapping as the store list screen: only onAvailable passes true. No
     * incentive-result listener is registered here.
     */
    protected void setupCallbacks() {
        HeyzapAds.setOnStatusListener(new HeyzapAds.OnStatusListener() {
            @Override
            public void onShow(String tag) {
                showAdIfAvailable(false);
            }
            @Override
            public void onClick(String tag) {}
            @Override
            public void onHide(String tag) {}
            @Override
            public void onFailedToFetch(String tag) { showAdIfAvailable(false); }
            @Override
            public void onAvailable(String tag) {
                showAdIfAvailable(true);
            }
            @Override
            public void onFailedToShow(String tag) { showAdIfAvailable(false);}
            @Override
            public void onAudioStarted() {}
            @Override
            public void onAudioFinished() {}
        });

    }



}
