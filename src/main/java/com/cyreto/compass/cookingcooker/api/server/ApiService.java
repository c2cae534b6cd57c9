/*
 * Retrofit interface with two POST calls to the same wzs-api/s/api/ path. Each returns the raw
 * response body as an RxJava Observable.
 */
package com.cyreto.compass.cookingcooker.api.server;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {

    /**
     * Every map entry is sent as a form-encoded body field.
     */
    @FormUrlEncoded
    @POST("wzs-api/s/api/")
    Observable<ResponseBody> post(@FieldMap Map<String, String> map);

    /**
     * Map entries go as URL query parameters, while the file travels as the single multipart part.
     */
    @Multipart
    @POST("wzs-api/s/api/")
    Observable<ResponseBody> uploadImageSingle(@QueryMap Map<String, String> map, @Part() MultipartBody.Part file);
}
