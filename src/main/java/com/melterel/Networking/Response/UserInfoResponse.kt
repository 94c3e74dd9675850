package com.melterel.Networking.Response

class UserInfoResponse : BaseResponse()
