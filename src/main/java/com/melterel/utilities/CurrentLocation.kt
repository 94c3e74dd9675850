/*
 * Holds the device coordinates in mutable global fields, with 0.0 meaning unset. loadLocation
 * clears the old values first. If both location permissions are granted, it asks LSA for a fix and
 * stores the result. The completed callback runs on every path: after a fix, after a null result,
 * or immediately when permission is missing.
 */
package com.melterel.utilities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import io.welbelia.LocationServicesAbstraction.location.LSA

object CurrentLocation {

    var longitude = 0.00
    var latitude = 0.00

    /**
     * Either coordinate at exactly 0.0 counts as unset, so a reading on the equator or prime
     * meridian reports false.
     */
    fun isSet() = longitude != 0.00 && latitude != 0.00

    @SuppressLint("MissingPermission")
    fun loadLocation(context: AppCompatActivity, completed: (() -> Unit)? = null) {
        // Resetting first ensures that a null fix or missing permission leaves the fields unset
        // rather than stale.
        this.reset()
        if (areGPSPermissionGranted(context)) {
            LSA.getLocation(context) {
                it?.let {
                    latitude = it.latitude
                    longitude = it.longitude
                }
                completed?.invoke()
            }
        } else
            completed?.invoke()
    }

    var automatic = false

    fun reset() {
        automatic = false
        longitude = 0.00
        latitude = 0.00
    }

    /**
     * Returns true only when both the coarse and the fine permission are granted.
     */
    fun areGPSPermissionGranted(context: Context) = listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                ).all {
            ContextCompat.checkSelfPermission(context, it) == PERMISSION_GRANTED
        }
}
