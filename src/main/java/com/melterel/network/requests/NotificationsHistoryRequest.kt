/*
 * Sends the current neighborhood, city and country ids as strings, each null when unset; being a
 * data class, equality and copy cover these three fields.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest
import com.melterel.utilities.LocationUtils

data class NotificationsHistoryRequest(
    @SerializedName("neighborhood") var neighborhood: String? = LocationUtils.getArea()?.id,
    @SerializedName("city") var city: String? = LocationUtils.getCity()?.id,
    @SerializedName("country") var country: String? = LocationUtils.getCountry()?.id
) : BaseRequest()
