/*
 * Downloads push content from a URL the caller supplies, then reports a status code to a second
 * URL. Both are blocking Retrofit calls. Each request encodes the jwt through ApiKeyCodec and
 * sends it as the Authorization header. fetchValue returns the body text, or null when there is no
 * body. Both methods log and then throw ApiException.ApiError when the server responds
 * unsuccessfully.
 */
package com.zaltevo.engage.core.network.pushcontent

import android.content.Context
import android.os.Build
import com.zaltevo.engage.core.EngageApp
import com.zaltevo.engage.core.domain.model.ApiException
import com.zaltevo.engage.core.network.ApiKeyCodec
import com.zaltevo.engage.core.repo.SettingsRepo
import com.zaltevo.engage.core.util.log.L

class PushContentFetcher(private val pushDTO: PushContentDTO) : SettingsRepo {
  override fun fetchValue(getUrl: String, jwt: String, dpi: Int): String? {
    val encodedJwt = ApiKeyCodec.ApiSupportHelper.encode(jwt)
    // Screen density is sent as a plain decimal string, so 480 is sent as "480".
    val dpiStr = dpi.toString()
    val osVersion = Build.VERSION.RELEASE
    val response =
        pushDTO.downloadContent(getUrl, encodedJwt, dpiStr, osVersion, EngageApp.sdkVersion)
            .execute()
    // The body stream is read once by string(), so the text that is logged is the same value that
    // is returned.
    return if (response.isSuccessful) {
      L.i("Content downloaded")
      (response.body()?.string())?.also { L.i(it) }
    } else {
      L.e(
          "(${response.code()}) Content could not be downloaded.\n ${response.errorBody()?.string()}")
      L.e(response.message())
      throw ApiException.ApiError(
          response.message(), response.code())
    }
  }

  /**
   * responseCode goes to the server unchanged as the payload's code field. Nothing is returned on
   * success.
   */
  override fun saveValue(context: Context, doneUrl: String, jwt: String, responseCode: String) {
    val encodedJwt = ApiKeyCodec.ApiSupportHelper.encode(jwt)
    val response =
        pushDTO.notifyDownloadedContent(
                doneUrl, encodedJwt, payload = DownloadStatusPayload(code = responseCode))
            .execute()
    if (response.isSuccessful) {
      L.i("Server is notified of download status: $responseCode")
    } else {
      L.e(
          "(${response.code()}) Server could not be notified of download status.\n ${response.errorBody()?.string()}")
      L.e(response.message())
      throw ApiException.ApiError(
          response.message(), response.code())
    }
  }
}
