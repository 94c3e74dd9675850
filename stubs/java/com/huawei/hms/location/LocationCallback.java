// Stand-in for Huawei HMS Core Location Kit (com.huawei.hms:location), which no registry serves: LocationCallback.
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }

    public void onLocationAvailability(LocationAvailability locationAvailability) {
    }
}
