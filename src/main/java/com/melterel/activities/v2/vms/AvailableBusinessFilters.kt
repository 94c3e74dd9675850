/*
 * Flags for which business filters match at least one business; each defaults to false.
 */
package com.melterel.activities.v2.vms

data class AvailableBusinessFilters(
    val tawseel: Boolean = false,
    val free: Boolean = false,
    val discount: Boolean = false,
    val new: Boolean = false
)
