/*
 * A request body that carries one action string under the JSON key action.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

class TrackOrderRequest(
    @SerializedName("action") val action: String
) : BaseRequest()
