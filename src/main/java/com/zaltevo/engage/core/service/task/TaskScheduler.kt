/*
 * Wraps WorkManager to schedule three jobs: the daily refresh, a one-off retry that waits for a
 * network connection, and a periodic clean task. The daily refresh also schedules the clean task,
 * and uses KEEP for both, so repeated calls leave existing schedules in place.
 */
package com.zaltevo.engage.core.service.task

import android.content.Context
import android.util.Log
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zaltevo.engage.core.config.ConfigProvider
import com.zaltevo.engage.core.repo.TaskScheduling
import com.zaltevo.engage.core.util.log.L
import java.util.concurrent.TimeUnit

class TaskScheduler(private val config: ConfigProvider) : TaskScheduling {

    override fun scheduleDailyRefresh(context: Context) {
        // If getInstance throws IllegalStateException, WorkManager is initialised here with INFO
        // logging before it is used below.
        try {
            val wmb = WorkManager.getInstance(context)
            if (wmb == null) throw IllegalStateException("WM instance null, initialize")
        } catch (ignored: IllegalStateException) {
            val configuration : Configuration = Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .build()
            WorkManager.initialize(context, configuration)
        }
        val workManager = WorkManager.getInstance(context)

        // Checks and refreshes registrations every 24 hours.
        val request = PeriodicWorkRequest.
            Builder(DailyWorker::class.java, 1, TimeUnit.DAYS, 12, TimeUnit.HOURS).
            setInitialDelay(15, TimeUnit.MINUTES).build()
        workManager.enqueueUniquePeriodicWork(
                "refresh_task", ExistingPeriodicWorkPolicy.KEEP, request)
        scheduleCleanTask(context, false)
    }

    override fun scheduleRetryTask(context: Context) {
        L.i("Scheduling task - retry_task when network is available")
        val networkConstraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val oneTimeRequest = OneTimeWorkRequest
            .Builder(RetryTask::class.java)
            .setConstraints(networkConstraint)
            .build()
        // Plain enqueue, not unique work, so each call adds a separate retry request.
        WorkManager.getInstance(context).enqueue(oneTimeRequest)
    }

    override fun scheduleCleanTask(context: Context, replace: Boolean) {
        val workManager = WorkManager.getInstance(context)
        // Falls back to 15 minutes when the config or the value is null.
        val repeatMinutes = config.engageConfig?.cleanIntervalMinutes ?: 15
        L.d("Scheduling Clean task for $repeatMinutes minutes")

        // A zero interval cancels the current clean_task and schedules none.
        if (repeatMinutes == 0) {
            workManager.cancelUniqueWork("clean_task")
            return
        }

        // WorkManager raises periodic intervals below 15 minutes to 15, so a configured 5 still
        // runs every 15 minutes.
        val request = PeriodicWorkRequest.
            Builder(CleanTask::class.java, repeatMinutes.toLong(), TimeUnit.MINUTES).
            build()
        // REPLACE lets a config change take effect now; KEEP leaves any existing clean_task
        // schedule untouched.
        workManager.enqueueUniquePeriodicWork(
            "clean_task",
            if (replace) ExistingPeriodicWorkPolicy.REPLACE else ExistingPeriodicWorkPolicy.KEEP,
            request)
    }
}
