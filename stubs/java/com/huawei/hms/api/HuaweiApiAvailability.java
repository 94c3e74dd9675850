// Stand-in for Huawei HMS Core SDK (com.huawei.hms:base), which no registry serves: HuaweiApiAvailability.
package com.huawei.hms.api;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * HMS is a device service: it is available only when the HMS Core package is installed on the
 * device. On a machine without it (such as Robolectric) this reports SERVICE_MISSING.
 */
public class HuaweiApiAvailability {
    private static final String HMS_CORE_PACKAGE = "com.huawei.hwid";
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
