/*
 * A titled group of businesses, shown as one section of a list.
 */
package com.melterel.activities.v2.vms

import com.melterel.Networking.Models.Business

data class BusinessSection(
    val title: String,
    val businesses: List<Business>
)
