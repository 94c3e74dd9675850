package io.welbelia.LocationServicesAbstraction.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import io.welbelia.LocationServicesAbstraction.Utils

/**
 * Chooses the location service: Google Play services first, then Huawei Mobile Services. With
 * neither, the platform LocationManager answers, so every call still invokes its callback.
 */
object LSA {
    const val TAG = "LSA"

    /**
     * The store label sent as flag_store: "google", "huawei" or "other" (neither service present).
     */
    fun getDeviceType(context: Context): String = when {
        isGoogle(context) -> "google"
        isHuawei(context) -> "huawei"
        else -> "other"
    }

    fun isGoogle(context: Context): Boolean = Utils.isGMSAvailable(context)

    fun isHuawei(context: Context): Boolean = Utils.isHMSAvailable(context)

    /**
     * Without either service, result gets whether the GPS provider is enabled and resolution is
     * never called.
     */
    fun isGPSOpen(context: Context, result: (Boolean) -> Unit, resolution: (ResolvableApiException) -> Unit) {
        when {
            isGoogle(context) -> GMSLocation.checkGPSOpen(context, result) {
                resolution(ResolvableApiException(gsmResolvableApiException = it))
            }
            isHuawei(context) -> HMSLocation.checkGPSOpen(context, result) {
                resolution(ResolvableApiException(hsmResolvableApiException = it))
            }
            else -> result(locationManager(context).isProviderEnabled(LocationManager.GPS_PROVIDER))
        }
    }

    /**
     * Without either service, callback gets the newest last known fix of the enabled providers,
     * or null when there is none or neither fine nor coarse permission is granted.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(context: AppCompatActivity, callback: (GeoLocation?) -> Unit) {
        when {
            isGoogle(context) -> GMSLocation.getLocation(context, callback)
            isHuawei(context) -> HMSLocation.getLocation(context, callback)
            else -> {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG, "getLocation() -> No Permission, aborting!")
                    callback(null)
                    return
                }
                val locationManager = locationManager(context)
                val lastLocation = locationManager.getProviders(true)
                    .mapNotNull { locationManager.getLastKnownLocation(it) }
                    .maxByOrNull { it.time }
                Log.v(TAG, "getLocation() -> last known location $lastLocation")
                callback(lastLocation?.let { GeoLocation(it.latitude, it.longitude, it.getSpeedOrNull()) })
            }
        }
    }

    private fun locationManager(context: Context) =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
}
