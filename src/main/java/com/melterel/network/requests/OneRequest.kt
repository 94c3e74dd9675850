/*
 * Request body extending BaseLocationRequest with the country from LocationUtils.getPermaCountry,
 * the app version name, a lowercase "android" platform and a fixed os_version string, all read at
 * construction.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.BuildConfig
import com.melterel.network.requests.base.BaseLocationRequest
import com.melterel.utilities.LocationUtils

class OneRequest(
        @SerializedName("country") var country: String? = LocationUtils.getPermaCountry()?.id,
        @SerializedName("version") var version: String = BuildConfig.VERSION_NAME,
        @SerializedName("platform") var platform: String = "android",
        @SerializedName("os_version") var osVersion: String = "6.4"
) : BaseLocationRequest()
