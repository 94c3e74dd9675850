package com.melterel.Networking.Response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Models.Business

/**
 * The businesses of the signed-in partner.
 */
class RestListResponse(
    @SerializedName("businesses")
    var businesses: List<Business> = emptyList()
) : BaseResponse()
