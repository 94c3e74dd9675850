/*
 * Wraps two POST endpoints in plain callbacks. Each method builds a RequestBuilderV2 for the
 * activity, creates the Retrofit call from StartInterface, and passes only the useful part of a
 * successful reply to the caller. Neither method sets a failure listener, so the caller's callback
 * is tied only to the success path.
 */
package com.melterel.network.response.apis

import com.melterel.Networking.Models.Location
import com.melterel.Networking.Response.CityResponse
import com.melterel.activities.base.BaseActivity
import com.melterel.network.RequestBuilderV2
import com.melterel.network.requests.OneRequest
import com.melterel.network.requests.base.BaseRequest
import com.melterel.network.response.OneInfo
import com.melterel.network.response.OneResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The start request and the city list.
 */
class API(val context: BaseActivity) {

    interface StartInterface {
        @POST("api/v1/start")
        fun oneRequest(@Body req: OneRequest): Call<OneResponse>

        @POST("api/v1/cities")
        fun getCities(@Body req: BaseRequest): Call<CityResponse>
    }

    /**
     * The callback gets only the info part of the start response, not the whole reply.
     */
    fun oneRequest(callback: (OneInfo) -> Unit) {
        RequestBuilderV2<OneResponse>(context)
            .createCall { it.create(StartInterface::class.java).oneRequest(OneRequest()) }
            .setSuccessListener { callback(it.info) }
            .startRequest()
    }

    /**
     * The callback gets the cities and locations lists exactly as the response holds them, and
     * either may be null.
     */
    fun getCities(callback: (List<Location>?, List<Int>?) -> Unit) {
        RequestBuilderV2<CityResponse>(context)
            .createCall { it.create(StartInterface::class.java).getCities(BaseRequest()) }
            .setSuccessListener { callback(it.cities, it.locations) }
            .startRequest()
    }
}
