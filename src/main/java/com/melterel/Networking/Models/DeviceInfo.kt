package com.melterel.Networking.Models

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.melterel.BuildConfig

/**
 * The device that asks for a code, sent as JSON text in device_info.
 */
class DeviceInfo(
    @SerializedName("manufacturer")
    val manufacturer: String = Build.MANUFACTURER,
    @SerializedName("model")
    val model: String = Build.MODEL,
    @SerializedName("os")
    val os: String = "Android",
    @SerializedName("os_version")
    val osVersion: String = Build.VERSION.RELEASE ?: "",
    @SerializedName("app_version")
    val appVersion: String = BuildConfig.VERSION_NAME
)
