/*
 * A request body that pairs a business id with a promo code, under the JSON keys business_id and
 * code.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

class PromoCodeRequest(
    @SerializedName("business_id") val businessId: String,
    @SerializedName("code") val code: String
) : BaseRequest()
