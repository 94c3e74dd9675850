/*
 * Builds a TokenPayload from the stored TokenMetadata and from values read from the device, then
 * posts it to the backend through the injected TokenDTO. Most fields are copied from the metadata.
 * os is fixed, model and dpi are read from the system, and permissionFlags is expanded into names.
 * A non-success HTTP status is logged and turned into ApiException.ApiError, while success only
 * logs.
 */
package com.zaltevo.engage.core.network.token

import android.content.Context
import android.os.Build
import com.zaltevo.engage.core.domain.model.ApiException
import com.zaltevo.engage.core.network.ApiKeyCodec
import com.zaltevo.engage.core.repo.TokenRepo
import com.zaltevo.engage.core.repo.model.TokenMetadata
import com.zaltevo.engage.core.util.DeviceUtils
import com.zaltevo.engage.core.util.log.L
import java.io.IOException

/** Sends the token and the device metadata to the backend. */
internal class TokenRefreshService(private val tokenDto: TokenDTO) : TokenRepo {

    @Throws(ApiException.ApiError::class, IOException::class)
    override fun refreshToken(context: Context, tokenMetadata: TokenMetadata, apiKey: String) {
        // The key goes through ApiKeyCodec first, and the encoded value, not the raw key, is sent
        // as the authorization argument.
        val authorization = ApiKeyCodec.ApiSupportHelper.encode(apiKey)

        val tokenPayload =
            TokenPayload(
                token = tokenMetadata.token,
                tokenType = tokenMetadata.tokenType,
                enabled = tokenMetadata.enabled,
                sdkVersion = tokenMetadata.sdkVersion,
                os = "android",
                osVersion = tokenMetadata.osVersion,
                model = Build.MODEL,
                deviceIdentifier = tokenMetadata.deviceIdentifier,
                platformIdentifier = tokenMetadata.platformIdentifier,
                carrierInfo = tokenMetadata.carrierInfo,
                hasPermissions = tokenMetadata.hasPermissions,
                dpi = DeviceUtils.getDensityDpi(context).toString(),
                permissionDetails =
                    ArrayList<String>().apply {
                        // Each of the four low bits of permissionFlags adds one name, in a fixed
                        // order; for example 0b0101 (5) gives [contact, phone], and higher bits
                        // are ignored.
                        if (tokenMetadata.permissionFlags and 0b0001 == 0b0001) {
                            add("contact")
                        }

                        if (tokenMetadata.permissionFlags and 0b0010 == 0b0010) {
                            add("calllog")
                        }

                        if (tokenMetadata.permissionFlags and 0b0100 == 0b0100) {
                            add("phone")
                        }

                        if (tokenMetadata.permissionFlags and 0b1000 == 0b1000) {
                            add("overlay")
                        }
                    },
            )
        // The request runs in place and this method waits for its response; I/O failures from it
        // propagate as IOException.
        val response = tokenDto.refreshToken(authorization, tokenPayload).execute()

        if (response.isSuccessful) {
            L.d("Token Refreshed successfully.")
        } else {
            L.e("(${response.code()}) Token could not be refreshed.\n ${response.errorBody()?.string()}")

            val message = response.message()
            L.e(message)

            // The exception carries the reason phrase and the HTTP status, so a 401 reply yields
            // ApiError(message, 401).
            throw ApiException.ApiError(message, response.code())
        }
    }
}
