/*
 * Implements ChallengeRepo over the injected ChallengeDTO to start and complete challenges against
 * the remote challenge API. Each method maps the ChallengeType to an endpoint path, runs the call
 * and waits for its response, then turns a successful body into a domain result. A success whose
 * body lacks the key field returns null. Any non-success status is logged and thrown as
 * ApiException.ApiError. Neither method reads its context.
 */
package com.zaltevo.engage.core.network.challenge

import android.content.Context
import com.zaltevo.engage.core.ChallengeType
import com.zaltevo.engage.core.challenge.ChallengeCompletion
import com.zaltevo.engage.core.challenge.ChallengeInitResult
import com.zaltevo.engage.core.domain.model.ApiException
import com.zaltevo.engage.core.network.ApiKeyCodec
import com.zaltevo.engage.core.repo.ChallengeRepo
import com.zaltevo.engage.core.util.log.L
import java.io.IOException

internal class ChallengeRemoteSource(private val api: ChallengeDTO): ChallengeRepo {

    @Throws(ApiException.ApiError::class, IOException::class)
    override fun requestChallenge(context: Context, challengeType: ChallengeType, code: String, engageAppId: String?): ChallengeCompletion?  {
        // The when has no else branch, so adding a ChallengeType value forces a new branch here.
        // SMS and FLASHCALL both use the sms verify path.
        val endpoint = when (challengeType) {
            ChallengeType.SMS -> { "/challenge/v1/verify/sms" }
            ChallengeType.VOICE -> { "/challenge/v1/verify/push" }
            ChallengeType.FLASHCALL -> { "/challenge/v1/verify/sms" }
            ChallengeType.PIN -> { "/challenge/v1/verify/pin" }
        }
        // A null engageAppId is passed on as null rather than encoded.
        val encodedAppId = engageAppId?.let { ApiKeyCodec.encode(it) }
        val payload = ChallengeCompPayload(code)
        val request = api.completeChallenge(endpoint, encodedAppId, payload)
        val response = request.execute()
        L.v("payload: $payload", true)

        if (response.isSuccessful) {
            val resultPayload = response.body()

            // A 2xx response with no body, or with a null result, returns null instead of
            // throwing.
            return if (resultPayload != null && resultPayload.result != null) {
                L.v("Challenge complete raw response: ${response.raw()}", true)
                L.v("Challenge complete response body: $resultPayload", true)

                ChallengeCompletion(resultPayload.result, resultPayload.message)
            } else {
                L.e("Challenge completed but received empty response")

                null
            }
        }

        // Reached only when the response is not successful, since both success branches return
        // above.
        L.e("(${response.code()}) challengeCompResponse could not be fetched.\n ${response.errorBody()?.string()}")

        throw ApiException.ApiError(response.message(), response.code())
    }

    @Throws(ApiException.ApiError::class, IOException::class)
    override fun submitChallenge(context: Context, challengeType: ChallengeType, initPayload: ChallengeInitPayload): ChallengeInitResult? {
        // Uses the same type-to-path mapping as requestChallenge but under initiate, so the two
        // tables must change together.
        val endpoint: String = when (challengeType) {
            ChallengeType.SMS -> { "/challenge/v1/initiate/sms" }
            ChallengeType.VOICE -> { "/challenge/v1/initiate/push" }
            ChallengeType.FLASHCALL -> { "/challenge/v1/initiate/sms" }
            ChallengeType.PIN -> { "/challenge/v1/initiate/pin" }
        }

        L.v("init payload: $initPayload", true)

        val request = api.startChallenge(endpoint, initPayload)
        val response = request.execute()

        if (response.isSuccessful) {
            val resultPayload = response.body()

            return when {
                // Only challengeId decides success here. The message may be null and is passed on
                // as it is.
                resultPayload?.challengeId != null -> {

                    L.v("Got raw success response: ${response.raw()}", true)
                    L.v("Response body: $resultPayload", true)

                    ChallengeInitResult(resultPayload.challengeId, resultPayload.message)
                }
                else -> {
                    L.e("Challenge init successful but received empty response")
                    null
                }
            }
        }

        L.e("(${response.code()}) challengeInitResponse could not be fetched.\n ${response.errorBody()?.string()}")

        throw ApiException.ApiError(response.message(), response.code())
    }
}
