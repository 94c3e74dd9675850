package com.melterel.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse
import kotlinx.android.parcel.Parcelize

class HomeAdsResponse : BaseResponse() {

    /**
     * A popup of the start info: type "driver_rank" asks for a rating, "driver_tracking" shows
     * the order tracking bar, and a null type is a plain message.
     */
    @Parcelize
    data class Message(
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("message")
        var message: String? = null
    ) : Parcelable
}

fun List<HomeAdsResponse.Message>.driverTracking() = any { it.type == "driver_tracking" }
