package com.melterel.Networking.Response

import com.google.gson.annotations.SerializedName

/**
 * The id the server gave the registered user.
 */
class RegisterResponse(
    @SerializedName("user_id")
    var userId: String = ""
) : BaseResponse()
