/*
 * Request body that carries the new and old phone numbers under the new_phone and old_phone keys.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

class ChangeNumberRequest(
    @SerializedName("new_phone") val newPhone: String,
    @SerializedName("old_phone") val oldPhone: String
) : BaseRequest()
