/*
 * Gson model of a named category whose enabled flag is false when absent.
 */
package com.melterel.Networking.Models

import com.google.gson.annotations.SerializedName

data class RestCategory(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("enabled")
    val enabled: Boolean = false
)
