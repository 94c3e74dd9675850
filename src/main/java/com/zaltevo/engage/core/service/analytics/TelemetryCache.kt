/*
 * Sends telemetry events to the analytics repository on the shared executor so the caller never
 * blocks on the network. If the send throws anything, the same batch is written to the telemetry
 * database instead. Database writes are serialised on a private lock, so a failed dispatch and a
 * direct cacheEvents call never insert at the same time.
 */
package com.zaltevo.engage.core.service.analytics

import android.content.Context
import com.zaltevo.engage.core.data.TelemetryDatabase
import com.zaltevo.engage.core.domain.repo.AnalyticsRepository
import com.zaltevo.engage.core.domain.usecase.UploadImmediateTelemetryEventsUseCase
import com.zaltevo.engage.core.util.Globals
import com.zaltevo.engage.core.util.exception.EngageInternalException
import com.zaltevo.engage.core.util.log.L
import java.util.Deque
import java.util.LinkedList

internal open class TelemetryCache(
        private val db: TelemetryDatabase,
        private val analyticsRepo: AnalyticsRepository,
        private val uploadImmediateTelemetryEventsUseCase: UploadImmediateTelemetryEventsUseCase
) {
    private val pendingEvents: Deque<TelemetryEvent> = LinkedList()
    private val failedEvents: Deque<TelemetryEvent> = LinkedList()
    private val lock = Object()

    /**
     * Returns at once; the batch is either sent whole or, on any Throwable from the send, cached
     * whole.
     */
    fun dispatchEvents(context: Context, events: List<TelemetryEvent>) {
        Globals.executor.execute {
            try {
                analyticsRepo.sendTelemetry(context, events)
            } catch (ex: Throwable) {
                // Keep the events locally when sending fails
                cacheEvents(events)
            }
        }
    }

    fun cacheEvents(events: List<TelemetryEvent>) {
        L.d("Caching events")

        // Holding the lock keeps inserts from several executor tasks or callers from running at
        // the same time.
        synchronized(lock) {
            try {
                db.insertEvents(events)
            } catch (ex: EngageInternalException) {
                L.e("Couldn't save the events in db. " + ex.message)
            }
        }
    }
}
