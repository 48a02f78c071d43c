/*
 * Retrofit GET to a full URL given per call, returning the raw, unparsed response body.
 */
package com.valrorel.hindienglishtranslation.retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiiInterface {
    @GET
    Call<ResponseBody> getAppStructure(@Url String url);
}
