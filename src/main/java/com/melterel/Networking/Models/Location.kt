package com.melterel.Networking.Models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melterel.utilities.ListItem
import kotlinx.android.parcel.Parcelize

/**
 * A country, a city (isCity) or an area of the city parentId.
 */
@Parcelize
data class Location(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    override var name: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("is_city")
    var isCity: Boolean = false,
    @SerializedName("parent_id")
    var parentId: String = "",
    @SerializedName("is_active")
    var isActive: Boolean = true,
    @SerializedName("is_company")
    var isCompany: Boolean = false
) : Parcelable, ListItem
