/*
 * Carries the search text with the current city and neighborhood ids as Ints; an absent or
 * non-numeric id becomes null.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest
import com.melterel.utilities.LocationUtils

class BusinessSearchRequest(
  @SerializedName("search") var search: String,
  @SerializedName("neighborhood") var neighborhood: Int? = LocationUtils.getArea()?.id?.toIntOrNull(),
  @SerializedName("city") var city: Int? = LocationUtils.getCity()?.id?.toIntOrNull(),
) : BaseRequest()
