/*
 * A reminders reply that adds nothing to the fields of BaseResponse.
 */
package com.melterel.network.response

import com.melterel.Networking.Response.BaseResponse

class RestRemindersResponse : BaseResponse()
