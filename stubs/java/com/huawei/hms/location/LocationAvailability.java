// Stand-in for Huawei HMS Core Location Kit (com.huawei.hms:location), which no registry serves: LocationAvailability.
// The app only names the type (as the parameter of LocationCallback.onLocationAvailability).
package com.huawei.hms.location;

public class LocationAvailability {
}
