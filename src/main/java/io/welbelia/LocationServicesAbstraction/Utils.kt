/*
 * Tells callers whether Google Play services or Huawei Mobile Services can be used, counting only
 * a SUCCESS result as available.
 */
package io.welbelia.LocationServicesAbstraction

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

object Utils {

    internal fun isGMSAvailable(context : Context) : Boolean {
        return try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            // Any exception thrown by the check counts as unavailable, so callers always get a
            // Boolean.
            false
        }
    }

    internal fun isHMSAvailable(context : Context) : Boolean {
        return try {
            HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == com.huawei.hms.api.ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
    }
}
