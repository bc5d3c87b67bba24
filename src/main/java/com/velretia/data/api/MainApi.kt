/*
 * Declares the app's HTTP endpoints as Retrofit suspend functions, and each one returns a response
 * type built from the body by the converter. Relative paths resolve against the Retrofit
 * instance's base URL. Absolute URLs in an annotation skip that base, so one interface reaches
 * several hosts. Paging comes in three forms: an integer page query, a lastkey value carried over
 * from the previous page as a path or query value, and @Url methods that take a complete next-page
 * address. Writes send a prebuilt RequestBody with @Body, or send multipart parts through
 * @PartMap.
 */
package com.velretia.data.api

import com.velretia.data.net.response.ADResp
import com.velretia.data.net.response.AdLocationResp
import com.velretia.data.net.response.BaseResp
import com.velretia.data.net.response.ChannelResp
import com.velretia.data.net.response.ClazzListResp
import com.velretia.data.net.response.CommentListResp
import com.velretia.data.net.response.DongtaiListResp
import com.velretia.data.net.response.DynamicListResp
import com.velretia.data.net.response.IntegralInfoResp
import com.velretia.data.net.response.KeywordListResp
import com.velretia.data.net.response.LoginResp
import com.velretia.data.net.response.ModelDetailResp
import com.velretia.data.net.response.ModelListResp
import com.velretia.data.net.response.SendWorksResp
import com.velretia.data.net.response.SettingsResp
import com.velretia.data.net.response.ShareResp
import com.velretia.data.net.response.TagListResp
import com.velretia.data.net.response.UploadAvatarResp
import com.velretia.data.net.response.UserInfoResp
import com.velretia.data.net.response.VideoListResp

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface MainApi {


    /**
     * 标签列表,首页用
     *
     * 分类列表 根据类型
     */
    @GET("sort/hotTagList")
    suspend fun clazzListWelcome(): ClazzListResp

    /**
     * 独家爆款
     */
    @GET("https://content.sample.example/v2/Dynamic/getlist_user?type=1&top=1&domain=11")
    suspend fun getHotModels(): ModelListResp

    /**
     * 最新模型
     */
    @GET("https://content.sample.example/v2/Dynamic/getlist_user?type=2&domain=11")
    suspend fun getNewModels(
        @Query("page")
        page: Int
    ): ModelListResp

    /**
     * 模型详情
     */
    @GET("models/detail/{uid}.json")
    suspend fun modelDetail(
        @Path("uid")
        uid: String
    ): ModelDetailResp


    /**
     * 排行榜列表
     *
     * @param page 页数
     */
    @GET("Wall/rank_list")
    suspend fun rankList(@Query("page") page: Int): VideoListResp

    /**
     * 首页获取点赞标签列表
     *
     * @param tags 选中的标签
     */
    @GET("wall/up_like")
    suspend fun selectTags(@Query("tag") tags: String): BaseResp


    /**
     * 以下是我的=======
     */
    /**
     * 我的首页信息
     *
     * @param page 页数
     */
    @GET("my/my_source")
    suspend fun myWorks(@Query("page") page: Int): VideoListResp


    /**
     * 点赞列表
     *
     */
    @GET("wall/sup_list")
    suspend fun supportList(@Query("page") page: Int): VideoListResp

    /**
     * 用户点赞列表
     *
     * @param uid 用户id
     */
    @GET("wall/usersup_list")
    suspend fun userLikeList(@Query("uid") uid: String, @Query("page") page: Int): VideoListResp

    /**
     * 关注用户的作品列表
     */
    @GET("wall/video_list")
    suspend fun userDynamicList(@Query("uid") uid: String, @Query("page") page: Int): VideoListResp

    /**
     * 个人中心-我关注的用户列表
     */
    @POST("wall/follow_list")
    suspend fun followUserList(): BaseResp

    /**
     * 获取用户信息
     * @param uid 用户id
     */
    @GET("my/get_other_detail")
    suspend fun userInfo(@Query("uid") uid: String): UserInfoResp

    /**
     * 分类列表 根据类型
     */
    @GET("Wall/class_list")
    suspend fun clazzList(): ClazzListResp

    /**
     * 根据分类id获取二级分类
     */
    @GET("Wall/tag_list")
    suspend fun tagList(@Query("class") clazz: String, @Query("page") page: Int): TagListResp


    /**
     * 用户上传头像
     *
     * @param map 参数
     */
    @Multipart
    @POST("my/upload_head")
    suspend fun uploadAvatar(@PartMap map: Map<String, @JvmSuppressWildcards RequestBody>): UploadAvatarResp

    /**
     * 用户设置信息
     *
     * @param body 参数
     */
    @POST("my/detail")
    suspend fun myDetail(@Body body: RequestBody): LoginResp

    /**
     * 登录注册
     */
    @POST("login/login")
    suspend fun loginRes(@Body body: RequestBody): LoginResp


    /**
     * 上传作品
     *
     * @param map 参数
     */
    @Multipart
    @POST("my/upload_source")
    suspend fun uploadSource(@PartMap map: Map<String, @JvmSuppressWildcards RequestBody>): SendWorksResp

    /**
     * 关注
     *
     * @param body 参数
     */
    @POST("follow/on")
    suspend fun followOn(@Body body: RequestBody): BaseResp

    /**
     * @param body 参数
     *
     * 取消关注
     */
    @POST("follow/off")
    suspend fun followOff(@Body body: RequestBody): BaseResp

    /**
     * 点赞
     */
    @POST("https://content.sample.example/v2/dynamic/support")
    suspend fun likeDynamic(@Body body: RequestBody): BaseResp


    /**
     * 获取关键词列表
     */
    @GET("wall/search_key_list")
    suspend fun searchKeyList(): KeywordListResp


    /**
     * 日志记录上报
     */
    @GET("log/save")
    suspend fun log(@QueryMap params: Map<String, String>): BaseResp


    /**
     * 程序设置
     */
    @GET("app/settings?os=android")
    suspend fun settings(): SettingsResp

    /**
     * 动态页，关注tab
     * @param area 地区 int 北部 1 南部 0
     */
    @GET("https://content.sample.example/v2/Dynamic/getlist_tag?domain=11")
    suspend fun getChannels(@Query("area") area: String): ChannelResp

    /**
     *动态页，子项列表：达人，同城
     *达人 lastkey：x1：初始值 xx：上一页最后一条数据的id
     */
    @GET("dynamictag/{tagid}/{lastkey}.json?domain=11")
    suspend fun dynamicList(
        @Path("tagid") tagid: String,
        @Path("lastkey") lastkey: String,
        @Query("area") area: String
    ): DongtaiListResp


    /**
     * 动态页，首页点击的那个作品的那个达人的所有动态
     * userid 达人id lastkey x1：初始值 xx：上一页最后一条数据的id
     */
    @GET("dynamic/user/{userId}/{lastkey}.json")
    suspend fun userDynamicList(
        @Path("userId") userId: String,
        @Path("lastkey") lastkey: String,
        @Query("istaotu") istaotu:Int
    ): DongtaiListResp

    /**
     * 动态，关注
     */
    @GET("dynamic/index_follow")
    suspend fun followList(@Query("lastkey") lastkey: String): DongtaiListResp


    /**
     * 标签或关键词的视频列表
     *
     * @param options tag 或 key，page 页数
     */
    @GET("wall/search_list")
    suspend fun videoList(@QueryMap options: Map<String, String>): VideoListResp

    /**
     *作品，动态
     * lastkey：x1：初始值 xx：上一页最后一条数据的id
     */
    @GET("Wall/list_new")
    suspend fun videoList(@Query("lastkey") lastkey: String): DongtaiListResp

    /**
     * 动态评论列表
     * @param id 动态id ？
     */
    @GET("https://content.sample.example/v2/comment/{id}/0.json")
    suspend fun commentList(@Path("id") id: String): CommentListResp

    /**
     * 评论分页加载
     */
    @GET
    suspend fun loadMoreComment(@Url url: String): CommentListResp

    /**
     * 充值货币 商品价格列表
     */
    @GET("https://content.sample.example/v2/my/info")
    suspend fun integral(): IntegralInfoResp

    /**
     * 发评论
     */
    @POST("https://content.sample.example/v2/comment/add")
    suspend fun sendComment(@Body body: RequestBody): BaseResp


    /**
     * 获取分享相关信息，分享标题和url
     */
    @GET("https://content.sample.example/app/share")
    suspend fun share(): ShareResp

    /**
     * 我的点赞列表
     */
    @GET("https://content.sample.example/v2/my/sup_list/0.json")
    suspend fun likeList(): DynamicListResp

    /**
     * 我的，点赞列表分页加载
     */
    @GET
    suspend fun loadMoreMyComment(@Url url: String): DynamicListResp

    /**
     * 我的，我的评论列表
     */
    @GET("https://content.sample.example/v2/my/comment_list/0.json")
    suspend fun myCommentList(): DynamicListResp

    /**
     * 广告
     */
    @GET("https://content.sample.example/app/abc_doutuan?domain=11")
    suspend fun addList(@Query("ch") ch: String): ADResp

    /**
     * 穿山甲信息流广告
     */
    @GET("https://ads.sample.example/ad/get_list")
    suspend fun adList(): AdLocationResp

    /**
     * 穿山甲广告位置点击事件
     */
    @GET("https://ads.sample.example/ad/ad_add ")
    suspend fun adClick(@QueryMap params: Map<String, String>): BaseResp
}
