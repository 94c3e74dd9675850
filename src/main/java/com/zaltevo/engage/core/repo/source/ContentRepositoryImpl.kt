/*
 * Turns each raw JSON string from the undelivered-content source into a flat string map taken from
 * its "data" object. Any failure is rethrown as an ApiException subtype.
 */
package com.zaltevo.engage.core.repo.source

import com.zaltevo.engage.core.domain.model.ApiException
import com.zaltevo.engage.core.domain.repo.ContentRepository
import com.zaltevo.engage.core.repo.UndeliveredContentRepo
import org.json.JSONObject
import java.net.SocketTimeoutException

class ContentRepositoryImpl(
    private val contentNetwork: UndeliveredContentRepo
): ContentRepository {

    override fun getUndeliveredContents(deviceId: String, apiKey: String): List<Map<String, String>> =
        try {
            val undeliveredContentFormulaDataList: MutableList<Map<String, String>> = mutableListOf()
            contentNetwork.getUndeliveredContents(deviceId, apiKey).forEach { unDeliveredContent ->
                val formulaData = mutableMapOf<String, String>()
                // A string that has no "data" object makes this throw JSONException, which the
                // Throwable clause below rethrows as ContentException.
                JSONObject(unDeliveredContent).getJSONObject("data").apply {
                    keys().forEach { key ->
                        formulaData[key] = getString(key)
                    }
                }
                undeliveredContentFormulaDataList.add(formulaData)
            }
            undeliveredContentFormulaDataList
        } catch (se: SocketTimeoutException) {
            // This clause sits ahead of the Throwable clause, so a timeout keeps its own type
            // instead of becoming ContentException.
            throw ApiException.NetworkTimeoutException(se.message)
        } catch (e: Throwable) {
            throw ApiException.ContentException(e.message)
        }
}
