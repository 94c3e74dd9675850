/*
 * A Parcelable model of the areas the server detected, so it can be put in a Bundle or Intent. The
 * list and every id and name in each Detected entry are nullable, so callers must allow for a
 * reply that leaves any of them out.
 */
package com.melterel.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Areas the server found around the device's position.
 */
@Parcelize
data class LocationInfo(
    @SerializedName("detected")
    val detected: List<Detected>? = null
) : Parcelable {

    @Parcelize
    data class Detected(
        @SerializedName("neighborhood_id")
        val neighborhoodId: String? = null,
        @SerializedName("neighborhood_name")
        val neighborhoodName: String? = null
    ) : Parcelable
}
