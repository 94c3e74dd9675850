/*
 * Adds the current coordinates, under location, to the shared request fields whenever
 * CurrentLocation holds a position.
 */
package com.melterel.network.requests.base;

import com.google.gson.annotations.SerializedName;
import com.melterel.utilities.CurrentLocation;

public class BaseLocationRequest extends BaseRequest {
    @SerializedName("location")
    private final LocationClass location;

    public BaseLocationRequest(){
        super();
        // With no position set, the field is null and a serializer that skips nulls sends no
        // location.
        location = CurrentLocation.INSTANCE.isSet() ? new LocationClass() : null;
    }

    private class LocationClass {
        @SerializedName("longitude")
        private final double longitude;
        @SerializedName("latitude")
        private final double latitude;

        /**
         * Coordinates are copied once here, so later changes to CurrentLocation leave an existing
         * request unchanged.
         */
        public LocationClass() {
            longitude = CurrentLocation.INSTANCE.getLongitude();
            latitude = CurrentLocation.INSTANCE.getLatitude();
        }
    }
}
