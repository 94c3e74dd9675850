/*
 * Contract for values reached through a Context: the API key, the device id, stored token metadata
 * and an enabled switch.
 */
package com.zaltevo.engage.core.repo

import android.content.Context
import com.zaltevo.engage.core.repo.model.TokenMetadata
import com.zaltevo.engage.core.util.exception.EngageInternalException

interface PreferencesRepo {
    fun getApiKey(context: Context): String?

    fun setApiKey(context: Context, apiKey: String)

    fun isInitialized(context: Context): Boolean

    fun getDeviceId(context: Context): String

    fun hasTokenMetadata(context: Context, tokenMetadata: TokenMetadata): Boolean

    fun saveTokenMetadata(context: Context, tokenMetadata: TokenMetadata)

    /**
     * This reader alone declares a failure, EngageInternalException, while the setter and the
     * other getters declare none.
     */
    @Throws(EngageInternalException::class)
    fun isEnabled(context: Context): Boolean

    fun setEnabled(context: Context, enabled: Boolean)
}
