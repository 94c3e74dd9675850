/*
 * Gson request body for moving a device's registration from an old phone number to a new one.
 * carrierInfo is the only field that may be null.
 */
package com.zaltevo.engage.core.network.registration

import com.google.gson.annotations.SerializedName

class ChangeNumberRequest(
  @SerializedName("oldPhoneNumber") private val oldPhoneNumber: String,
  @SerializedName("newPhoneNumber") private val newPhoneNumber: String,
  @SerializedName("carrierInfo") private val carrierInfo: String?,
  @SerializedName("deviceIdentifier") private val deviceIdentifier: String
)
