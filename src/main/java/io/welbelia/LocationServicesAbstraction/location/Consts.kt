/*
 * Shared tuning values for location requests and fix accuracy.
 */
package io.welbelia.LocationServicesAbstraction.location

object Consts {
    const val AUSAMA = false
    const val GPS_INTERVAL = 500L
    const val GPS_FASTEST_INTERVAL = 100L
    const val ACCURACY_THRESHOLD = 20
}
