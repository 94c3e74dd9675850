/*
 * Describes the app and device to the server: the version name, a fixed "Android" platform,
 * manufacturer and model from Build, and the stored country, city and neighborhood ids.
 */
package com.melterel.network.requests

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.melterel.BuildConfig
import com.melterel.network.requests.base.BaseRequest
import com.melterel.utilities.LocationUtils
import com.melterel.utilities.Prefs

/**
 * Defaults are evaluated for each new instance, so the ids reflect the stored location at that
 * moment; city and neighborhood may be null, while country is typed non-null.
 */
class AccessRequest(
        @SerializedName("version") private var version: String = BuildConfig.VERSION_NAME,
        @SerializedName("platform") private var platform: String = "Android",
        @SerializedName("manufacturer") private var manufacturer: String = Build.MANUFACTURER,
        @SerializedName("model") private var model: String = Build.MODEL,
        @SerializedName("country") private var country: String = Prefs.getCountryID(),
        @SerializedName("city") private var city: String? = LocationUtils.getCity()?.id,
        @SerializedName("neighborhood") private var neighborhood: String? = LocationUtils.getArea()?.id
) : BaseRequest()
