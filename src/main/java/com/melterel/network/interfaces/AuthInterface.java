/*
 * Declares the Retrofit calls for phone sign-in and account changes: requesting a code, verifying
 * it, registering, logging out and changing the number. The first two send form-encoded fields,
 * and the rest send a request object as the body. Each method returns an unexecuted Call that the
 * caller must enqueue or execute.
 */
package com.melterel.network.interfaces;

import androidx.annotation.Nullable;

import com.melterel.Networking.Response.AuthResponse;
import com.melterel.Networking.Response.BaseResponse;
import com.melterel.Networking.Response.RegisterResponse;
import com.melterel.network.requests.ChangeNumberRequest;
import com.melterel.network.requests.ChangeNumberVerificationRequest;
import com.melterel.network.requests.LogoutRequest;
import com.melterel.network.requests.RegisterRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths here have no leading slash, so Retrofit adds them to the base URL's own path rather than
 * to the host root.
 */
public interface AuthInterface {

    /**
     * The boolean rest_order is sent as the text true or false, and Retrofit leaves a null
     * sms_auth out of the form.
     */
    @FormUrlEncoded
    @POST("m_api/v1/requestcode/index_country.php")
    Call<AuthResponse> requestCode(@Field("name") String name,
                                   @Field("msisdn") String phone,
                                   @Field("device_info") String deviceInfo,
                                   @Field("hash") String hash,
                                   @Field("uuid") String uuid,
                                   @Field("country_id") String country_id,
                                   @Field("lang") String lang,
                                   @Field("rest_order") boolean isRest,
                                   @Nullable @Field("sms_auth") String isSMSAuth);

    /**
     * Returns the same response type as requestCode, so one parser serves both steps of the
     * sign-in.
     */
    @FormUrlEncoded
    @POST("m_api/v1/verify/index_new.php")
    Call<AuthResponse> verifyCode(@Field("msisdn") String phone,
                                  @Field("pin") String pin,
                                  @Field("hash") String hash);

    @POST("ionicapp/register.php")
    Call<RegisterResponse> register(@Body RegisterRequest request);

    @POST("ionicapp/register_rest.php")
    Call<RegisterResponse> registerRest(@Body RegisterRequest request);

    @POST("ionicapp/logout.php")
    Call<BaseResponse> logout(@Body LogoutRequest logoutRequest);

    @POST("ionicapp/change_number_new.php")
    Call<BaseResponse> changeNumberRequest(@Body ChangeNumberRequest request);

    /**
     * Shares its path with changeNumberRequest, so the server can tell the two steps apart only by
     * the body sent.
     */
    @POST("ionicapp/change_number_new.php")
    Call<BaseResponse> changeNumberVerification(@Body ChangeNumberVerificationRequest request);

}
