/*
 * A Parcelable referral result: a message, a points count and the points formatted with currency,
 * which start as empty text or zero.
 */
package com.melterel.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReferralResponse(
    @SerializedName("message")
    var message: String = "",
    @SerializedName("points")
    var points: Int = 0,
    @SerializedName("points_with_currency")
    var pointsWithCurrency: String = ""
) : Parcelable
