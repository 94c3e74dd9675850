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
    /** Completes (verifies) a challenge with the received code at the Engage backend. */
    @Throws(SocketTimeoutException::class, ApiException::class, Throwable::class)
    fun requestChallenge(
        context: Context,
        challengeType: ChallengeType,
        code: String,
        engageAppId: String,
    ): ChallengeCompletion

    /** Initiates a challenge with the given payload at the Engage backend. */
    @Throws(SocketTimeoutException::class, ApiException::class, Throwable::class)
    fun submitChallenge(
        context: Context,
        challengeType: ChallengeType,
        initPayload: ChallengeInitPayload,
    ): ChallengeInitResult
}
