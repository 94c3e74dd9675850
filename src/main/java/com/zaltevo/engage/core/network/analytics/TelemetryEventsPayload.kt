/*
 * Wraps a batch of EventPayload entries with app, SDK and device identity fields to form the
 * request body for the analytics send calls. JSON keys are fixed by SerializedName, and equality
 * covers all seven fields.
 */
package com.zaltevo.engage.core.network.analytics

import com.google.gson.annotations.SerializedName

/**
 * Only platformIdentifier may be null. AnalyticsRemoteSource fills these from AnalyticsMetadata in
 * exactly this parameter order.
 */
internal class TelemetryEventsPayload(
    @SerializedName("engageAppId") private val appID: String,
    @SerializedName("packageName") private val packageName: String,
    @SerializedName("hostVersion") private val hostAppVersion: String,
    @SerializedName("sdkVersion") private val engageSdkVersion: String,
    @SerializedName("events") private val events: List<EventPayload>,
    @SerializedName("platformIdentifier") private val platformIdentifier: String?,
    @SerializedName("deviceIdentifier") private val deviceIdentifier: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelemetryEventsPayload) return false

        if (appID != other.appID) return false
        if (packageName != other.packageName) return false
        if (hostAppVersion != other.hostAppVersion) return false
        if (engageSdkVersion != other.engageSdkVersion) return false
        // List equality compares EventPayload entries pairwise in order, so the same events in a
        // different order make two payloads unequal.
        if (events != other.events) return false
        if (platformIdentifier != other.platformIdentifier) return false
        if (deviceIdentifier != other.deviceIdentifier) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appID.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + hostAppVersion.hashCode()
        result = 31 * result + engageSdkVersion.hashCode()
        // The list hash is built from each EventPayload.hashCode, so it agrees with the list
        // comparison in equals.
        result = 31 * result + events.hashCode()
        result = 31 * result + (platformIdentifier?.hashCode() ?: 0)
        result = 31 * result + deviceIdentifier.hashCode()
        return result
    }

    /**
     * The whole events list is printed through each EventPayload.toString, so the output grows
     * with the batch size.
     */
    override fun toString(): String {
        return "TelemetryEventsPayload(" +
            "appID=$appID, " +
            "packageName=$packageName, " +
            "hostAppVersion=$hostAppVersion, " +
            "engageSdkVersion=$engageSdkVersion, " +
            "events=$events, " +
            "platformIdentifier=$platformIdentifier, " +
            "deviceIdentifier=$deviceIdentifier)"
    }
}
