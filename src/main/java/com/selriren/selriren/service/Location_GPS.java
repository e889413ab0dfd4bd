/*
 * Registers one instance at a time for GPS and network updates on the main looper. A new instance
 * first removes the previous one's updates through the static active field. The constructor seeds
 * the position from the first non-null last known fix, in provider order. Later fixes replace it
 * and are copied as strings to GlobalVariable. The getters return 0 while there is no position, so
 * callers check canGetLocation first.
 */
package com.selriren.selriren.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.selriren.selriren.helper.GlobalVariable;

/**
 * The device's position from the LocationManager (GPS, else network): the last known location at
 * once, and later fixes into GlobalVariable.latitude_gps / longitude_gps as they come.
 */
public class Location_GPS implements LocationListener {

    /**
     * Passed to requestLocationUpdates, so fixes arrive at most about once a minute and only after
     * a move of 10 metres.
     */
    private static final long MIN_TIME_MS = 60000;
    private static final float MIN_DISTANCE_M = 10;

    /** The instance whose listener is registered now; a new instance takes its place. */
    private static Location_GPS active;

    private final LocationManager locationManager;
    private Location location;

    public Location_GPS(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a manager, this instance neither replaces the active listener nor gets a
        // position, so canGetLocation stays false.
        if (locationManager == null) {
            return;
        }
        if (active != null) {
            active.locationManager.removeUpdates(active);
        }
        active = this;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A missing permission or provider skips only that provider; the loop still tries the
            // next one.
            try {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                // GPS comes first in the loop, so its last fix wins over the network's when both
                // exist.
                if (last != null && location == null) {
                    location = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no location permission or no such provider: no position from it
            }
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        location = newLocation;
        // The latitude goes out as text, so 12.5 is stored as "12.5".
        GlobalVariable.latitude_gps = String.valueOf(newLocation.getLatitude());
        GlobalVariable.longitude_gps = String.valueOf(newLocation.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
