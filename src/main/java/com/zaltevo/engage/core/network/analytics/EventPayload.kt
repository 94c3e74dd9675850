/*
 * Holds one telemetry event in the JSON shape the analytics endpoint receives, with Gson keys set
 * by SerializedName, and gives it value equality and a readable string.
 */
package com.zaltevo.engage.core.network.analytics

import com.google.gson.annotations.SerializedName

internal class EventPayload(
    @SerializedName("id") private val eventId: String?,
    @SerializedName("code") private val code: Int,
    @SerializedName("status") private val status: Int,
    @SerializedName("message") private val message: String?,
    @SerializedName("timestamp") private val timestamp: Long,
    @SerializedName("cid") private val customId: String?,
    @SerializedName("measurement") private val measurement: Double?,
    @SerializedName("parameters") private val parameters: EventParameters?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventPayload) return false

        if (eventId != other.eventId) return false
        if (code != other.code) return false
        if (status != other.status) return false
        if (message != other.message) return false
        if (timestamp != other.timestamp) return false
        if (customId != other.customId) return false
        // Casting to Any? makes this comparison use Double.equals instead of IEEE ==. As a result
        // NaN matches NaN and 0.0 differs from -0.0, which keeps equals consistent with hashCode
        // below.
        if (measurement as Any? != other.measurement as Any?) return false
        if (parameters != other.parameters) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventId?.hashCode() ?: 0
        // Fields are folded in declaration order with multiplier 31, and a null counts as 0. With
        // eventId null, code 3 and status 1, result goes 0, then 3, then 31*3+1 = 94.
        result = 31 * result + code
        result = 31 * result + status
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (customId?.hashCode() ?: 0)
        result = 31 * result + (measurement?.hashCode() ?: 0)
        result = 31 * result + (parameters?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels here (telID, telCode, params and others) differ from both the property names and
     * the JSON keys.
     */
    override fun toString(): String {
        return "EventPayload(" +
            "telID=$eventId, " +
            "telCode=$code, " +
            "telStatus=$status, " +
            "message=$message, " +
            "timestamp=$timestamp, " +
            "customID=$customId, " +
            "measurement=$measurement, " +
            "params=$parameters)"
    }
}
