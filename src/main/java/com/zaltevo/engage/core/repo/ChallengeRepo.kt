package com.zaltevo.engage.core.repo

import android.content.Context
import com.zaltevo.engage.core.ChallengeType
import com.zaltevo.engage.core.challenge.ChallengeCompletion
import com.zaltevo.engage.core.challenge.ChallengeInitResult
import com.zaltevo.engage.core.domain.model.ApiException
import com.zaltevo.engage.core.network.challenge.ChallengeInitPayload
import java.net.SocketTimeoutException

/**
 * Both methods declare Throwable, so callers must be ready for any exception, not only timeouts
 * and ApiException.
 */
interface ChallengeRepo {
    /** Initiate a challenge request to the Engage backend. */
    @Throws(SocketTimeoutException::class, ApiException::class, Throwable::class)
    fun requestChallenge(
        context: Context,
        type: ChallengeType,
        phoneNumber: String,
        appId: String,
    ): ChallengeCompletion

    /** Submit the challenge payload to the Engage backend. */
    @Throws(SocketTimeoutException::class, ApiException::class, Throwable::class)
    fun submitChallenge(
        context: Context,
        type: ChallengeType,
        payload: ChallengeInitPayload,
    ): ChallengeInitResult
}
