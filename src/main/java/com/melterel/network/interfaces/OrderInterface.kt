/*
 * Retrofit service for order calls. Each method POSTs a Gson-serialised request body to a path
 * relative to the base URL and returns a Call for the caller to run, for example with a
 * RequestCallback. Both history methods take an OrderHistoryRequest and return an
 * OrderHistoryResponse, and they differ only in endpoint. lastStep yields only the common
 * BaseResponse.
 */
package com.melterel.network.interfaces

import com.melterel.Networking.Response.BaseResponse
import com.melterel.Networking.Response.OrderHistoryResponse
import com.melterel.Networking.Response.PromoResponse
import com.melterel.network.requests.LastStepRequest
import com.melterel.network.requests.OrderHistoryRequest
import com.melterel.network.requests.PlaceOrderRequest
import com.melterel.network.requests.PromoCodeRequest
import com.melterel.network.response.PlaceOrderResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface OrderInterface {
    @POST("api/v1/orders/history")
    fun getOrderHistory(@Body req: OrderHistoryRequest): Call<OrderHistoryResponse>

    @POST("api/v1/orders/history_rest")
    fun getOrderHistoryRest(@Body req: OrderHistoryRequest): Call<OrderHistoryResponse>

    @POST("api/v1/orders/last_step")
    fun lastStep(@Body req: LastStepRequest): Call<BaseResponse>

    @POST("api/v1/orders/place")
    fun placeOrder(@Body req: PlaceOrderRequest): Call<PlaceOrderResponse>

    @POST("api/v1/orders/promo")
    fun checkPromo(@Body req: PromoCodeRequest): Call<PromoResponse>
}
