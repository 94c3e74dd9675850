/*
 * Gson request body for unregistering a number. The Kotlin property names differ from the JSON
 * keys, which @SerializedName sets.
 */
package com.zaltevo.engage.core.network.registration

import com.google.gson.annotations.SerializedName

class UnregisterRequest(
  @SerializedName("oldPhoneNumber") private val oldNumber: String,
  @SerializedName("deviceIdentifier") private val deviceId: String
)
