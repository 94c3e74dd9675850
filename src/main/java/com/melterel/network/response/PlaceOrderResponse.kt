/*
 * The reply to placing an order; orderId stays null unless the server sends order_id.
 */
package com.melterel.network.response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse

data class PlaceOrderResponse(
    @SerializedName("order_id")
    var orderId: String? = null
) : BaseResponse()
