/*
 * Wraps OneInfo as the data field of a base response.
 */
package com.melterel.network.response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse

/**
 * Without a data key, info keeps the default built with manual set to true.
 */
data class OneResponse(
    @SerializedName("data")
    val info: OneInfo = OneInfo(manual = true)
) : BaseResponse()
