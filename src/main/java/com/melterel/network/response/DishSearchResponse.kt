/*
 * Carries the dishes array of a BaseResponse reply as DishSearch items, empty by default.
 */
package com.melterel.network.response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.models.DishSearch

data class DishSearchResponse(
    @SerializedName("dishes")
    var dishes: List<DishSearch> = emptyList()
):BaseResponse()
