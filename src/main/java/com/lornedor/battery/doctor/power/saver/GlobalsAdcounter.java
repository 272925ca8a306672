package com.lornedor.battery.doctor.power.saver;

/**
 * App-wide counter of Status resumes; Status starts the ad SDK when it reaches 2.
 */
public class GlobalsAdcounter {
    public static int ad;
}
