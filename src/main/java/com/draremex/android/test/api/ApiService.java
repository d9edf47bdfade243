/*
 * Retrofit endpoints resolved against ApiProvider's base URL: a class search by name and two
 * payment calls.
 */
package com.draremex.android.test.api;

import com.draremex.android.test.domain.AlipaySignResponse;
import com.draremex.android.test.domain.ClassListResponse;
import com.draremex.android.test.domain.PrepayResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @GET("classes/test")
    Call<ClassListResponse> getClassesByName(@Query("name") String name);

    /**
     * All payment fields are sent as query parameters on a POST with no body, with price sent in
     * its string form.
     */
    @POST("wechat")
    Call<PrepayResponse> payByWechat(@Query("cid") String classId,
                                     @Query("userid") String userId,
                                     @Query("price") double price,
                                     @Query("category") String category,
                                     @Query("body") String body);

    /**
     * Takes the same fields as the WeChat call, except body.
     */
    @POST("alipay")
    Call<AlipaySignResponse> payByAlipay(@Query("cid") String classId,
                                         @Query("userid") String userId,
                                         @Query("price") double price,
                                         @Query("category") String category);
}
