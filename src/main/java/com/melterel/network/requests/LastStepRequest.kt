package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

/**
 * Tells the server which step of ordering the user reached at a business.
 */
class LastStepRequest(
    @SerializedName("business_id") val businessId: String,
    @SerializedName("step") val step: String
) : BaseRequest()
