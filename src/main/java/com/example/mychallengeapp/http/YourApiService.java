/*
 * Retrofit builds each call from its annotation against the base URL. authenticate converts JSON
 * both ways, while sendPoint and getFinalSecret put the bearer in the Authorization header and
 * return raw bodies.
 */
package com.example.mychallengeapp.http;

import com.example.mychallengeapp.http.model.AuthRequest;
import com.example.mychallengeapp.http.model.TokenResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The Level 8 API: the bearer is "Bearer " and the token that authenticate returned.
 */
public interface YourApiService {
    @POST("auth")
    Call<TokenResponse> authenticate(@Body AuthRequest request);

    @POST("point")
    Call<ResponseBody> sendPoint(@Header("Authorization") String bearer);

    @GET("secret")
    Call<ResponseBody> getFinalSecret(@Header("Authorization") String bearer);
}
