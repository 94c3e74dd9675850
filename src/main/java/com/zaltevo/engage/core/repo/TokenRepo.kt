/*
 * Contract for registering the current token and its metadata with the backend;
 * TokenRefreshService implements it.
 */
package com.zaltevo.engage.core.repo

import android.content.Context
import com.zaltevo.engage.core.domain.model.ApiException
import com.zaltevo.engage.core.repo.model.TokenMetadata
import java.io.IOException
import java.net.SocketTimeoutException

interface TokenRepo {
    /**
     * TokenRefreshService declares only ApiError and IOException.
     */
    @Throws(ApiException::class, SocketTimeoutException::class, IOException::class)
    fun refreshToken(context: Context, tokenMetadata: TokenMetadata, apiKey: String)
}
