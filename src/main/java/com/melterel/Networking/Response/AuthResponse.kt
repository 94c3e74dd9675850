/*
 * Auth reply carrying only BaseResponse's status and error.
 */
package com.melterel.Networking.Response

class AuthResponse : BaseResponse()
