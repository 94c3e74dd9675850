// Stand-in for Huawei HMS Core SDK (com.huawei.hms:base), which no registry serves: ConnectionResult.
package com.huawei.hms.api;

/** Result codes of the HMS availability check. */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
