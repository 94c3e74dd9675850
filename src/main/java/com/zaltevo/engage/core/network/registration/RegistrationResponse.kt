/*
 * Gson-filled response of a number change. Each field stays null when it is missing from the JSON,
 * and code outside the class can only read it.
 */
package com.zaltevo.engage.core.network.registration

import com.google.gson.annotations.SerializedName

class RegistrationResponse {
  @SerializedName("platformIdentifier") var platformIdentifier: String? = null
    private set
  @SerializedName("apiKey") var apiKey: String? = null
    private set
}
