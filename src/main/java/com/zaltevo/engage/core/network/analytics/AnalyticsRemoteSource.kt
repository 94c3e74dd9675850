/*
 * Sends telemetry events to a remote analytics API as the TelemetryRepo implementation over the
 * injected AnalyticsDTO. Both send methods build one TelemetryEventsPayload with toPayload, run
 * the call and wait for its response, log the outcome, and throw ApiException.ApiError on a
 * non-success status. sendTelemetryBatch uses sendEvents with the metadata API key passed through
 * ApiKeyCodec.encode, while sendTelemetry uses sendOpenEvents with no key. Neither method reads
 * its context.
 */
package com.zaltevo.engage.core.network.analytics

import android.content.Context
import com.zaltevo.engage.core.domain.model.ApiException
import com.zaltevo.engage.core.network.ApiKeyCodec
import com.zaltevo.engage.core.repo.TelemetryRepo
import com.zaltevo.engage.core.repo.model.AnalyticsMetadata
import com.zaltevo.engage.core.service.analytics.TelemetryEvent
import com.zaltevo.engage.core.util.log.L
import java.io.IOException

internal class AnalyticsRemoteSource(
    private val api: AnalyticsDTO
) : TelemetryRepo {

    /**
     * Maps each event to one EventPayload in list order. The TelemetryEventsPayload arguments are
     * positional, so if that constructor's parameter order changed, same-typed Strings would swap
     * silently.
     */
    private fun toPayload(events: List<TelemetryEvent>, metadata: AnalyticsMetadata): TelemetryEventsPayload {
        return TelemetryEventsPayload(
            metadata.appId,
            metadata.packageName,
            metadata.hostAppVersion,
            metadata.sdkVersion,
            events.map {
                EventPayload(
                    eventId = it.tid,
                    code = it.event.code,
                    status = it.event.status,
                    message = it.message,
                    timestamp = it.timestamp,
                    customId = it.ctid,
                    measurement = it.measurement,
                    parameters = it.parameters
                )
            },
            metadata.platformIdentifier,
            metadata.deviceIdentifier
        )
    }

    @Throws(ApiException.ApiError::class, IOException::class)
    override fun sendTelemetryBatch(context: Context, events: List<TelemetryEvent>, metadata: AnalyticsMetadata) {
        // A null apiKey throws a plain Exception before any request is built, which is outside the
        // declared ApiError and IOException.
        val request = api.sendEvents(
            ApiKeyCodec.encode(metadata.apiKey ?: throw Exception("Api Key is not given")),
            toPayload(events, metadata)
        )
        val response = request.execute()

        if (response.isSuccessful) {
            L.d("Analytics sent successfully.")
        } else {
            L.e("(${response.code()}) Analytics could not be sent.\n ${response.errorBody()?.string()}")
            L.e(response.message())
            // errorBody is used only for the log line. The thrown ApiError carries only the status
            // message and code, so a 401 response gives an ApiError with code 401.
            throw ApiException.ApiError(response.message(), response.code())
        }
    }

    @Throws(ApiException.ApiError::class, IOException::class)
    override fun sendTelemetry(context: Context, events: List<TelemetryEvent>, metadata: AnalyticsMetadata) {
        // Sends the events through the open-events endpoint, without an API key
        val request = api.sendOpenEvents(toPayload(events, metadata))
        val response = request.execute()

        if (response.isSuccessful) {
            L.d("Open analytics sent successfully.")
        } else {
            L.e("(${response.code()}) Open analytics could not be sent.\n ${response.errorBody()?.string()}")
            L.e(response.message())
            throw ApiException.ApiError(response.message(), response.code())
        }
    }
}
