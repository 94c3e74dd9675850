package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

/**
 * A suggestion or complaint of the signed-in user, who is named by the BaseRequest fields.
 */
class ComplaintRequest(
    @SerializedName("message")
    val complaint: String
) : BaseRequest()
