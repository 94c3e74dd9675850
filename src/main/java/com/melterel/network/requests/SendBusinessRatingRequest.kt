/*
 * A request body for rating a business: business_id, a Float rating and an optional feedback text
 * that may be null.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

class SendBusinessRatingRequest(
    @SerializedName("business_id") val businessId: String,
    @SerializedName("rating") val rating: Float,
    @SerializedName("feedback") val feedback: String?
) : BaseRequest()
