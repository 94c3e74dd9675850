/*
 * Reply with nothing beyond BaseResponse's status and error fields.
 */
package com.melterel.Networking.Response

class OneSignalResponse : BaseResponse()
