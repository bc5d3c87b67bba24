/*
 * Retrofit service for model cards: create, fetch one card's detail, list a user's cards, delete,
 * upload an image, share, and attach updated measurements. Each method returns an RxJava
 * Observable that emits the parsed response object. The create, delete and attach calls take a
 * RequestBody the caller builds, so the caller chooses the payload encoding.
 */
package com.velretia.data.api;

import com.velretia.data.net.response.BaseResp;
import com.velretia.data.net.response.CreateMokaResp;
import com.velretia.data.net.response.MokaDetailResp;
import com.velretia.data.net.response.MokaListResp;
import com.velretia.data.net.response.ShareMokaResp;
import com.velretia.data.net.response.UploadMokaImageResp;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths are relative and resolve against the base URL of the Retrofit instance that creates this
 * interface; in the detail and list paths the id replaces the braced segment before the .json
 * suffix.
 */
public interface ModelCardApi {

    //制卡
    @POST("v1/modelcard/create")
    Observable<CreateMokaResp> createMoka(@Body RequestBody body);

    // 获取moka的详情
    @GET("v1/modelcard/detail/{mid}.json")
    Observable<MokaDetailResp> getMokaDetail(@Path("mid") String midr);

    //获取我的moka卡 列表
    @GET("v1/modelcard/user/{userId}.json")
    Observable<MokaListResp> getMokaList(@Path("userId") String userId);

    //删除卡片
    @POST("v1/modelcard/delete")
    Observable<BaseResp> deleteMoka(@Body RequestBody body);

    // 上传卡图片
    @Multipart
    @POST("v1/upload/image")
    Observable<UploadMokaImageResp> uploadMokaImage(@PartMap Map<String, RequestBody> params);

    //分享moka卡
    @GET("v1/modelcard/share")
    Observable<ShareMokaResp> shareMoka(@Query("mid") String mid);

    // 更新卡片三围，升级
    @POST("v1/modelcard/attach")
    Observable<BaseResp> uploadMokaAttach(@Body RequestBody body);
}
