/*
 * Builds the call that sends a player id to the server through any Retrofit instance; the caller
 * must still enqueue or execute it.
 */
package com.melterel.activities.base

import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.interfaces.UserInterface
import com.melterel.network.requests.PlayerIDRequest

import retrofit2.Call
import retrofit2.Retrofit

fun Retrofit.sendPlayerId(playerId: String): Call<BaseResponse> =
    create(UserInterface::class.java).sendPlayerID(PlayerIDRequest(playerId))
