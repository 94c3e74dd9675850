/*
 * Parcelable coordinate pair with optional speed, which GMSLocation sets in km/h.
 */
package io.welbelia.LocationServicesAbstraction.location

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class GeoLocation(
        val latitude: Double,
        val longitude: Double,
        val speed : Float? = null
) : Parcelable
