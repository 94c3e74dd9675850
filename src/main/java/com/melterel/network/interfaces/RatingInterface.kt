/*
 * Retrofit service that POSTs a business rating as a JSON body and gets back only the common
 * BaseResponse.
 */
package com.melterel.network.interfaces

import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.requests.SendBusinessRatingRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RatingInterface {
    @POST("api/v1/rate_business")
    fun rateBusiness(@Body req: SendBusinessRatingRequest): Call<BaseResponse>
}
