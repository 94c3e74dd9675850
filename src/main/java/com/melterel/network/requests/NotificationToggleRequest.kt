/*
 * Request body holding only the current country id, taken at construction, null when none is set.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest
import com.melterel.utilities.LocationUtils

class NotificationToggleRequest(
    @SerializedName("country")
    val country: String? = LocationUtils.getCountry()?.id
) : BaseRequest()
