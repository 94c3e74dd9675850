// Stand-in for Huawei HMS Core Location Kit (com.huawei.hms:location), which no registry serves: LocationSettingsResponse.
package com.huawei.hms.location;

public class LocationSettingsResponse {
    private final LocationSettingsStates locationSettingsStates;

    LocationSettingsResponse(LocationSettingsStates locationSettingsStates) {
        this.locationSettingsStates = locationSettingsStates;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return locationSettingsStates;
    }
}
