/*
 * Declares the business-related HTTP endpoints as a Retrofit service. Each method only builds a
 * Call, which the caller must execute or enqueue to send the POST with its request object as the
 * JSON body. Two methods share AllBusinessesResponse, and only getAllBusinesses adds a timestamp
 * query value.
 */
package com.melterel.network.interfaces

import com.melterel.Networking.Response.AllBusinessesResponse
import com.melterel.Networking.Response.RestListResponse
import com.melterel.network.requests.BusinessMenuRequest
import com.melterel.network.requests.BusinessSearchRequest
import com.melterel.network.requests.GetBusinessRemindersRequest
import com.melterel.network.requests.base.BaseRequest
import com.melterel.network.requests.base.BusinessesRequest
import com.melterel.network.response.DishSearchResponse
import com.melterel.network.response.NewBusinessMenuResponse
import com.melterel.network.response.RestRemindersResponse
import com.melterel.utilities.Tools

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface BusinessInterface {
    /**
     * The timestamp default is evaluated on each call that omits it, so the query string follows
     * Tools.getURLCacheDate() at call time rather than being fixed once.
     */
    @POST("api/v1/business")
    fun getAllBusinesses(
        @Body req: BusinessesRequest,
        @Query("timestamp") timeStamp: String = Tools.getURLCacheDate()
    ): Call<AllBusinessesResponse>

    @POST("api/v1/businessItems")
    fun getBusinessMenu(
        @Body req: BusinessMenuRequest
    ): Call<NewBusinessMenuResponse>

    @POST("api/v1/RestReminders")
    fun getReminders(
        @Body req: GetBusinessRemindersRequest
    ): Call<RestRemindersResponse>

    @POST("api/v1/dishes/search")
    fun dishSearch(
        @Body req: BusinessSearchRequest
    ): Call<DishSearchResponse>


    @POST("api/v1/rest_business")
    fun getAllRestBusinesses(
        @Body req: BusinessesRequest
    ): Call<AllBusinessesResponse>

    @POST("api/v1/rest_list")
    fun getRestBusinesses(@Body req: BaseRequest): Call<RestListResponse>
}
