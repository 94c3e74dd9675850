package com.melterel.activities

import com.melterel.Networking.Models.User
import com.melterel.Networking.Response.RegisterResponse
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.orhanobut.hawk.Hawk

/**
 * Stores the registered user under the id the server gave and finishes the registration.
 */
class RegisterCallback(private val activity: CodeActivity, builder: RequestBuilder) :
    RequestCallback<RegisterResponse>(builder) {

    override fun onSuccess(body: RegisterResponse) {
        Hawk.put("USER", User(body.userId, activity.name, activity.phone))
        activity.finishRegistration()
    }
}
