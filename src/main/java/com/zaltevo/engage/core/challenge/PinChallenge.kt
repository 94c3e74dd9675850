/*
 * Defines the PIN variant of BaseChallenge. It returns true from canAutoCompleteChallenge, builds
 * the init payload and maps step numbers to PIN analytics events. Its payload is the fullest of
 * the three variants: phone number, app id, push token, token type, device identifier and the
 * "carrierInfo" extra metadata. The config comes from the injected configProvider.
 */
package com.zaltevo.engage.core.challenge

import android.content.Context
import com.zaltevo.engage.core.ChallengeType
import com.zaltevo.engage.core.config.ConfigProvider
import com.zaltevo.engage.core.domain.repo.PushTokenRepository
import com.zaltevo.engage.core.domain.repo.RegistrationRepo
import com.zaltevo.engage.core.domain.usecase.PhoneVerifiedUseCase
import com.zaltevo.engage.core.domain.usecase.TokenRefreshUseCase
import com.zaltevo.engage.core.network.challenge.ChallengeInitPayload
import com.zaltevo.engage.core.repo.ChallengeRepo
import com.zaltevo.engage.core.repo.Preferences
import com.zaltevo.engage.core.service.analytics.Event
import com.zaltevo.engage.core.service.analytics.IAnalyticsManager
import com.zaltevo.engage.core.util.log.L

internal class PinChallenge(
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

    /**
     * Returns true, as PushChallenge does. SmsChallenge returns false.
     */
    override fun canAutoCompleteChallenge(): Boolean = true

    /**
     * phoneNumber must already be set, or the `!!` throws. A missing config is only logged and
     * does not stop the build, so tokenType becomes the string "null", because toString on a null
     * receiver gives "null".
     */
    override fun buildPayload(appId: String): ChallengeInitPayload {
        // The config is read through the injected provider. PushChallenge reads the global
        // EngageAppParams instead.
        val engageConfig = configProvider.engageConfig
        if (engageConfig == null) {
            L.e("Cannot build challenge payload correctly. Engage has not been configured yet")
        }
        return ChallengeInitPayload(
            phoneNumber = phoneNumber!!,
            appId = appId,
            pushToken = PushTokenHelper.getPushToken(appContext),
            tokenType = engageConfig?.tokenType.toString(),
            deviceIdentifier = configProvider.getDeviceId(appContext.applicationContext),
            carrierInfo = configProvider.getExtraMetadata("carrierInfo").toString(),
            binary = null
        )
    }

    override val challengeType: ChallengeType
        get() = ChallengeType.PIN

    /**
     * Steps 1 and 2 map to step events and steps 3 to 5 to result events. For example, 4 gives
     * PinRetry. Any other number, such as 0 or 6, gives ErrorEvent(-1, -1).
     */
    override fun toEvent(step: Int): Event = when (step) {
        1 -> Event.ChallengeStep.PinStepOne()
        2 -> Event.ChallengeStep.PinStepTwo()
        3 -> Event.ChallengeResult.PinStarted()
        4 -> Event.ChallengeResult.PinRetry()
        5 -> Event.ChallengeResult.PinCompleted()
        else -> Event.ErrorEvent(-1, -1)
    }
}
