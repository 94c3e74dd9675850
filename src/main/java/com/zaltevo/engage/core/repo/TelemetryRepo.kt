/*
 * Contract for sending telemetry events together with AnalyticsMetadata, either as a single send
 * or as a batch.
 */
package com.zaltevo.engage.core.repo

import android.content.Context
import com.zaltevo.engage.core.domain.model.ApiException
import com.zaltevo.engage.core.repo.model.AnalyticsMetadata
import com.zaltevo.engage.core.service.analytics.TelemetryEvent
import java.io.IOException

interface TelemetryRepo {
    @Throws(ApiException::class, IOException::class)
    fun sendTelemetry(
        context: Context,
        events: List<TelemetryEvent>,
        metadata: AnalyticsMetadata,
    )

    /**
     * It has the same parameters and declared exceptions as sendTelemetry; only the name tells the
     * two paths apart.
     */
    @Throws(ApiException::class, IOException::class)
    fun sendTelemetryBatch(
        context: Context,
        events: List<TelemetryEvent>,
        metadata: AnalyticsMetadata,
    )
}
