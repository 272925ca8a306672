/*
 * Shows a list of nine other store apps, each built from the same row layout with its own name,
 * icon and click handler, and opens the store page of the app the user taps. Every click passes a
 * package id to ratethis, which tries a market: link first and falls back to the web store page.
 * The rest wires Heyzap interstitial and video ads. setupCallbacks registers a status listener
 * whose events all go through showAdIfAvailable. That method moves to the UI thread and shows ads
 * only when an interstitial is ready and the event asked for one.
 */
package com.lornedor.battery.doctor.power.saver;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;

public class Markets extends Activity {
    /**
     * Set once in onCreate and then used for every row inflate.
     */
    LayoutInflater inflater ;
    /**
     * Container for the app rows; it must be found before the addView calls at the end of
     * onCreate.
     */
    LinearLayout lout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before findViewById below, or dropdownparent cannot be found in the
        // window.
        setContentView(R.layout.markets);
        inflater = getLayoutInflater();

        /*Another Layout*/
        View v = inflater.inflate(R.layout.ddmarket,null);

        lout = (LinearLayout) findViewById(R.id.dropdownparent);



        /*UNINSTALLER APP REMOVER*/
        ((TextView) v.findViewById(R.id.appname)).setText("Uninstaller App Remover");
        ((ImageView) v.findViewById(R.id.appimage)).setImageResource(R.drawable.uninstallerappremover);
        ((LinearLayout) v.findViewById(R.id.clickddlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the package id changes from row to row; ratethis builds both store URIs
                // from it.
                ratethis("com.lornedor.uninstaller.app.remover");
            }
        });

        /*STICKY NOTES TASKLIST*/
        View v1 = inflater.inflate(R.layout.ddmarket,null);

        ((TextView) v1.findViewById(R.id.appname)).setText("Sticky Notes Tasklist");
        ((ImageView) v1.findViewById(R.id.appimage)).setImageResource(R.drawable.stickynotestasklist);
        ((LinearLayout) v1.findViewById(R.id.clickddlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratethis("com.lornedor.stickynotes.tasklist");
            }
        });

        /*WORLD CLOCK AND FREE WIDGET*/
        View v2 = inflater.inflate(R.layout.ddmarket,null);

        ((TextView) v2.findViewById(R.id.appname)).setText("World Clock and Free Widget");
        ((ImageView) v2.findViewById(R.id.appimage)).setImageResource(R.drawable.worldclock);
        ((LinearLayout) v2.findViewById(R.id.clickddlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratethis("com.lornedor.worldclock.freewidget");
            }
        });

        /*TORCH FLASH BRIGHTLEST LED*/
        View v3 = inflater.inflate(R.layout.ddmarket,null);

        ((TextView) v3.findViewById(R.id.appname)).setText("Torch Flash Brightest LED");
        ((ImageView) v3.findViewById(R.id.appimage)).setImageResource(R.drawable.newbrightled);
        ((LinearLayout) v3.findViewById(R.id.clickddlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratethis("com.lornedor.torch.flash.brightest.led");
            }
        });

        /*ONE TOUCH LED FLASHLIGHT*/
        View v4 = inflater.inflate(R.layout.ddmarket,null);

        ((TextView) v4.findViewById(R.id.appname)).setText("One Touch LED Flashlight");
        ((ImageView) v4.findViewById(R.id.appimage)).setImageResource(R.drawable.onetouch);
        ((LinearLayout) v4.findViewById(R.id.clickddlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratethis("com.lornedor.one.touch.led.flashlight");
            }
        });

        /*FLASH LIGHT*/
        View v5 = inflater.inflate(R.layout.ddmarket,null);

        ((TextView) v5.findViewById(R.id.appname)).setText("FlastLight");
        ((ImageView) v5.findViewById(R.id.appimage)).setImageResource(R.drawable.flashlight);
        ((LinearLayout) v5.findViewById(R.id.clickddlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratethis("com.lornedor.flashlight");
            }
        });


        /*MEMORY BOOSTER CLEAN MASTER*/
        View v6 = inflater.inflate(R.layout.ddmarket,null);
        ((TextView) v6.findViewById(R.id.appname)).setText("Memory Booster Clean Master");
        ((ImageView) v6.findViewById(R.id.appimage)).setImageResource(R.drawable.memorybooster);
        ((LinearLayout) v6.findViewById(R.id.clickddlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratethis("com.lornedor.memory.booster.clean.master");
            }
        });

        /*SUPER MEMORY MASTER*/
        View v7 = inflater.inflate(R.layout.ddmarket,null);
        ((TextView) v7.findViewById(R.id.appname)).setText("Super Memory Master");
        ((ImageView) v7.findViewById(R.id.appimage)).setImageResource(R.drawable.supermemorymaster);
        ((LinearLayout) v7.findViewById(R.id.clickddlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratethis("com.lornedor.supermemory.master");
            }
        });

        /*YO YOUR FRIENDS*/
        View v8 = inflater.inflate(R.layout.ddmarket,null);
        ((TextView) v8.findViewById(R.id.appname)).setText("Yo! Your Friends");
        ((ImageView) v8.findViewById(R.id.appimage)).setImageResource(R.drawable.yoyourfriends);
        ((LinearLayout) v8.findViewById(R.id.clickddlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratethis("com.lornedor.yo.friends");
            }
        });


        // Rows show in the order they are added, so reordering these calls reorders the list.
        lout.addView(v);
        lout.addView(v1);
        lout.addView(v2);
        lout.addView(v3);
        lout.addView(v4);
        lout.addView(v5);
        lout.addView(v6);
        lout.addView(v7);
        lout.addView(v8);


    }

    public void ratethis(String pname){
        Uri uri = Uri.parse("market://details?id="+pname);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {

            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No market app installed, fall back to the web store page
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="+pname)));
        }
    }




    /**
     * This only displays an ad that was fetched earlier; if none is ready, the call does nothing.
     */
    public void onInterstitialDisplay() {
        if (InterstitialAd.isAvailable()) {
            InterstitialAd.display(this);
        }
    }

    /**
     * This starts loading a video; onVideoDisplay shows it only once VideoAd reports it available.
     */
    public void onVideoFetch(View view) {
        VideoAd.fetch();
    }

    /**
     * The View parameter is ignored, so passing null, as showAdIfAvailable does, is
     * allowed.
     */
    public void onVideoDisplay(View view) {
        if (VideoAd.isAvailable()) {
            VideoAd.display(this);
        }
    }


    /**
     * This starts loading an interstitial; onInterstitialDisplay and showAdIfAvailable check
     * availability before showing it.
     */
    public void onInterstitialFetch() {
        InterstitialAd.fetch();
    }



    /**
     * Only onAvailable passes true, so only that event can lead to an ad being shown. Show,
     * fetch-failure and show-failure events pass false, and the availability check then does
     * nothing.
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

        HeyzapAds.setOnIncentiveResultListener(new HeyzapAds.OnIncentiveResultListener() {
            @Override
            public void onComplete(String tag) {}
            @Override
            public void onIncomplete(String tag) {doNothing();}
        });
    }
    private void doNothing() {
        runOnUiThread(new Runnable() {
            public void run() {

                // do nothing
            }
        });
    }
    /**
     * The check and the display calls run through runOnUiThread, which runs at once when already
     * on the UI thread and posts otherwise. An available interstitial gates both displays, and the
     * video still shows only if VideoAd.isAvailable is also true.
     */
    private void showAdIfAvailable(final Boolean notify) {
        runOnUiThread(new Runnable() {
            public void run() {
                if(InterstitialAd.isAvailable() && notify){
                    onInterstitialDisplay();
                    onVideoDisplay(null);
                }
            }
        });
    }
}
