package com.lornedor.battery.doctor.power.saver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main screen that SplashActvity opens. Its buttons call openStatus and openMarkets through
 * android:onClick in activity_main.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void openStatus(View view) {
        startActivity(new Intent(this, Status.class));
    }

    public void openMarkets(View view) {
        startActivity(new Intent(this, Markets.class));
    }
}
