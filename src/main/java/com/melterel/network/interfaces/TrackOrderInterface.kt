/*
 * Retrofit service that POSTs a TrackOrderRequest to the order-tracking path and returns a Call
 * for the TrackOrderResponse.
 */
package com.melterel.network.interfaces

import com.melterel.Networking.Response.TrackOrderResponse
import com.melterel.network.requests.TrackOrderRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TrackOrderInterface {
    @POST("api/v1/orders/track")
    fun trackOrder(@Body req: TrackOrderRequest): Call<TrackOrderResponse>
}
