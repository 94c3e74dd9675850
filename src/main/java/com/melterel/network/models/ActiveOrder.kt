/*
 * Gson-parsed active order, Parcelable so it can pass through an Intent or Bundle; each field
 * defaults to an empty string or empty list.
 */
package com.melterel.network.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActiveOrder(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("driver_name")
    var driverName: String = "",
    @SerializedName("driver_mobile")
    var driverMobile: String = "",
    @SerializedName("address")
    var address: String = "",
    @SerializedName("dishes")
    var dishes: List<NewMenuDish> = listOf(),
) : Parcelable
