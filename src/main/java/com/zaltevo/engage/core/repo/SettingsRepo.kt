/*
 * Contract for storing and reading a value at given URLs, with each call authorized by a JWT.
 */
package com.zaltevo.engage.core.repo

import android.content.Context
import com.zaltevo.engage.core.domain.model.ApiException
import java.net.SocketTimeoutException

interface SettingsRepo {
    @Throws(SocketTimeoutException::class, ApiException.ApiError::class)
    fun saveValue(context: Context, doneUrl: String, jwt: String, responseCode: String)
    /**
     * Unlike saveValue, this returns the value as a String and takes a dpi.
     */
    @Throws(SocketTimeoutException::class, ApiException.ApiError::class)
    fun fetchValue(getUrl: String, jwt: String, dpi: Int): String
}
