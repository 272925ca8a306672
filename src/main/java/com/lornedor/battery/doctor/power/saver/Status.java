/*
 * Shows battery and memory figures on one screen and runs Heyzap ads. A broadcast receiver is
 * registered in onCreate for battery-changed intents and unregistered in onDestroy. On each update
 * it fills the text views with the level, temperature, technology, voltage, charge state, running
 * task count and a remaining-time estimate. onCreate also reads /proc/meminfo once to show
 * available memory as a percent. onResume bumps the shared GlobalsAdcounter count, and on exactly
 * its second value it starts Heyzap, installs callbacks and fetches a video ad, which the
 * callbacks display once it is available.
 */
package com.lornedor.battery.doctor.power.saver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

public class Status extends Activity{

	/**
	 * The receiver sets these on every update: whole volts, the technology text and whole degrees.
	 */
	String stvoltage,technolog,temperaturebattery;
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int level = intent.getIntExtra("level", 0);
			int temp = intent.getIntExtra("temperature", 0);
			String tech = intent.getStringExtra("technology");
			technolog = tech;
			int voltage = intent.getIntExtra("voltage", 0);
			// The extras come in millivolts and tenths of a degree, and integer division truncates
			// them, so 4180 gives "4" and 315 gives "31".
			stvoltage = "" + (voltage / 1000);
			temperaturebattery = "" + (temp / 10);
			
			Log.e("TEch", tech + "      " + (voltage / 1000));

			TextView availbattery = (TextView) findViewById(R.id.availbatterystatus);
			availbattery.setText(String.valueOf(level) +"%");

			char degree = 0xBA;
			TextView batterytemp = (TextView) findViewById(R.id.batterytemp);
			batterytemp.setText(temperaturebattery +degree+"C" );

			TextView batterydetails = (TextView) findViewById(R.id.batterydetails);
			batterydetails.setText(tech+" "+stvoltage +"V");

			// Rough estimate of 15 minutes per battery percent, split into hours and fraction
			float remainingtime = 15 * level;
			remainingtime = remainingtime / 60;
			String remainingtimetext = String.valueOf(remainingtime);
			// If the plug extra is missing, the default -1 matches neither USB nor AC, so the
			// level branches decide the text.
			int plugged =  intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			
			TextView chstate = (TextView) findViewById(R.id.chargingstate);
			boolean usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB;
			boolean acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC;
			// The split on a literal dot keeps the whole hours in index 0. String.valueOf on this
			// float always contains a dot, so for example 25.0 yields "25".
			String remainingparts[]=remainingtimetext.split("\\.");
			
			
			
			// Plug state is checked before level, so a plugged device shows a charging text at any
			// level. Unplugged, the level branches cover 0 to 100.
			if (usbCharge){
				 chstate.setText("Usb Charging");
			}
			else if (acCharge) {
				
				chstate.setText("Ac Charging");
			}
			
			else if(level >= 70){
				chstate.setText("Normal Charged");
			}
			else if(level <= 69 && level >=30){
				chstate.setText("Low Charged");
			}
			
			else if(level <= 29 && level >= 0){
				chstate.setText("Very Low Charged");
			}
			
			
			 
			 ActivityManager avm = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		 // The view shows only the size of the list the system returns for this request.
		 List<ActivityManager.RunningTaskInfo> taskList =  avm.getRunningTasks(Integer.MAX_VALUE);
		TextView apps = (TextView) findViewById(R.id.appsinprogress);
		apps.setText(taskList.size()+" apps being used");
			
		// Worked example: level 30 gives 15*30/60 = 7.5, so the fraction 0.5 is 30 minutes and the
		// text reads "7h 30m". Level 100 gives "25.0", which reads "25h 0m".
		int minutes = Math.round(remainingtime % 1 * 60);
			
			TextView remaining = (TextView) findViewById(R.id.remaining);
			remaining.setText("Remaining  "+remainingparts[0]+"h "+ minutes+"m");
			TextView menuremaining = (TextView) findViewById(R.id.menuremainingbattery);
			menuremaining.setText("Remaining  "+remainingparts[0]+"h "+ minutes+"m");	

		}
	};
	


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.status);

		// The battery-changed broadcast is sticky, so the receiver gets the current state right
		// after registering. The layout must be set first, because the receiver finds its views by
		// id.
		registerReceiver(this.mBatInfoReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		// Any exception not caught by the inner handlers is swallowed here, and the memory view
		// then keeps its layout text.
		try {
			  ActivityManager actManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
			    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
			    actManager.getMemoryInfo(memInfo);
			    
			    try (RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r")) {
					String load = reader.readLine();
					

					// Pulling specific information about the device's memory
					float totalmemory = Float.parseFloat( load.replaceAll("\\D+","")) / 1024; 
					
					Log.e("Ram", ""+load);
					
					
					// availMem is in bytes, and long division by 1048576 yields whole MB before
					// the float conversion, which matches the MB units of totalmemory.
					float availablememory = memInfo.availMem / 1048576L;
					
					
					// For example, 500 MB available of 2000 MB gives 25. Math.floor returns a
					// double, so the text reads "25.0% ...".
					float  availablepercent= availablememory/totalmemory*100 ;

					
					
					
					
					TextView availablemem = (TextView) findViewById(R.id.usedmemoryinstatus);
					availablemem.setText(Math.floor(availablepercent) + "% Avaiable Memory");
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			  
			 
		} catch (Exception e) {
		
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This undoes the registration from onCreate.
		unregisterReceiver(this.mBatInfoReceiver);
	}
	
	public void onInterstitialDisplay() {
	    // An interstitial is shown only when one is already cached.
	    if (InterstitialAd.isAvailable()) {
	        InterstitialAd.display(this);
	    }
	}
	
	/**
	 * The View parameter fits a layout onClick handler, and onResume passes null.
	 */
	public void onVideoFetch(View v) {
	    VideoAd.fetch();
	}
	
	public void onVideoDisplay(View v) {
	    if (VideoAd.isAvailable()) {
	        VideoAd.display(this);
	    }
	}
	
	public void onInterstitialFetch() {
	    InterstitialAd.fetch();
	}
	
	/**
	 * Only onAvailable passes true, so a video is shown just when a fetch succeeds. Fetch
	 * failures, shows and failed shows pass false and display nothing.
	 */
	protected void setupCallbacks() {
	    HeyzapAds.setOnStatusListener(new HeyzapAds.OnStatusListener() {
	        @Override
	        public void onAvailable(String tag) {
	            showAdIfAvailable(true);
	        }

	        @Override
	        public void onFailedToFetch(String tag) {
	            showAdIfAvailable(false);
	        }

	        @Override
	        public void onClick(String tag) {}

	        @Override
	        public void onHide(String tag) {}

	        @Override
	        public void onShow(String tag) {
	        	showAdIfAvailable(false);
	        }

	        @Override
	        public void onFailedToShow(String tag){
	        	showAdIfAvailable(false);
	        }
	        
	        @Override
	        public void onAudioStarted() {}

	        @Override
	        public void onAudioFinished() {}
	    });

	    HeyzapAds.setOnIncentiveResultListener(new HeyzapAds.OnIncentiveResultListener() {
	        @Override
	        public void onComplete(String tag) {}

	        @Override
	        public void onIncomplete(String tag) {
	            doNothing();
	        }
	    });
	}
	
	/**
	 * This posts an empty runnable, so an incomplete incentive result has no visible effect.
	 */
	private void doNothing() {
	    runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        }
	    });
	}
	
	/**
	 * The check is posted to the UI thread, so the video is displayed there whatever thread the
	 * callback ran on. It needs both notify set to true and a cached video.
	 */
	private void showAdIfAvailable(Boolean notify) {
	    runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	            if (VideoAd.isAvailable() && notify) {
	                onVideoDisplay(null);
	            }
	        }
	    });
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();

		// The equality test starts Heyzap and the fetch only when the shared count reaches exactly
		// 2, and on no later increment.
		GlobalsAdcounter.ad++;
		Log.e("Ad Value",""+GlobalsAdcounter.ad);
		if (GlobalsAdcounter.ad==2) {
			HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", this);
			setupCallbacks();
			onVideoFetch(null);
		}

	}
}
