/*
 * A menu category that Gson fills from the listed JSON keys. It holds its dishes and is made
 * parcelable by @Parcelize.
 */
package com.melterel.network.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewMenuCategory(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("dishes")
    var dishes: List<NewMenuDish>? = null
) : Parcelable
