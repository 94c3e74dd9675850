/*
 * A menu response whose categories list, read from the JSON key categories, starts as an empty
 * list.
 */
package com.melterel.network.response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.models.NewMenuCategory

data class NewBusinessMenuResponse(
    @SerializedName("categories")
    var categories: List<NewMenuCategory> = emptyList()
) : BaseResponse()
