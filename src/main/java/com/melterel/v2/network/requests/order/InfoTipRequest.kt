/*
 * Builds a serialized request carrying the order total plus the current location's country and
 * city ids, and passes user and device state to BaseRequest.
 */
package com.melterel.v2.network.requests.order

import com.google.gson.annotations.SerializedName
import com.melterel.v2.di.states.DeviceConfig
import com.melterel.v2.di.states.LocationState
import com.melterel.v2.di.states.UserState
import com.melterel.v2.network.requests.BaseRequest

class InfoTipRequest(
    @SerializedName("order_total")
    val orderTotal: Int,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("city")
    var city: String? = null,
    locationState: LocationState,
    userState: UserState,
    deviceConfig: DeviceConfig,
) : BaseRequest(userState, deviceConfig) {

    init {
        // Any country or city given to the constructor is replaced here, and a location without a
        // country or city throws NullPointerException.
        country = locationState.country!!.id
        city = locationState.city!!.id
    }
}
