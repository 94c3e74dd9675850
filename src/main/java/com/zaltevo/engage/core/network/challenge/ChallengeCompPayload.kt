/*
 * Carries the single code string sent to complete a challenge, serialized by Gson under the key
 * "code", with equality, hash and string all derived from that one value.
 */
package com.zaltevo.engage.core.network.challenge

import com.google.gson.annotations.SerializedName

internal class ChallengeCompPayload(
    @SerializedName("code") private val code: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengeCompPayload) return false

        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString(): String {
        return "ChallengeCompPayload(code=$code)"
    }
}
