/*
 * Obtains one device location for an activity and checks whether the location settings meet a
 * high-accuracy request, using Huawei Mobile Services. getLocation first reads the Huawei fused
 * provider's last known fix and returns it if it is recent enough. Otherwise it starts an
 * LSALocationListener and races it against a 5 second main-thread timer. The two share the
 * executed flag and fetchedLocation, so the caller's callback runs at most once. checkGPSOpen
 * reports through result for a plain yes or no, or through resolution when the settings check
 * fails with a resolvable exception.
 */
package io.welbelia.LocationServicesAbstraction.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import io.welbelia.LocationServicesAbstraction.location.Consts.ACCURACY_THRESHOLD

object HMSLocation {
    const val TAG = "HMSLocation"

    fun getLocation(context: AppCompatActivity, callback: (GeoLocation?) -> Unit) {
        // Either fine or coarse permission is enough to continue; with neither, the callback gets
        // null at once and no provider is contacted.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "getLocation() -> No Permission, aborting!")
            callback(null)
            return
        }

        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        fusedLocationProviderClient.lastLocation.addOnCompleteListener { task ->
            Log.v(TAG, "getLocation() -> lastLocation fetching completed")
            val locationResult = if (task.isSuccessful) {
                task.result
            } else null

            Log.v(TAG, "getLocation() -> lastLocation $locationResult")

            // Cached locations older than 15 minutes are not used directly
            val cacheTimeout = System.currentTimeMillis() - 900000
            Log.v(TAG, "getLocation() -> cacheTimeout = $cacheTimeout, locationTime = ${locationResult?.time}")

            // For example, a cached fix from 20 minutes ago has a time below now minus 900000 ms,
            // so a fresh fetch starts even though a location exists.
            if (locationResult == null || locationResult.time < cacheTimeout) {
                Log.v(TAG, "getLocation() -> location not found, loading new location")

                var fetchedLocation: GeoLocation? = null
                // Used only by the timeout. It prefers the newest fetched fix, even an inaccurate
                // one, over the stale cached fix; with neither, it delivers null.
                val sendLocation = {
                    if (fetchedLocation != null) {
                        Log.v(TAG, "getLocation() -> timeout, sending fetched location $fetchedLocation")
                        callback(fetchedLocation!!)
                    }
                    else {
                        Log.v(TAG, "getLocation() -> timeout, sending original location $locationResult")
                        val geoLocation = locationResult?.let { GeoLocation(it.latitude, it.longitude, it.getSpeedOrNull()) }
                        callback(geoLocation)
                    }
                }
                var executed = false
                Handler(Looper.getMainLooper()).postDelayed({
                    // executed stops a second delivery if the listener already answered, and the
                    // finishing and destroyed checks keep the callback from reaching an activity
                    // that is going away.
                    if (!(executed || context.isFinishing || context.isDestroyed)) {
                        Log.v(TAG, "getLocation() -> timeout, resolving location")
                        executed = true
                        sendLocation()
                    }
                }, 5000)

                // Every update replaces fetchedLocation, but only an update within
                // ACCURACY_THRESHOLD is delivered before the timeout. Coarser fixes wait for the
                // timer to send them.
                LSALocationListener(context) { currentLocation ->
                    fetchedLocation = GeoLocation(currentLocation.latitude, currentLocation.longitude, currentLocation.getSpeedOrNull())

                    val isAccurate = currentLocation.accuracy <= ACCURACY_THRESHOLD
                    Log.v(TAG, "getLocation() -> fetched new location $currentLocation")
                    Log.v(TAG, "getLocation() -> isAccurate: $isAccurate, Accuracy = ${currentLocation.accuracy} <= $ACCURACY_THRESHOLD")

                    if (!executed && isAccurate) {
                        executed = true
                        callback(fetchedLocation)
                    }

                    // Returning true tells LSALocationListener to stop updates. That happens on
                    // the first accurate fix, or on the first update after the timer has already
                    // delivered.
                    executed || isAccurate
                }
            } else {
                Log.v(TAG, "getLocation() -> sending original location")
                callback(GeoLocation(locationResult.latitude, locationResult.longitude, locationResult.getSpeedOrNull()))
            }
        }
    }

    /**
     * Builds a single high-accuracy request and asks the Huawei settings client whether the
     * current device settings can satisfy it.
     */
    fun checkGPSOpen(context: Context, result: (Boolean) -> Unit, resolution: (com.huawei.hms.common.ResolvableApiException) -> Unit) {
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val task = LocationServices.getSettingsClient(context).checkLocationSettings(builder.build())
        task.addOnCompleteListener {
            Log.v(TAG, "checkGPSOpen() -> checking GPS completed")
            // A resolvable failure goes only to resolution, so the caller can show the system
            // dialog, and result is not called in that case.
            if (it.exception != null && it.exception is com.huawei.hms.common.ResolvableApiException) {
                Log.v(TAG, "checkGPSOpen() -> returning ResolvableApiException")
                resolution(it.exception as com.huawei.hms.common.ResolvableApiException)
            } else {
                // Reading it.result may throw for other failures. The catch then falls through to
                // result(false), and the early return keeps result from being called twice on
                // success.
                try {
                    Log.v(TAG, "checkGPSOpen() -> result = ${it.result?.locationSettingsStates?.isLocationPresent == true}")
                    result(it.result?.locationSettingsStates?.isLocationPresent ?: false)
                    return@addOnCompleteListener
                } catch (exception: Exception) {
                    // nothing
                }
                result(false)
            }
        }
    }
}
