/*
 * Declares general app endpoints as a Retrofit service; callers get a Call and must execute or
 * enqueue it.
 */
package com.melterel.network.interfaces

import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.requests.AboutRequest
import com.melterel.network.requests.ComplaintRequest
import com.melterel.network.requests.NotificationsHistoryRequest
import com.melterel.network.requests.base.BaseRequest
import com.melterel.network.response.AboutItemsResponse
import com.melterel.network.response.NotificationsHistoryResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GeneralInterface {
    /**
     * These two paths start with a slash, so Retrofit resolves them from the host root and drops
     * any path segment in the base URL, unlike the relative paths below.
     */
    @POST("/api/v1/buyer/history")
    fun notificationsHistory(@Body req: NotificationsHistoryRequest = NotificationsHistoryRequest()): Call<NotificationsHistoryResponse>

    @POST("/api/v1/about")
    fun getAbout(@Body req: AboutRequest = AboutRequest()): Call<AboutItemsResponse>

    @POST("api/v1/ChangeLanguage")
    fun changeLanguage(@Body req: BaseRequest): Call<BaseResponse>

    @POST("api/v1/complaint")
    fun sendComplaint(@Body req: ComplaintRequest): Call<BaseResponse>

}
