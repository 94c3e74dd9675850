/*
 * Declares Retrofit calls that post user-related request bodies: push registration, player id,
 * user lookup and the bulk-notification toggle.
 */
package com.melterel.network.interfaces;

import com.melterel.Networking.Response.BaseResponse;
import com.melterel.Networking.Response.OneSignalResponse;
import com.melterel.Networking.Response.UserInfoResponse;
import com.melterel.network.requests.NotificationToggleRequest;
import com.melterel.network.requests.OneSignalRequest;
import com.melterel.network.requests.PlayerIDRequest;
import com.melterel.network.requests.UserInfoRequest;
import com.melterel.network.response.NotificationToggleResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each path starts with a slash, so Retrofit resolves it from the host root and drops any path on
 * the base URL.
 */
public interface UserInterface {

    @POST("/ionicapp/gcm_user.php")
    Call<OneSignalResponse> oneSignal(@Body OneSignalRequest request);

    @POST("/api/v1/player_id")
    Call<BaseResponse> sendPlayerID(@Body PlayerIDRequest request);

    @POST("/ionicapp/userbyid_new.php")
    Call<UserInfoResponse> getUserInfo(@Body UserInfoRequest userInfoRequest);


    @POST("/api/v1/buyer/toggle_receive_bulk")
    Call<NotificationToggleResponse> toggleNotification(@Body NotificationToggleRequest request);
}
