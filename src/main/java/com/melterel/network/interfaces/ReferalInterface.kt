/*
 * Retrofit service that reports a used referral code; its request body is typed as the plain
 * BaseRequest.
 */
package com.melterel.network.interfaces

import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.requests.base.BaseRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ReferalInterface {
    @POST("api/v1/referral/used")
    fun usedLinkCode(@Body req: BaseRequest): Call<BaseResponse>
}
