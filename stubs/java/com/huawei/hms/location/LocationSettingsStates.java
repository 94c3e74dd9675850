// Stand-in for Huawei HMS Core Location Kit (com.huawei.hms:location), which no registry serves: LocationSettingsStates.
package com.huawei.hms.location;

public class LocationSettingsStates {
    private final boolean locationPresent;

    LocationSettingsStates(boolean locationPresent) {
        this.locationPresent = locationPresent;
    }

    /** True when the device has a GPS or network location provider. */
    public boolean isLocationPresent() {
        return locationPresent;
    }
}
