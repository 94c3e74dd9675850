// Stand-in for Huawei HMS Core Location Kit (com.huawei.hms:location), which no registry serves: SettingsClient.
package com.huawei.hms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ResolvableApiException;

import java.util.List;

/** Checks the device's location providers against the requests. */
public class SettingsClient {
    private final LocationManager locationManager;

    SettingsClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A high-accuracy request needs the GPS provider enabled, any other request the GPS or the
     * network provider. A needed provider that is present but switched off fails with a
     * ResolvableApiException that opens the location settings.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        List<String> providers = locationManager.getAllProviders();
        boolean gpsPresent = providers.contains(LocationManager.GPS_PROVIDER);
        boolean networkPresent = providers.contains(LocationManager.NETWORK_PROVIDER);
        boolean gpsOn = gpsPresent && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkOn = networkPresent && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        boolean highAccuracy = false;
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            highAccuracy |= locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
        }
        boolean satisfied = highAccuracy ? gpsOn : (gpsOn || networkOn);
        boolean resolvable = highAccuracy ? gpsPresent : (gpsPresent || networkPresent);

        if (!satisfied && resolvable) {
            return new Task<>(null, new ResolvableApiException("Location settings are not satisfied",
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        }
        return new Task<>(new LocationSettingsResponse(new LocationSettingsStates(gpsPresent || networkPresent)), null);
    }
}
