/*
 * Runs the pending retry entry through the retry use case once the scheduler's network constraint
 * is met, without re-registering and with "retry" as the alert source. Errors are logged, and the
 * work is always reported as successful.
 */
package com.zaltevo.engage.core.service.task

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zaltevo.engage.core.di.DependencyContainer
import com.zaltevo.engage.core.domain.usecase.RetryUseCase
import com.zaltevo.engage.core.domain.usecase.UseCaseRunner
import com.zaltevo.engage.core.util.log.L

internal class RetryTask(context: Context, params: WorkerParameters) :
        Worker(context, params) {

    override fun doWork(): Result {
        // A null entry makes the !! below throw inside the try, so it is only logged.
        val params = DependencyContainer.retryUseCase.state.current()

        try {
            UseCaseRunner.run(DependencyContainer.retryUseCase,
                RetryUseCase.Params(
                    context = applicationContext,
                    entry = params!!,
                    reregister = false,
                    sendAlerts = "retry"
                )
            )
        } catch (ex: Throwable) {
            L.e("Encountered an error while doing background task.", ex)
        }

        // Success even after a failure, so WorkManager won't retry this request.
        return Result.success()
    }
}
