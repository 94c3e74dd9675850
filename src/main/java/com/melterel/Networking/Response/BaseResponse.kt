package com.melterel.Networking.Response

import com.google.gson.annotations.SerializedName

/**
 * Envelope of every reply: status tells success, error carries the server's message.
 */
open class BaseResponse {
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("error")
    var error: String? = null
}
