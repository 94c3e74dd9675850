/*
 * Defines the SMS variant of BaseChallenge. It is the only one of the three variants to return
 * false from canAutoCompleteChallenge. Its init payload holds only the phone number, the app id
 * and binary set to false. It reads no config and no push token, so a missing configuration does
 * not affect the payload. toEvent maps step numbers to SMS analytics events.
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

internal class SmsChallenge(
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
     * PinChallenge and PushChallenge both return true here.
     */
    override fun canAutoCompleteChallenge(): Boolean = false

    /**
     * No config, token or device data is looked up. phoneNumber must still be set, or the `!!`
     * throws. Binary is explicitly false, where the other two variants leave it null.
     */
    override fun buildPayload(appId: String): ChallengeInitPayload =
        ChallengeInitPayload(
            phoneNumber = phoneNumber!!,
            appId = appId,
            pushToken = null,
            tokenType = null,
            deviceIdentifier = null,
            carrierInfo = null,
            binary = false
        )

    override val challengeType: ChallengeType
        get() = ChallengeType.SMS

    /**
     * Steps 1 and 2 give step events and 3 to 5 give result events. For example, 5 gives
     * SmsCompleted. Any step outside 1 to 5 falls back to ErrorEvent(-1, -1).
     */
    override fun toEvent(step: Int): Event = when (step) {
        1 -> Event.ChallengeStep.SmsStepOne()
        2 -> Event.ChallengeStep.SmsStepTwo()
        3 -> Event.ChallengeResult.SmsStarted()
        4 -> Event.ChallengeResult.SmsRetry()
        5 -> Event.ChallengeResult.SmsCompleted()
        else -> Event.ErrorEvent(-1, -1)
    }
}
