/*
 * Streams high-accuracy location updates to a callback from Google Play services when they are
 * available, and otherwise from Huawei Mobile Services. Only one provider's client, request and
 * callback are ever filled in. When the context is a LifecycleOwner, updates are started on
 * ON_START and removed on ON_STOP. The constructor also starts them directly. The callback's
 * Boolean result controls the lifetime: true removes the lifecycle observer and stops updates.
 * Only on the Huawei path does a 5 second timer fall back to the cached last location when no
 * update has arrived. The class never checks permissions itself, so callers must hold location
 * permission first.
 */
package io.welbelia.LocationServicesAbstraction.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.huawei.hms.location.LocationAvailability
import io.welbelia.LocationServicesAbstraction.Utils

@SuppressLint("MissingPermission")
class LSALocationListener(private val context: Context, private val callback: (Location)->Boolean): LifecycleObserver {

    companion object {
        const val TAG = "LSALocationListener"
    }

    private var gsmFusedLocationProviderClient : FusedLocationProviderClient? = null
    private var gsmLocationRequest: LocationRequest? = null
    private var gsmLocationCallback: LocationCallback? = null

    private var hsmFusedLocationProviderClient: com.huawei.hms.location.FusedLocationProviderClient? = null
    private var hsmLocationRequest: com.huawei.hms.location.LocationRequest? = null
    private var hsmLocationCallback: com.huawei.hms.location.LocationCallback? = null

    /**
     * Set by either update callback before it calls the callback. It is read only by the Huawei
     * fallback timer, to skip the cached lookup once a live fix has arrived.
     */
    private var sentLocation = false

    /**
     * The observer is added before any client is created. Catch-up lifecycle events delivered by
     * addObserver therefore reach onStart while every field is still null and do nothing, and the
     * explicit onStart() calls below begin the updates.
     */
    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)

        // Google Play services is checked first, so on a device that has both services, the Huawei
        // branch never runs.
        if (Utils.isGMSAvailable(context)) {
            gsmFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

            gsmLocationRequest = LocationRequest.create()
            gsmLocationRequest?.interval = Consts.GPS_INTERVAL
            gsmLocationRequest?.fastestInterval = Consts.GPS_FASTEST_INTERVAL
            gsmLocationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

            gsmLocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    Log.v(TAG, "GSM Location Result: $locationResult")

                    locationResult?.let { result ->
                        result.lastLocation?.run {
                            Log.v(TAG, "GSM Location Found: $this")
                            sentLocation = true
                            // The observer is removed before onStop so that later ON_START events
                            // cannot register updates again after the callback has asked to stop.
                            if (callback(this)) {
                                (context as? LifecycleOwner)?.lifecycle?.removeObserver(this@LSALocationListener)
                                onStop()
                            }
                        }
                    }
                }
            }

            onStart()
        }
        else if (Utils.isHMSAvailable(context)) {
            hsmFusedLocationProviderClient = com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(context)

            hsmLocationRequest = com.huawei.hms.location.LocationRequest.create()
            hsmLocationRequest?.interval = Consts.GPS_INTERVAL
            hsmLocationRequest?.fastestInterval = Consts.GPS_FASTEST_INTERVAL
            hsmLocationRequest?.priority = com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY

            // Fall back to the last known location if no update arrives within 5 seconds
            Handler(Looper.getMainLooper()).postDelayed({
                // The cached fix is passed on only when it is under 15 minutes old, as in
                // HMSLocation; otherwise a freshly constructed Location goes to the callback.
                if (!sentLocation) hsmFusedLocationProviderClient?.lastLocation?.addOnCompleteListener { task ->
                    val locationResult = if (task.isSuccessful) {
                        task.result
                    } else null

                    val cacheTimeout = System.currentTimeMillis() - 900000
                    if (locationResult == null || locationResult.time < cacheTimeout) {
                        callback(Location(""))
                    } else {
                        callback(locationResult)
                    }

                }
            }, 5000)

            hsmLocationCallback = object : com.huawei.hms.location.LocationCallback() {
                override fun onLocationResult(locationResult: com.huawei.hms.location.LocationResult?) {
                    Log.v(TAG, "HSM Location Result: $locationResult")

                    locationResult?.let { result ->
                        result.lastLocation?.apply {
                            Log.v(TAG, "HSM Location Found: $this")
                            sentLocation = true
                            if (callback(this)) {
                                (context as? LifecycleOwner)?.lifecycle?.removeObserver(this@LSALocationListener)
                                onStop()
                            }
                        }
                    }
                }

                // Only defers to the base class; availability changes do not affect delivery.
                override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
                    super.onLocationAvailability(locationAvailability)
                }
            }

            onStart()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Log.v(TAG, "onStart()")
        gsmFusedLocationProviderClient?.let {
            gsmLocationRequest?.let { request ->
                gsmLocationCallback?.let { callback ->
                    Log.v(TAG, "onStart() -> requesting GSM location")
                    it.requestLocationUpdates(request, callback, Looper.getMainLooper())
                }
            }
        }

        hsmFusedLocationProviderClient?.let {
            hsmLocationRequest?.let { request ->
                hsmLocationCallback?.let { callback ->
                    Log.v(TAG, "onStart() -> requesting HSM location")
                    it.requestLocationUpdates(request, callback, Looper.getMainLooper())
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Log.v(TAG, "onStop()")
        gsmFusedLocationProviderClient?.removeLocationUpdates(gsmLocationCallback)
        hsmFusedLocationProviderClient?.removeLocationUpdates(hsmLocationCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }
}
