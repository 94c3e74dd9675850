/*
 * Holds the notifications array of a BaseResponse reply as Notification items, starting empty and
 * reassignable.
 */
package com.melterel.network.response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.models.Notification

data class NotificationsHistoryResponse(
    @SerializedName("notifications")
    var notifications: List<Notification> = emptyList()
) : BaseResponse()
