/*
 * Gson JSON body that carries a single download status under the key "code".
 */
package com.zaltevo.engage.core.network.pushcontent

import com.google.gson.annotations.SerializedName

class DownloadStatusPayload(@SerializedName("code") private val code: String)
