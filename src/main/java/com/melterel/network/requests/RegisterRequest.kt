package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

/**
 * A null referral is left out of the JSON.
 */
class RegisterRequest(
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("referral") val referral: String?
) : BaseRequest()
