package com.zaltevo.engage.core.repo.source

import android.content.Context
import android.os.Build
import com.zaltevo.engage.core.EngageApp
import com.zaltevo.engage.core.config.ConfigProvider
import com.zaltevo.engage.core.domain.model.ApiException
import com.zaltevo.engage.core.domain.repo.ComponentRepository
import com.zaltevo.engage.core.domain.repo.PushTokenRepository
import com.zaltevo.engage.core.repo.PreferencesRepo
import com.zaltevo.engage.core.repo.TokenRepo
import com.zaltevo.engage.core.repo.model.TokenMetadata
import com.zaltevo.engage.core.service.analytics.Event
import com.zaltevo.engage.core.service.analytics.IAnalyticsManager
import com.zaltevo.engage.core.service.analytics.TelemetryEvent
import com.zaltevo.engage.core.util.log.L
import java.net.SocketTimeoutException
import java.util.UUID

internal open class PushTokenRepositoryImpl(
    private val localRepo: PreferencesRepo,
    private val remoteRepo: TokenRepo,
    private val analytics: IAnalyticsManager,
    private val configProvider: ConfigProvider,
    private val componentRepo: ComponentRepository
) : PushTokenRepository {

    /**
     * Stores the push token and sends its metadata to the server when a value has changed
     * or when [force] is set.
     *
     * @param context for access to the local store
     * @param token push token to be stored and sent
     * @param enabled whether the token is enabled or not
     * @param versionCode version of App using Engage
     * @param apiKey key used for the refresh request
     * @param force when true forces a refresh
     * @param saveTokenMetadata when true stores the token metadata after a successful refresh
     */
    override fun refreshToken(
        context: Context,
        token: String,
        enabled: Boolean,
        versionCode: Int,
        apiKey: String,
        pushId: String?,
        force: Boolean,
        saveTokenMetadata: Boolean
    ) {
        L.v("Saving token")
        // The token is stored before any check, so it is kept even when the refresh below aborts
        // or fails. getStoredToken reads it back through getApiKey.
        localRepo.setApiKey(context, token)

        L.d("Refreshing push token.")
        val engageConfig = configProvider.engageConfig
        if (engageConfig == null) {
            L.e("Cannot complete token refresh. Engage has not been configured yet")
            return
        }

        if (!localRepo.isInitialized(context)) {
            L.w("Phone number has not been verified yet. Aborting token refresh")
            return
        }

        // One id per call, so the missing-key, refreshed and failed events of a single refresh
        // share it. The config and init aborts above stash no event.
        val requestId = UUID.randomUUID().toString()

        if (apiKey.isEmpty()) {
            L.w("Failed to refresh push token. No api key.")
            val event = Event.PushTokenEvent.MissingApiKeyEvent()
            analytics.stashEvent(TelemetryEvent(requestId, data = event))
            return
        }

        // An empty token has already been written by setApiKey above, but it is never sent.
        if (token.isEmpty()) {
            L.w("Failed to refresh push token. Token is empty")
            return
        }

        val sdkVersion = EngageApp.getSdkVersion()
        val osIdent = Build.VERSION.RELEASE
        // The previous enabled flag must be read before setEnabled overwrites it. Swapping these
        // lines would make appLaunch always equal refreshEnabled.
        val appLaunchEnabled = localRepo.isEnabled(context)
        localRepo.setEnabled(context, enabled)
        val installId = configProvider.getDeviceId(context)
        val deviceIdentifier = localRepo.getDeviceId(context)
        val tokenMetadata = TokenMetadata(
            token = token,
            appID = engageConfig.appId,
            appLaunch = appLaunchEnabled,
            sdkVersion = sdkVersion,
            osVersion = osIdent,
            refreshEnabled = enabled,
            appVersionCode = versionCode,
            installID = installId,
            deviceIdentifier = deviceIdentifier,
            pushID = pushId
        )
        // Metadata is sent only when hasTokenMetadata returns true for the new metadata, or when
        // force is set. Otherwise nothing is sent and no event is stashed.
        if (localRepo.hasTokenMetadata(context, tokenMetadata) || force) {
            // Every failure returns before the metadata is saved, so nothing is stored locally
            // after a failed refresh. The SocketTimeoutException catch must stay ahead of
            // Throwable or it would never be reached.
            try {
                remoteRepo.refreshToken(context, tokenMetadata, apiKey)
            } catch (e: ApiException) {
                val detailMsg = e.message ?: "no message"
                L.e("RefreshToken refresh failed $detailMsg. Server code: ${e.statusCode}.")
                reportRefreshFailure(requestId, "code: ${e.statusCode}, message: ${e.message}")
                return
            } catch (e: SocketTimeoutException) {
                val message: String = e.message ?: "Socket timeout exception"
                L.e("RefreshToken refresh failed: $message")
                reportRefreshFailure(requestId, message)
                return
            } catch (e: Throwable) {
                val message: String = e.message ?: "unknown exception"
                L.e("RefreshToken refresh failed $message", e)
                reportRefreshFailure(requestId, message)
                return
            }
            L.d("Token refreshed.")
            if (saveTokenMetadata) {
                localRepo.saveTokenMetadata(context, tokenMetadata)
            }
            val event = Event.PushTokenEvent.TokenRefreshedEvent()
            analytics.stashEvent(TelemetryEvent(requestId, data = event))
        } else {
            L.d("Skipping token refresh. No value has changed")
        }
    }

    /**
     * Returns the latest saved token.
     *
     * The token held by the component is used when a component is available,
     * otherwise the token from the preferences is returned.
     */
    override fun getActiveToken(context: Context): String =
        componentRepo.getComponent()?.token ?: localRepo.getApiKey(context)

    /**
     * Unlike getActiveToken, this ignores any component and returns only the preferences value.
     */
    override fun getStoredToken(context: Context): String = localRepo.getApiKey(context)

    private fun reportRefreshFailure(requestId: String, payload: String) {
        analytics.stashEvent(
            TelemetryEvent(
                requestId,
                data = Event.PushTokenEvent.TokenRefreshFailedEvent(),
                payload = payload
            )
        )
    }

    override fun saveToken(context: Context, token: String) {
        localRepo.setApiKey(context, token)
    }
}
