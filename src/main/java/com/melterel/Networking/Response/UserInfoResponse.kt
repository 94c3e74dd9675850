/*
 * Reply holding the user record, null when absent, besides status and error.
 */
package com.melterel.Networking.Response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Models.User

class UserInfoResponse : BaseResponse() {
    @SerializedName("user")
    var user: User? = null
}
