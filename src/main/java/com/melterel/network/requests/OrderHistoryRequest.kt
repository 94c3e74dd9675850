/*
 * A request body that adds one id, serialized as "id", to BaseRequest.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

class OrderHistoryRequest(
    @SerializedName("id") val id: String
) : BaseRequest()
