/*
 * Retrofit endpoints for downloading push content and for reporting the outcome of that download.
 * Each endpoint takes its URL per call through @Url, and the caller sends the Authorization value.
 */
package com.zaltevo.engage.core.network.pushcontent

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface PushContentDTO {
  /**
   * The fixed cyd-os header goes out together with the dpi, OS version and SDK version headers
   * that are supplied on each call.
   */
  @Headers("cyd-os: android")
  @GET
  fun downloadContent(
    @Url getUrl: String,
    @Header("Authorization") bearer: String,
    @Header("cyd-dpi") dpi: String,
    @Header("cyd-os-version") osVersionHeader: String,
    @Header("cyd-sdk-version") sdkVersionHeader: String
  ): Call<ResponseBody>

  /**
   * The body is the Gson-serialized DownloadStatusPayload, so the server receives a JSON object
   * with a "code" field.
   */
  @Headers("Content-Type: application/json")
  @POST
  fun notifyDownloadedContent(
    @Url doneUrl: String,
    @Header("Authorization") bearer: String,
    @Body payload: DownloadStatusPayload
  ): Call<ResponseBody>
}
