/*
 * Carries the data block of a combined server reply, mapped from JSON keys by Gson and made
 * Parcelable through Parcelize so the whole object can be passed in a Bundle or Intent.
 */
package com.melterel.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Models.Location
import com.melterel.Networking.Response.CheckUpdateResponse
import com.melterel.Networking.Response.WalletResponse
import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so Gson can keep these values for absent keys; update reads the
 * upgrade key, referral reads linkshare, and manual, having no annotation, matches its own field
 * name.
 */
@Parcelize
data class OneInfo(
    @SerializedName("location")
    val location: LocationInfo = LocationInfo(),

    @SerializedName("upgrade")
    val update: CheckUpdateResponse.LastUpdate? = null,

    @SerializedName("popups")
    val popups: MutableList<HomeAdsResponse.Message>? = null,

    @SerializedName("wallet")
    val wallet: WalletResponse? = null,

    @SerializedName("linkshare")
    val referral: ReferralResponse? = null,

    @SerializedName("notification_count")
    val notificationCount: Int = 0,

    @SerializedName("TrackPendingOrders")
    var trackPendingOrders: Boolean = false,

    @SerializedName("receive_bulk")
    var receiveBulk: Boolean = false,

    @SerializedName("registered_status")
    var registeredStatus: Boolean? = false,

    @SerializedName("about")
    var about: List<AboutItem>? = listOf(),
    var manual: Boolean = false,

    @SerializedName("auto_open")
    val autoOpen: Boolean = false,

    @SerializedName("countries")
    val countries: List<Location>? = null,

    @SerializedName("cities")
    val cities: List<Location> = emptyList(),

    @SerializedName("wallet_balance")
    val walletBalance: Int? = null
) : Parcelable
