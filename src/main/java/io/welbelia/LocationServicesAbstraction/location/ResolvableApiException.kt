/*
 * Holds either a Google or a Huawei resolvable exception and starts the matching system resolution
 * flow, chosen by the LSA platform check. Any exception it throws is printed, not rethrown.
 */
package io.welbelia.LocationServicesAbstraction.location

import androidx.appcompat.app.AppCompatActivity

class ResolvableApiException(private val gsmResolvableApiException: com.google.android.gms.common.api.ResolvableApiException? = null,
                             private val hsmResolvableApiException: com.huawei.hms.common.ResolvableApiException? = null) {

    /**
     * If the held exception for the detected platform is null, nothing is started and no result
     * comes back for requestCode.
     */
    fun startResolutionForResult(context: AppCompatActivity, requestCode: Int) {
        try {
            if (LSA.isGoogle(context))
                gsmResolvableApiException?.startResolutionForResult(context, requestCode)
            else if (LSA.isHuawei(context))
                hsmResolvableApiException?.startResolutionForResult(context, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
