/*
 * Request body for starting a challenge. The phone number and app id are required, while push
 * token, token type, device identifier, carrier info and the binary flag are optional, and each
 * field maps to a JSON key through SerializedName.
 */
package com.zaltevo.engage.core.network.challenge

import com.google.gson.annotations.SerializedName

internal class ChallengeInitPayload(
    @SerializedName("phoneNumber") private val phoneNumber: String,
    @SerializedName("appId") private val appId: String,
    @SerializedName("pushToken") private val pushToken: String?,
    @SerializedName("tokenType") private val tokenType: String?,
    @SerializedName("deviceIdentifier") private val deviceIdentifier: String?,
    @SerializedName("carrierInfo") private val carrierInfo: String?,
    @SerializedName("binary") private val binary: Boolean?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengeInitPayload) return false

        // Two payloads are equal only when all seven fields match, and a null field matches only
        // null.
        if (phoneNumber != other.phoneNumber) return false
        if (appId != other.appId) return false
        if (pushToken != other.pushToken) return false
        if (tokenType != other.tokenType) return false
        if (deviceIdentifier != other.deviceIdentifier) return false
        if (carrierInfo != other.carrierInfo) return false
        if (binary != other.binary) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the seven field hashes in declaration order with multiplier 31, and a null
        // optional field adds 0. This must stay in step with equals whenever a field is added.
        var result = phoneNumber.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + (pushToken?.hashCode() ?: 0)
        result = 31 * result + (tokenType?.hashCode() ?: 0)
        result = 31 * result + (deviceIdentifier?.hashCode() ?: 0)
        result = 31 * result + (carrierInfo?.hashCode() ?: 0)
        result = 31 * result + (binary?.hashCode() ?: 0)
        return result
    }

    /**
     * The output lists every field's value, including the phone number and push token, and
     * submitChallenge logs this string before sending.
     */
    override fun toString(): String {
        return "ChallengeInitPayload(" +
            "phoneNumber=$phoneNumber, " +
            "appId=$appId, " +
            "pushToken=$pushToken, " +
            "tokenType=$tokenType, " +
            "deviceIdentifier=$deviceIdentifier, " +
            "carrierInfo=$carrierInfo, " +
            "binary=$binary)"
    }
}
