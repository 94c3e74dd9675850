/*
 * Gets one position from the fused location provider and checks whether the device's location
 * settings allow high-accuracy requests. getLocation reuses the last known fix if it is at most
 * five minutes old. Otherwise it starts an LSALocationListener and races it against a five-second
 * main-thread timeout, and a shared hasCompleted flag lets only the first of them call back.
 * checkGPSOpen turns the settings check into a Boolean or hands back a resolvable exception.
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

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse

import io.welbelia.LocationServicesAbstraction.location.Consts.ACCURACY_THRESHOLD
import io.welbelia.LocationServicesAbstraction.location.Consts.AUSAMA

object GMSLocation {

    const val TAG = "GMSLocation"

    fun getLocation(context: AppCompatActivity,
                    callback : (geoLocation : GeoLocation?) -> Unit) {

        // It gives up only when both fine and coarse permissions are missing; either one is enough
        // to continue.
        if (ActivityCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context,Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {

                Log.v(TAG, "getLocation() -> No Permission, aborting!")

                // Null tells the caller that no position is available, instead of leaving the
                // callback uncalled.
                callback(null)
                return
        }

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        fusedLocationClient.lastLocation.addOnCompleteListener { task ->

            Log.v(TAG, "getLocation() -> lastLocation fetching completed")

            val lastLocation = if (task.isSuccessful) task.result else null

            Log.v(TAG, "getLocation() -> lastLocation $lastLocation")

            // The cutoff is now minus 300000 ms. For example, at now = 1000000 a fix stamped
            // 700000 or later is reused.
            val cacheTimeout = System.currentTimeMillis() - 5 * 60 * 1000

            Log.v(TAG, "getLocation() -> cacheTimeout = $cacheTimeout, locationTime = ${lastLocation?.time}")

            if (lastLocation != null && lastLocation.time >= cacheTimeout) {

                Log.v(TAG, "getLocation() -> sending original location")

                callback(GeoLocation(lastLocation.latitude, lastLocation.longitude, lastLocation.getSpeedOrNull()))
            } else {

                Log.v(TAG, "getLocation() -> location not found, loading new location")

                // Both vars are captured by the timeout and listener lambdas, and hasCompleted
                // stops the later one from delivering a second result.
                var hasCompleted = false
                var fetchedCoord : GeoLocation? = null

                // If the activity is finishing or destroyed when the delay ends, nothing is sent,
                // and the caller receives no callback from the timeout.
                Handler(Looper.getMainLooper()).postDelayed({

                    if (!hasCompleted && !context.isFinishing && !context.isDestroyed) {

                        Log.v(TAG, "getLocation() -> timeout, resolving location")

                        hasCompleted = true

                        // On timeout it prefers the newest fetched fix even if it was not accurate
                        // enough. Otherwise it falls back to the stale last location, which may be
                        // null.
                        fetchedCoord?.let {

                            Log.v(TAG, "getLocation() -> timeout, sending fetched location $it")

                            callback(it)
                        } ?: run {

                            Log.v(TAG, "getLocation() -> timeout, sending original location $lastLocation")

                            callback(lastLocation?.let {
                                // This fallback drops speed, unlike the other two paths.
                                GeoLocation(it.latitude, it.longitude)
                            })
                    }
                    }

                }, if (AUSAMA) 0 else 5 * 1000.toLong()) // if AUSAMA is set, don't wait for 5 seconds

                LSALocationListener(context) { locationResult ->

                    fetchedCoord = GeoLocation(locationResult.latitude, locationResult.longitude, locationResult.getSpeedOrNull())

                    // Accuracy is compared with 20. A fix with accuracy 25 is stored in
                    // fetchedCoord but is only delivered if the timeout fires first.
                    val isAccurate = locationResult.accuracy <= ACCURACY_THRESHOLD

                    Log.v(TAG, "getLocation() -> fetched new location $locationResult")

                    Log.v(TAG, "getLocation() -> isAccurate: $isAccurate, Accuracy = ${locationResult.accuracy} <= $ACCURACY_THRESHOLD")

                    if (!hasCompleted && isAccurate) {
                        hasCompleted = true
                        callback(fetchedCoord)
                    }

                    // The lambda returns true once a result has gone out or this fix is accurate,
                    // and false while it is still waiting.
                    hasCompleted || isAccurate
                }
            }
        }
    }


    /**
     * The settings task ends in success, failure or cancellation, so exactly one of result or
     * resolution is invoked.
     */
    fun checkGPSOpen(context : Context,
                         result : (isOpen : Boolean) -> Unit,
                         resolution : (resolution : ResolvableApiException) -> Unit) {

        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(context)
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener { response: LocationSettingsResponse ->

            val states = response.locationSettingsStates

            Log.v(TAG, "checkGPSOpen() -> result = ${states?.isLocationPresent == true}")

            // A null settings-states object counts as location off.
            result(states?.isLocationPresent == true)
        }

        task.addOnFailureListener { exception ->

            val ex = task.exception
            if (ex != null) {
                // A resolvable failure goes to resolution so the caller can start the resolution
                // itself. Any other failure reports false.
                if (ex is ResolvableApiException) {

                    Log.v(TAG, "checkGPSOpen() -> returning ResolvableApiException")

                    resolution(ex)

                    return@addOnFailureListener
                }
            }

            result(false)
        }

        task.addOnCanceledListener {
            // Cancellation is reported the same way as location being off.
            result(false)
        }
    }
}
