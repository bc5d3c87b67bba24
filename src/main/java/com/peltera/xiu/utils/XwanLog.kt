/*
 * Sends user-action analytics events and ad clicks to the backend through MainApi, wrapping each
 * call in the inherited safeRequest and executeResponse helpers. Each request runs in a
 * GlobalScope coroutine, so callers never wait for it. Parameters are built as a string map from a
 * LogAction constant plus optional video or ExtraData fields. The video overload also records,
 * before sending, the last video chosen as wallpaper, lock screen or call show in MyApplication.
 * Optional CallBack results are delivered on the main dispatcher.
 */
package com.peltera.xiu.utils

import com.peltera.xiu.MyApplication
import com.peltera.xiu.TiktokBean
import com.peltera.xiu.repository.BaseRepository
import com.velretia.data.api.MainApi
import com.velretia.data.net.RetrofitUtil
import com.velretia.data.net.ResponseHandler
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class XwanLog :BaseRepository(){
    companion object {
        /**
         * Shared instance built when the companion loads; each construction also builds its own
         * api.
         */
        var instance:XwanLog = XwanLog();

        val LOG_ACTION_VIEW_VIDEO = LogAction("view", "viewVideo") //视频列表点击播放
        val LOG_ACTION_VIEW_TAG_LIST = LogAction("view", "viewTagList") //标签详情点击播放
        val LOG_ACTION_VIEW_USER_HOME = LogAction("view", "viewUserHome") //用户主页点击播放

        val LOG_ACTION_CLICK_TAG = LogAction("click", "clickTag") //点击标签
        val LOG_ACTION_CLICK_LIKE = LogAction("click", "clickLike") // 点赞
        val LOG_ACTION_CLICK_LIKE_CANCEL = LogAction("click", "cancleClickLike") //取消点赞
        val LOG_ACTION_CLICK_SHARE = LogAction("click", "clickShare") //点击分享
        val LOG_ACTION_CLICK_SET_WALLPAPER = LogAction("click", "clickSetWallPaper") //点击设为壁纸
        val LOG_ACTION_CLICK_SET_LOCK_PAPER = LogAction("click", "clickSetLockPaper") //点击设为锁屏壁纸
        val LOG_ACTION_CLICK_SET_PHONE_SHOW = LogAction("click", "clickSetPhoneShow") //点击设为来电秀
        val LOG_ACTION_CLICK_PREVIEW = LogAction("click", "clickPreview") //点击预览
        val LOG_ACTION_CLICK_USER_AVATAR = LogAction("click", "clickUserAvatar") // 点击用户头像

        val LOG_ACTION_SET_WALLPAPER_SUCCESS = LogAction("set", "setWallPaperSuccess") //设置壁纸成功
        val LOG_ACTION_SET_LOCK_PAPER_SUCCESS = LogAction("set", "setLockPaperSuccess") //设置锁屏成功
        val LOG_ACTION_SET_PHONE_SHOW_SUCCESS = LogAction("set", "setPhoneShowSuccess") //设置来电屏成功
        val LOG_ACTION_CLICK_FOLLOW = LogAction("click", "clickFollow") //点击关注
        val LOG_ACTION_CLICK_FOLLOW_CANCEL = LogAction("click", "cancleClickFollow") //取消点击关注
        val LOG_ACTION_CLICK_BLACK = LogAction("click", "clickBlack") //点击拉黑
        val LOG_ACTION_CLICK_BLACK_CANCEL = LogAction("click", "cancleClickBlack") //取消点击拉黑
        val LOG_ACTION_SET_REPORT = LogAction("set", "setReport") //举报
    }



    var api:MainApi;
    init {
        api = RetrofitUtil.createApi(MainApi::class.java);
    }

    /**
     * The MyApplication updates below run on the calling thread before the coroutine starts, so
     * they hold even if the request later fails.
     */
    fun log(action: LogAction, dynamic: TiktokBean, extra: ExtraData?=null, callBack: CallBack?=null) {
        // LogAction is not a data class, so == compares identity: only the companion constant
        // matches, not a new LogAction("click", "clickSetWallPaper").
        if (action == LOG_ACTION_CLICK_SET_WALLPAPER) {
            MyApplication.lastWallpaperData = dynamic;
        }

        if (action == LOG_ACTION_CLICK_SET_LOCK_PAPER) {
            MyApplication.lastLockScreenData = dynamic;
        }

        if (action == LOG_ACTION_CLICK_SET_PHONE_SHOW) {
            MyApplication.lastCallData = dynamic;
        }



        GlobalScope.launch {
            val params =  HashMap<String,String>()
            params["actionVal"] = action.value ?: "";
            params["actionType"] = action.type ?: "";
            // Epoch milliseconds taken when the coroutine runs, not when log was called.
            params["actionTime"] = Date().time.toString();
            // Null video fields are left out of the map rather than sent as empty strings.
            dynamic.title?.let { params["videoTitle"] = it };
            dynamic.id?.let { params["videoId"] = it };
            dynamic.tagsString?.let { params["videoTag"] = it };
            dynamic.authorId?.let { params["userId"] = it };
            // With ExtraData built by default, this sends "0".
            extra?.let { params["videoBcTime"] = it.videoBcTime.toString() };

            // Any result other than ResponseHandler.Success, including a caught failure, leads to
            // fail().
            val result = safeRequest {
                executeResponse(api.log(params));
            };

            // Child coroutine that moves only the callback onto the main thread; the request
            // itself ran on GlobalScope's default dispatcher.
            launch (Dispatchers.Main){
                callBack?.let {
                    if (result is ResponseHandler.Success) {
                        callBack.success();
                    } else {
                        callBack.fail();
                    }
                }
            }
        }
    }


    /**
     * Fire-and-forget variant that sends only action type, value and time and ignores the result.
     */
    fun log(action: LogAction){
        GlobalScope.launch() {
            val params =  HashMap<String,String>()
            params["actionVal"] = action.value ?: "";
            params["actionType"] = action.type ?: "";
            params["actionTime"] = Date().time.toString();
            safeRequest {
                executeResponse(api.log(params));
            };
        }

    }


    fun log(action: LogAction, extra: ExtraData?, callBack: CallBack?=null) {

        // This whole coroutine, request included, is started on the main dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            val params =  HashMap<String,String>()
            params["actionVal"] = action.value ?: "";
            params["actionType"] = action.type ?: "";
            params["actionTime"] = Date().time.toString();
            // The uid default is "", so a default ExtraData sends userId as an empty string; only
            // an explicit null omits it.
            extra?.uid?.let { params["userId"] = it };
            // Added whenever extra is present, empty by default.
            extra?.let { params["actionText"] = it.reportContent  };

            val result = safeRequest {
                executeResponse(api.log(params));
            };
            callBack?.let {
                if (result is ResponseHandler.Success) {
                    callBack.success();
                } else {
                    callBack.fail();
                }
            }

        }
    }

    /**
     * Reports an ad click keyed as aid; the outcome is discarded.
     */
    fun adClick(id:String) {
        GlobalScope.launch{
            val params =  HashMap<String,String>()
            params["aid"] = id;
            safeRequest {
                executeResponse(api.adClick(params));
            };
        }
    }


    class LogAction(public var type: String, public var value: String) {


    }

    /**
     * videoBcTime is read only by the video overload, while uid and reportContent are read only by
     * the overload without a video.
     */
    class ExtraData(public var videoBcTime: Long = 0, public var uid:String? = "",public var reportContent:String = "") {

    }

    /**
     * Both callback overloads call exactly one of these, on the main dispatcher.
     */
    interface CallBack{
        fun success()
        fun fail()
    }
}
