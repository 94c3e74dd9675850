package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

/**
 * Posted to the same endpoint as ChangeNumberRequest; the code tells the verification apart.
 */
class ChangeNumberVerificationRequest(
    @SerializedName("code") val code: String,
    @SerializedName("hash") val hash: String?,
    @SerializedName("old_phone") val oldPhone: String,
    @SerializedName("new_phone") val newPhone: String
) : BaseRequest()
