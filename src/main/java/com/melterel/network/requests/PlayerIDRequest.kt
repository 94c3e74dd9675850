/*
 * A request body that sends a player id under the JSON key player_id.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

class PlayerIDRequest(
    @SerializedName("player_id") val playerId: String
) : BaseRequest()
