/*
 * Defines the push variant of BaseChallenge. It returns true from canAutoCompleteChallenge, builds
 * an init payload and maps step numbers to push analytics events. The payload carries the phone
 * number, app id, push token and token type, and leaves device identifier, carrier info and binary
 * null. Unlike PinChallenge, it reads its config from the global EngageAppParams rather than from
 * the injected configProvider.
 */
package com.zaltevo.engage.core.challenge

import android.content.Context
import com.zaltevo.engage.core.ChallengeType
import com.zaltevo.engage.core.config.EngageAppParams
import com.zaltevo.engage.core.domain.repo.PushTokenRepository
import com.zaltevo.engage.core.domain.repo.RegistrationRepo
import com.zaltevo.engage.core.domain.usecase.PhoneVerifiedUseCase
import com.zaltevo.engage.core.domain.usecase.TokenRefreshUseCase
import com.zaltevo.engage.core.network.challenge.ChallengeInitPayload
import com.zaltevo.engage.core.repo.ChallengeRepo
import com.zaltevo.engage.core.repo.Preferences
import com.zaltevo.engage.core.config.ConfigProvider
import com.zaltevo.engage.core.service.analytics.Event
import com.zaltevo.engage.core.service.analytics.IAnalyticsManager
import com.zaltevo.engage.core.util.log.L

internal class PushChallenge(
    context: Context,
    configProvider: ConfigProvider,
    challengeRepo: ChallengeRepo,
    preferences: Preferences,
    phoneVerifiedUseCase: PhoneVerifiedUseCase,
    tokenRefreshUseCase: TokenRefreshUseCase,
    registrationRepo: RegistrationRepo,
    analyticsManager: IAnalyticsManager,
    pushTokenRepository: PushTokenRepository
) : BaseChallenge(
    context.applicationContext,
    configProvider,
    challengeRepo,
    preferences,
    phoneVerifiedUseCase,
    tokenRefreshUseCase,
    registrationRepo,
    analyticsManager,
    pushTokenRepository
) {

    override fun canAutoCompleteChallenge(): Boolean = true

    override fun buildPayload(appId: String): ChallengeInitPayload {
        // The config is taken from the global EngageAppParams. The configProvider passed to the
        // constructor is not used for this payload.
        val engageConfig = EngageAppParams.engageConfig
        // This is only logged. The payload is still built, and tokenType becomes the string
        // "null".
        if (engageConfig == null) {
            L.e("Cannot build challenge payload correctly. Engage has not been configured yet")
        }
        // phoneNumber must be non-null, or the `!!` throws. The device and carrier fields are left
        // null, unlike in the PIN payload.
        return ChallengeInitPayload(
            phoneNumber = phoneNumber!!,
            appId = appId,
            pushToken = PushTokenHelper.getPushToken(appContext),
            tokenType = engageConfig?.tokenType.toString(),
            deviceIdentifier = null,
            carrierInfo = null,
            binary = null
        )
    }

    override val challengeType: ChallengeType
        get() = ChallengeType.PUSH

    /**
     * Steps 1 to 5 map to push step and result events. For example, 3 gives PushStarted. Any other
     * number gives ErrorEvent(-1, -1).
     */
    override fun toEvent(step: Int): Event = when (step) {
        1 -> Event.ChallengeStep.PushStepOne()
        2 -> Event.ChallengeStep.PushStepTwo()
        3 -> Event.ChallengeResult.PushStarted()
        4 -> Event.ChallengeResult.PushRetry()
        5 -> Event.ChallengeResult.PushCompleted()
        else -> Event.ErrorEvent(-1, -1)
    }
}
