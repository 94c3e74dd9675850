/*
 * Reads the about array of a BaseResponse reply into AboutItem entries, defaulting to an empty
 * list.
 */
package com.melterel.network.response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse

data class AboutItemsResponse(
    @SerializedName("about")
    val aboutItems: List<AboutItem> = emptyList()
):BaseResponse()
