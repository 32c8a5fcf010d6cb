/*
 * Provides one shared holder for the device's most recent location. On creation, on each
 * getInstance call and on each refreshLocation call it reads the last known fix and then requests
 * one fresh fix. Each fix goes through setLocation, which caches it, forwards it to the registered
 * listener, and, for fresh fixes only, saves it in Storage under "location". init must run before
 * getInstance. getAddress is a standalone static reverse-geocoding helper that uses none of this
 * state.
 */
package com.brinofen.doloton.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.inter.OnCommonClickListener;

import java.util.List;
import java.util.Locale;

/**
 * Process-wide singleton that keeps the application Context of the first init call.
 */
public class LocationUtils {


    /**
     * Holds the application context, not the passed-in one, so the static instance does not keep
     * an Activity alive.
     */
    private Context mContext;
    @SuppressLint("StaticFieldLeak")
    private static LocationUtils uniqueInstance;
    private OnCommonClickListener listener;

    /**
     * The latest fix, either last-known or fresh. It stays null until a provider delivers one.
     */
    private Location location;


    private LocationUtils(Context context) {
        mContext = context.getApplicationContext();
        getLocation();
    }


    /**
     * Uses double-checked locking. Only the first call's context is used; later calls return the
     * existing instance and ignore their argument.
     */
    public static LocationUtils init(Context context) {
        if (uniqueInstance == null) {
            synchronized (LocationUtils.class) {
                if (uniqueInstance == null)
                    uniqueInstance = new LocationUtils(context);
            }
        }
        return uniqueInstance;
    }

    /**
     * Expects init to have run. Each call also starts a new location request, so the listener may
     * fire again.
     */
    public static LocationUtils getInstance() {
        uniqueInstance.getLocation();
        return uniqueInstance;
    }


    /**
     * Prefers the network provider over GPS. Does nothing if neither provider is enabled or
     * neither location permission is granted. Otherwise it publishes the last known fix at once,
     * then asks for one new fix.
     */
    private void getLocation() {

        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> providerList = locationManager.getProviders(true);

        String provider;
        if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return;
        }


        // Each of the two checks returns when neither fine nor coarse location is granted; the
        // first applies only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        Location lastKnowLocation = locationManager.getLastKnownLocation(provider);
        if (lastKnowLocation != null) {
            setLocation(lastKnowLocation);
        }

        // The listener is dropped after the one fix, so the provider does not stay on.
        locationManager.requestSingleUpdate(provider, locationListener, null);
    }

    /**
     * Unlike the last-known path, a fresh fix is also persisted, replacing the previous stored
     * entry.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location loc) {
            loc.getAccuracy();
            setLocation(loc);
            Storage.getInstance().remove("location");
            Storage.getInstance().putValueAndCommit("location", loc);
        }


        @Override
        public void onProviderDisabled(String arg0) {
        }

        @Override
        public void onProviderEnabled(String arg0) {
        }


        @Override
        public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

        }
    };


    private void setLocation(Location loc) {
        location = loc;

        if (null != listener) {
            // Passes the fix as the third argument, with zeros for the first two, on every update,
            // both last-known and fresh.
            listener.onClick(0, 0, loc);
        }
    }


    public OnCommonClickListener getListener() {
        return listener;
    }

    public LocationUtils setListener(OnCommonClickListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * May return null before any fix has arrived.
     */
    public Location showLocation() {
        return location;
    }


    /*
     * 主动调用刷新location
     * */
    public LocationUtils refreshLocation() {
        getLocation();
        return this;
    }

    /**
     * Returns the city-level locality of the first geocoder match. Any failure, such as no network
     * or an empty result list, is caught and the empty string is returned.
     */
    public static String getAddress(Context mContext, double latitude, double longitude) {
        Geocoder gc = new Geocoder(mContext, Locale.getDefault());
        String address = "";
        try {
            address = gc.getFromLocation(latitude, longitude, 1).get(0).getLocality();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }
}
