/*
 * Request body with the current country id (null when LocationUtils has none) and the app version
 * name, both read at construction.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.BuildConfig
import com.melterel.network.requests.base.BaseRequest
import com.melterel.utilities.LocationUtils

class AboutRequest(
  @SerializedName("country_id")
  val countryId: String? = LocationUtils.getCountry()?.id,
  @SerializedName("version")
  val version: String = BuildConfig.VERSION_NAME
) : BaseRequest()
