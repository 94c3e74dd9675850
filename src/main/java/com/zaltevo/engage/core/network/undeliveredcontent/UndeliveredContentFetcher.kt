/*
 * Downloads the content not yet delivered for an id and turns each returned entry into text: its
 * pushPayload string is Base64-decoded, gunzipped and decoded with Globals.UTF8. A missing API key
 * ends the call early with an empty list and no request. Request errors are printed and rethrown.
 * A non-success status becomes ApiException.ApiError, and a null body becomes
 * ApiException.ContentException.
 */
package com.zaltevo.engage.core.network.undeliveredcontent

import android.util.Base64
import com.zaltevo.engage.core.domain.model.ApiException
import com.zaltevo.engage.core.network.ApiKeyCodec
import com.zaltevo.engage.core.repo.UndeliveredContentRepo
import com.zaltevo.engage.core.util.Globals
import com.zaltevo.engage.core.util.log.L
import org.json.JSONArray
import org.json.JSONException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream

internal class UndeliveredContentFetcher(private val contentDto: UndeliveredContentDTO) :
    UndeliveredContentRepo {

    @Throws(
        ApiException.ApiError::class,
        ApiException.ContentException::class,
        IOException::class,
        JSONException::class,
    )
    override fun getUndeliveredContents(id: String?, apiKey: String?): List<String> {
        // No request is made without a key, and the caller gets an empty list rather than an
        // exception.
        if (apiKey == null) {
            L.e("Api key is null, can't get undelivered contents")
            return emptyList()
        }
        val response =
            try {
                val authorization = ApiKeyCodec.ApiSupportHelper.encode(apiKey)
                contentDto.getUndeliveredContents(id, authorization).execute()
            } catch (e: Throwable) {
                // The throwable is printed and then rethrown unchanged, so callers still see the
                // original IOException or other failure.
                e.printStackTrace()
                throw e
            }
        if (response.isSuccessful) {
            val base64Response =
                response.body()?.string()
                    ?: throw ApiException.ContentException("Null undelivered content")
            // The body is a JSON array of objects; the result keeps one entry per element that
            // unpacks, in array order.
            val uncompressedResponses = JSONArray(base64Response)
            val unsyncedContents = ArrayList<String>()
            for (i in 0 until uncompressedResponses.length()) {
                val jsonObject = uncompressedResponses.getJSONObject(i)
                // Each element is logged pretty-printed with an indent of four before its payload
                // is read.
                L.d(jsonObject.toString(4), true)
                // Only the gunzip step below is guarded. A missing pushPayload key, a non-object
                // element or invalid Base64 throws out of the whole call, and the entries already
                // collected are lost.
                val encodedContent = jsonObject.getString("pushPayload")
                val payloadDecoded = Base64.decode(encodedContent, Base64.DEFAULT)
                // The payload is gzip-compressed; one that can't be unpacked is left out.
                val unsyncedContent =
                    try {
                        val inputStream = ByteArrayInputStream(payloadDecoded)
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        GZIPInputStream(inputStream).use { gzipInputStream ->
                            val buffer = ByteArray(4096)
                            var read: Int
                            // read returns -1 at end of stream, which ends the loop; for example,
                            // 10,000 unpacked bytes are copied in chunks of 4096, 4096 and 1808.
                            while (gzipInputStream.read(buffer).also { read = it } > 0) {
                                byteArrayOutputStream.write(buffer, 0, read)
                            }
                        }
                        val content = String(byteArrayOutputStream.toByteArray(), Globals.UTF8)
                        inputStream.close()
                        byteArrayOutputStream.close()
                        content
                    } catch (e: Throwable) {
                        L.e(e.message, e)
                        // continue leaves the try expression and moves to the next index, so the
                        // add below runs only for payloads that unpacked.
                        continue
                    }
                unsyncedContents.add(unsyncedContent)
            }
            return unsyncedContents
        } else {
            L.e("(${response.code()}) Undelivered Contents could not be downloaded.\n ${response.errorBody()?.string()}")

            val message = response.message()
            L.e(message)

            throw ApiException.ApiError(message, response.code())
        }
    }
}
