/*
 * Request body that names a business and one of its categories under snake_case keys, with any
 * BaseRequest fields.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

class BusinessMenuRequest(
    @SerializedName("business_id") val businessId: String,
    @SerializedName("category_id") val categoryId: String
) : BaseRequest()
