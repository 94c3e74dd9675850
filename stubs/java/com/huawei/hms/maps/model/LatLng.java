// Stand-in for Huawei HMS Map Kit (com.huawei.hms:maps), which no registry serves: LatLng.
package com.huawei.hms.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
