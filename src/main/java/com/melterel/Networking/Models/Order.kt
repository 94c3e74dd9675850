/*
 * Order history entry filled by Gson, with helpers that derive the decoded payload and a numeric
 * rating from its string fields.
 */
package com.melterel.Networking.Models

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.PlaceOrderRequest
import kotlinx.android.parcel.Parcelize

/**
 * One order of the history. data is the JSON text that PlaceOrderRequest sent as "data".
 */
@Parcelize
data class Order(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("busname")
    val busname: String? = null,
    @SerializedName("statustext")
    val statustext: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("can_rank")
    val isCanRank: Boolean = false,
    @SerializedName("rating")
    val rating: String? = null,
    @SerializedName("data")
    val data: String? = null
) : Parcelable {

    /**
     * Each read parses data again with a new Gson; a null data gives null.
     */
    val orderData: PlaceOrderRequest.Data?
        get() = data?.let { Gson().fromJson(it, PlaceOrderRequest.Data::class.java) }

    /**
     * A missing or non-numeric rating counts as 0, e.g. "4.5" gives 4.5f and "n/a" gives 0f.
     */
    fun getRatingFloat(): Float = rating?.toFloatOrNull() ?: 0f

    /**
     * A rating of 0, including an unparsable one, hides the rating.
     */
    fun shouldShowRating(): Boolean = getRatingFloat() > 0
}
