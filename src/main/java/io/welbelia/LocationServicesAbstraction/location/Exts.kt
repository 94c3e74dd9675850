/*
 * Gives a Location's speed in km/h (m/s times 3.6), or null when it has none.
 */
package io.welbelia.LocationServicesAbstraction.location

import android.location.Location

fun Location.getSpeedOrNull() : Float? {
    return if (hasSpeed()) {
        (speed * 3.6).toFloat()
    } else null
}
