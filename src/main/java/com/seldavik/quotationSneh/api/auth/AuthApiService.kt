/*
 * Retrofit interface for the account endpoints, with paths relative to the client's base URL. Each
 * call is a form-encoded POST run as a suspend function, and each reply is parsed into
 * LoginResponse. Only changePassword also sends a token, in a header.
 */
package com.seldavik.quotationSneh.api.auth

import com.seldavik.quotationSneh.api.auth.network_responses.LoginResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApiService {


    @POST("user/login")
    @FormUrlEncoded
    suspend fun login(
        @Field("email")
        email: String,
        @Field("password")
        password: String
    ): LoginResponse

    @POST("user/forgot-password")
    @FormUrlEncoded
    suspend fun forgotPass(
        @Field("email")
        email: String
    ): LoginResponse

    /**
     * The form field names must match what the server expects, including the case of otpCode.
     */
    @POST("user/verify-otp")
    @FormUrlEncoded
    suspend fun verifyOTP(
        @Field("email")
        email: String,
        @Field("otpCode")
        otpCode:String
    ): LoginResponse

    /**
     * The token goes in the AUTH-TOKEN header, not in the form body.
     */
    @POST("user/change-password")
    @FormUrlEncoded
    suspend fun changePassword(
        @Header("AUTH-TOKEN")
        authToken: String,
        @Field("password")
        password: String
    ): LoginResponse

}
