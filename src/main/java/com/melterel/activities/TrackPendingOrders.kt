/*
 * Builds the call that asks the server to track pending orders, sending the fixed value
 * "TrackPendingOrders"; the caller must still enqueue or execute it.
 */
package com.melterel.activities

import com.melterel.Networking.Response.TrackOrderResponse
import com.melterel.network.interfaces.TrackOrderInterface
import com.melterel.network.requests.TrackOrderRequest

import retrofit2.Call
import retrofit2.Retrofit

fun Retrofit.trackPendingOrders(): Call<TrackOrderResponse> =
    create(TrackOrderInterface::class.java).trackOrder(TrackOrderRequest("TrackPendingOrders"))
