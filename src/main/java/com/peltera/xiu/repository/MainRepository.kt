/*
 * Exposes the remote MainApi endpoints as suspend functions. Each function builds its inputs (a
 * form body, a map of multipart parts or query options), calls the matching api method, and runs
 * executeResponse inside the safeRequest block inherited from BaseRepository. Callers therefore
 * get whatever safeRequest wraps the call in, rather than a raw response. The only state shared
 * between functions is the api instance, and they need no particular calling order.
 */
package com.peltera.xiu.repository

import android.text.TextUtils
import com.peltera.xiu.MyApplication
import com.velretia.data.utils.AESUtils
import com.telbedor.utils.LogUtils
import com.velretia.data.api.MainApi
import com.velretia.data.net.ResponseHandler
import com.velretia.data.net.RetrofitUtil
import com.velretia.data.net.response.LoginResp
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

class MainRepository : BaseRepository() {

    /**
     * The API client is created once per repository instance through RetrofitUtil.createApi, and
     * every request method in this class reuses it.
     */
    var api: MainApi = RetrofitUtil.createApi(MainApi::class.java)


    /**
     * TextUtils.isEmpty returns true for null as well as for an empty string, so each field is
     * added only when it has text, which also keeps the !! from ever seeing null. If both
     * arguments are left at their defaults, the form body goes out with no fields.
     */
    suspend fun myDetail(nickName: String? = "", gender: String? = "") = safeRequest {
        val builder = FormBody.Builder()
        if (!TextUtils.isEmpty(nickName))
            builder.add("nickname", nickName!!)
        if (!TextUtils.isEmpty(gender))
            builder.add("gender", gender!!)
        val body = builder.build()
        api.myDetail(body).executeResponse()
    }


    suspend fun uploadAvatar(file: File) = safeRequest {
        val map = HashMap<String, RequestBody>()

        val requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file)

        LogUtils.log("file = ${file.absolutePath}")

        // The key closes the part name's quote and appends a filename attribute. A part header
        // written as name="<key>" then reads name="head"; filename="photo.jpg" for a file named
        // photo.jpg.
        map["head\"; filename=\"${file.name}"] = requestBody

        api.uploadAvatar(map).executeResponse()
    }

    suspend fun uploadSource(
        filePath: String,
        title: String,
        isCover: Boolean = false,
        thumbUrl: String? = ""
    ) = safeRequest {
        val file = File(filePath)
        val map = HashMap<String, RequestBody>()
        // The isCover flag chooses both the media type here and the "type" field below: true sends
        // image/jpeg with type "cover", and false sends video/mp4 with type "video".
        val requestBody = RequestBody.create(
            MediaType.parse(if (isCover) "image/jpeg" else "video/mp4"),
            File(filePath)
        )

        LogUtils.log("file = ${filePath}")

        // the part name carries the file name for the multipart upload
        map["file_data\"; filename=\"${file.name}"] = requestBody
        LogUtils.log("file_data\"; filename=\"${file.name}")

        map["title"] = RequestBody.create(MediaType.parse("text/plain"), title)
        map["type"] =
            RequestBody.create(MediaType.parse("text/plain"), if (isCover) "cover" else "video")
        // The cover field is sent only when thumbUrl has text, so both null and "" leave it out.
        if (!TextUtils.isEmpty(thumbUrl)) {
            map["cover"] = RequestBody.create(MediaType.parse("text/plain"), thumbUrl)
        }
        LogUtils.log("file = ${file.absolutePath} title = $title isCover = $isCover thumbUrl = $thumbUrl")

        api.uploadSource(map).executeResponse()
    }

    suspend fun myWorks(page: Int) = safeRequest {
        api.myWorks(page).executeResponse()
    }

    suspend fun adList() = safeRequest {
        api.adList().executeResponse()
    }

    suspend fun log() = safeRequest {
        // The log endpoint is always called with an empty parameter map.
        api.log(hashMapOf()).executeResponse()
    }


    suspend fun searchKeyList() = safeRequest {
        api.searchKeyList().executeResponse()
    }

    suspend fun userLikeList(uid: String, page: Int) = safeRequest {
        api.userLikeList(uid, page).executeResponse()
    }

    suspend fun userDynamicList(uid: String, page: Int) = safeRequest {
        api.userDynamicList(uid, page).executeResponse()
    }

    suspend fun supportList(nextPage: Int = 1) = safeRequest {
        api.supportList(nextPage).executeResponse()
    }

    suspend fun settings(channel: String = MyApplication.channelid) = safeRequest {
        api.settings().executeResponse()
    }

    suspend fun login(phoneId: String, channelId: String): ResponseHandler<LoginResp> {
        // The phone id is encrypted with AESUtils before it is put in the form. The form body is
        // built before the safeRequest block starts, and the "ch" field is left out when channelId
        // is empty.
        val builder = FormBody.Builder().add("phoneid", AESUtils.encrypt(phoneId))
        if (!TextUtils.isEmpty(channelId))
            builder.add("ch", channelId)
        val body = builder.build()
        return safeRequest {
            api.loginRes(body).executeResponse()
        }
    }

    suspend fun videoList(tag: String = "", key: String = "", page: Int) = safeRequest {
        // The tag takes priority over the key. With tag="a", key="b" and page=2, the options are
        // {tag=a, page=2}. With both empty, only page is sent. The page is always included, as a
        // string.
        val options: HashMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(tag))
            options.put("tag", tag)
        else if (!TextUtils.isEmpty(key))
            options.put("key", key)
        options.put("page", page.toString())

        api.videoList(options).executeResponse()
    }

    suspend fun rankList(page: Int = 1) = safeRequest {
        api.rankList(page).executeResponse()
    }

    suspend fun clazzList() = safeRequest {
        api.clazzList().executeResponse()
    }

    suspend fun clazzListWelcome() = safeRequest {
        api.clazzListWelcome().executeResponse()
    }

    suspend fun selectTags(tag: String) = safeRequest {
        api.selectTags(tag).executeResponse()
    }

    suspend fun tagList(clazz: String, page: Int = 1) = safeRequest {
        api.tagList(clazz, page).executeResponse()
    }

    suspend fun likeDynamic(dynamicId: String) = safeRequest {
        // Liking and disliking use the same likeDynamic endpoint and differ only in the action
        // field: "add" here and "del" in dislikeDynamic.
        val body = FormBody.Builder().add("action", "add").add("dynamicId", dynamicId).build()
        api.likeDynamic(body).executeResponse()
    }

    suspend fun dislikeDynamic(dynamicId: String) = safeRequest {
        val body = FormBody.Builder().add("action", "del").add("dynamicId", dynamicId).build()
        api.likeDynamic(body).executeResponse()
    }

    suspend fun likeList() = safeRequest {
        api.likeList().executeResponse()
    }

    /**
     * This overload pages with a lastKey string instead of the tag/key/page options above.
     */
    suspend fun videoList(lastKey: String) = safeRequest {
        api.videoList(lastKey).executeResponse()
    }

    suspend fun followList(lastKey: String) = safeRequest {
        api.followList(lastKey).executeResponse()
    }

    suspend fun channelsImage() = safeRequest {
        // channelsImage passes "1" and channelsVideo passes "2" to the same getChannels endpoint.
        api.getChannels("1").executeResponse()
    }

    suspend fun channelsVideo() = safeRequest {
        api.getChannels("2").executeResponse()
    }

    suspend fun hotModels() = safeRequest {
        api.getHotModels().executeResponse()
    }

    suspend fun newModels() = safeRequest {
        api.getNewModels(1).executeResponse()
    }

    suspend fun sendComment(id: String, content: String) = safeRequest {
        // The target id is sent as the "did" field, together with the comment text.
        val body = FormBody.Builder().add("did", id)
            .add("content", content).build()
        api.sendComment(body).executeResponse()
    }

    suspend fun commentList(id: String) = safeRequest {
        api.commentList(id).executeResponse()
    }

    suspend fun loadMoreComment(url: String) = safeRequest {
        api.loadMoreComment(url).executeResponse()
    }

    suspend fun modelDetail(uid: String) = safeRequest {
        api.modelDetail(uid).executeResponse()
    }

    suspend fun userInfo(uid: String) = safeRequest {
        api.userInfo(uid).executeResponse()
    }

    suspend fun followUserList() = safeRequest {
        api.followUserList().executeResponse()
    }

    /**
     * This overload pages by lastKey rather than by page number, and istaotu is passed through
     * unchanged.
     */
    suspend fun userDynamicList(uid: String, lastKey: String, istaotu: Int) = safeRequest {
        api.userDynamicList(uid, lastKey, istaotu).executeResponse()
    }

    suspend fun followOn(uid: String) = safeRequest {
        // Both followOn and followOff send the target uid as the "fid" form field and differ only
        // in the endpoint they call.
        val body = FormBody.Builder().add("fid", uid).build()
        api.followOn(body).executeResponse()
    }

    suspend fun followOff(uid: String) = safeRequest {
        val body = FormBody.Builder().add("fid", uid).build()
        api.followOff(body).executeResponse()
    }

    suspend fun myCommentList() = safeRequest {
        api.myCommentList().executeResponse()
    }

    suspend fun loadMoreMyComment(url: String) = safeRequest {
        api.loadMoreMyComment(url).executeResponse()
    }

    suspend fun integral() = safeRequest {
        api.integral().executeResponse()
    }

    suspend fun share() = safeRequest {
        api.share().executeResponse()
    }

    suspend fun dynamicList(tagid: String, lastKey: String, area: String) = safeRequest {
        // All three arguments are passed to dynamicList as given, with no empty-value filtering,
        // unlike videoList.
        api.dynamicList(tagid, lastKey, area).executeResponse()
    }


}
