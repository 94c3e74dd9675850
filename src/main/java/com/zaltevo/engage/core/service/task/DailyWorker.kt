/*
 * Runs the periodic maintenance pass in a fixed order: refresh the push or custom token, stash a
 * telemetry event carrying the app's standby bucket, run the command check, then store stashed
 * events and upload the cached ones. Each stage is guarded separately, so the token and upload
 * steps can fail without stopping the rest. Services come from DependencyContainer, and the
 * analytics manager is created on demand when it is still null. The upload stage builds its remote
 * source, repository and use case fresh on each run from the stored config and database.
 */
package com.zaltevo.engage.core.service.task

import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zaltevo.engage.core.EngageApp
import com.zaltevo.engage.core.EngageCore
import com.zaltevo.engage.core.config.EngageAppParams
import com.zaltevo.engage.core.data.source.DatabaseProvider
import com.zaltevo.engage.core.di.DependencyContainer
import com.zaltevo.engage.core.domain.usecase.TokenRefreshUseCase
import com.zaltevo.engage.core.domain.usecase.UploadCachedEventsUseCase
import com.zaltevo.engage.core.domain.usecase.UseCaseExecutor
import com.zaltevo.engage.core.domain.usecase.UseCaseRunner
import com.zaltevo.engage.core.network.ApiKeyCodec
import com.zaltevo.engage.core.network.analytics.AnalyticsDTO
import com.zaltevo.engage.core.network.analytics.AnalyticsRemoteSource
import com.zaltevo.engage.core.repo.source.PushTokenRepositoryImpl
import com.zaltevo.engage.core.repo.source.TelemetryRepositoryImpl
import com.zaltevo.engage.core.service.analytics.AnalyticsManagerImpl
import com.zaltevo.engage.core.service.analytics.Event
import com.zaltevo.engage.core.service.analytics.TelemetryEvent
import com.zaltevo.engage.core.util.Timing
import com.zaltevo.engage.core.util.log.L
import java.util.UUID

internal class DailyWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    override fun doWork(): Result {
        // A failure in either token branch is only logged, so telemetry and uploads still run.
        try {
            L.v("Daily work started")
            // Without a custom token, refresh the push token and re-register. With one, hand the
            // active token, if any, back to the app.
            if (EngageCore.state.customToken == null) {
                UseCaseExecutor.execute(
                        DependencyContainer.tokenRefreshUseCase,
                        TokenRefreshUseCase.Params(
                                context = applicationContext,
                                reregister = true
                        )
                )
            } else {
                L.i("Refreshing custom token through worker")
                // The cast assumes the container holds PushTokenRepositoryImpl; any other type
                // throws ClassCastException, which the catch below logs.
                val activeToken = (DependencyContainer.pushTokenRepository as PushTokenRepositoryImpl).getActiveToken(applicationContext)
                activeToken?.let { EngageApp.getInstance().onCustomTokenRefreshed(it) }
            }
        } catch (ex: Throwable) {
            L.e("Encountered an error while doing refresh task.", ex)
        }

        // Standby buckets exist only from API 28, so older devices always report Never, as do
        // unknown bucket values.
        val appIdleState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val mgr = applicationContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            when(mgr.appStandbyBucket) {
                UsageStatsManager.STANDBY_BUCKET_ACTIVE -> Event.DeviceState.Active()
                UsageStatsManager.STANDBY_BUCKET_FREQUENT -> Event.DeviceState.Frequent()
                UsageStatsManager.STANDBY_BUCKET_RARE -> Event.DeviceState.Rare()
                UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> Event.DeviceState.Restricted()
                UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> Event.DeviceState.WorkingSet()
                else -> Event.DeviceState.Never()
            }
        } else {
            Event.DeviceState.Never()
        }

        // Without a configured device id, each run reports under a new random UUID, so these
        // events can't be linked across days.
        val iDeviceId = EngageAppParams.engageConfig?.deviceId ?: UUID.randomUUID().toString()
        // The manager may still be null when the worker runs in a fresh process, so it is created
        // before stashing.
        if (DependencyContainer.analyticsManager == null) DependencyContainer.analyticsManager = AnalyticsManagerImpl()
        DependencyContainer.analyticsManager!!.stashEvent(
                TelemetryEvent(iDeviceId, null, appIdleState)
        )

        L.v("Daily command check")
        // The command check runs only once at least one phone number is registered.
        if (EngageApp.getRegisteredPhoneNumbers(applicationContext).isNotEmpty()) {
            UseCaseRunner.run(DependencyContainer.commandCheckUseCase, applicationContext)
        } else {
            L.v("Skipping daily command check until phone is verified")
        }

        try {
            L.v("Uploading cached events")
            // Repeats the null check; the command check above can run between the two uses.
            if (DependencyContainer.analyticsManager == null) DependencyContainer.analyticsManager = AnalyticsManagerImpl()
            // Stashed events, including the standby event just added, are stored first so the
            // upload below includes them.
            DependencyContainer.analyticsManager!!.storeStashedEvents()
            // A null database or config throws here, and the catch below logs it, so the upload is
            // skipped for this run.
            val db = DatabaseProvider.database!!
            val service = ApiKeyCodec.createService(AnalyticsDTO::class.java, EngageAppParams.engageConfig!!.analyticsUrl())

            val remote = AnalyticsRemoteSource(service)
            val repository = TelemetryRepositoryImpl(db, remote, EngageAppParams, Timing)
            val batchEventsUseCase = UploadCachedEventsUseCase(Timing, repository)

            UseCaseRunner.run(batchEventsUseCase, applicationContext)
        } catch (ex: Throwable) {
            L.e("Encountered an error while doing batching events task.", ex)
        }

        // Always reports success, so WorkManager never retries this run; the next periodic run is
        // the only retry.
        return Result.success()
    }
}
