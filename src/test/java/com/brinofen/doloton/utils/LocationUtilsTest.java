/*
 * Checks that LocationUtils, with only the GPS provider on and fine location granted, takes one
 * fix from the simulated location manager and removes its update listener once that fix arrives.
 */
package com.brinofen.doloton.utils;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    @Test
    public void aFixIsAskedForOnceAndNotListenedForAfter() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager manager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // With the network provider off, GPS is the only source the utility can ask.
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationUtils utils = LocationUtils.init(app);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.3);
        fix.setLongitude(114.2);
        manager.simulateLocation(fix);
        // Runs the main looper so the simulated fix reaches the listener before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22.3, utils.showLocation().getLatitude(), 0);
        // An empty listener list means the utility stopped listening after its one fix.
        assertTrue(manager.getLocationUpdateListeners().isEmpty());
    }
}
