/*
 * Contract for fetching undelivered content as strings; UndeliveredContentFetcher implements it.
 */
package com.zaltevo.engage.core.repo

import com.zaltevo.engage.core.domain.model.ApiException
import org.json.JSONException
import java.io.IOException
import java.net.SocketTimeoutException

interface UndeliveredContentRepo {
    /**
     * Both arguments are nullable, and the fetcher returns an empty list for a null apiKey.
     */
    @Throws(SocketTimeoutException::class, ApiException::class, IOException::class, JSONException::class)
    fun getUndeliveredContents(id: String?, apiKey: String?): List<String>
}
