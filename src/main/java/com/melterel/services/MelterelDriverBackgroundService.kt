/*
 * A sticky service that owns a location listener for its lifetime. onCreate sets the shared
 * companion isRunning flag and creates an LSALocationListener. onDestroy clears the flag and stops
 * that listener. Incoming intents are not processed here: onHandleIntent is empty, and
 * onStartCommand only returns the restart policy.
 */
package com.melterel.services

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Intent
import android.os.IBinder
import android.util.Log
import io.welbelia.LocationServicesAbstraction.location.LSALocationListener

class MelterelDriverBackgroundService : IntentService("LocationUpdater") {

    private lateinit var locationListener: LSALocationListener

    override fun onHandleIntent(intent: Intent?) {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it kills the process, which
        // runs onCreate again and restarts location updates.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        startLocationUpdates()
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        stopLocationUpdates()
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        locationListener = LSALocationListener(this) {
            false
        }
    }


    private fun stopLocationUpdates() {
        Log.v(TAG, "Stopped Location Updates")
        // The lateinit guard avoids an UninitializedPropertyAccessException if destruction happens
        // before startLocationUpdates assigned the listener.
        if (this::locationListener.isInitialized)
            locationListener.onStop()
    }

    companion object {
        /**
         * Process-wide flag that other code can read to see whether a service instance is
         * currently alive; it is set in onCreate and cleared in onDestroy.
         */
        var isRunning: Boolean = false
        private var TAG = "LocationService"

        private const val AUTHORITY = "com.melterel.provider"
        private const val NOTIFY_ID = 1427
        private const val FOREGROUND_ID = 1428
        private const val CHANNEL_ID = "1429"
    }
}
