/*
 * Reads the toggle_status flag of a BaseResponse reply; unlike its siblings, the flag has no
 * default.
 */
package com.melterel.network.response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse

 class NotificationToggleResponse(
    @SerializedName("toggle_status")
    val toggleStatus: Boolean
): BaseResponse()
