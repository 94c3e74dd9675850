/*
 * Order history reply; orders stays null when no list is sent.
 */
package com.melterel.Networking.Response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Models.Order

class OrderHistoryResponse(
    @SerializedName("orders")
    var orders: List<Order>? = null
) : BaseResponse()
