/*
 * Gathers the app's broadcasts and screen navigation in one object. The broadcast methods build an
 * Intent from an action string plus extras and send it with sendBroadcast, skipping the send when
 * the context is null. The act methods build explicit intents to activity classes, adding extras
 * under the keys the target screens read. Two of them, actAllPicture and actSelectPicture, use
 * startActivityForResult with a caller-chosen request code. The two tag screens also record a
 * XwanLog event after launching.
 */
package com.peltera.xiu.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.peltera.xiu.TiktokBean
import com.peltera.xiu.picture.AllPictureActivity
import com.peltera.xiu.picture.SelectPictureActivity
import com.peltera.xiu.ui.activity.AboutActivity
import com.peltera.xiu.ui.activity.VideoCopyrightActivity
import com.peltera.xiu.ui.activity.management.ManagementActivity
import com.peltera.xiu.ui.activity.mycollect.MyCollectActivity
import com.peltera.xiu.ui.activity.mydynamic.MyDynamicActivity
import com.peltera.xiu.ui.activity.preview.PreviewActivity
import com.peltera.xiu.ui.activity.search.SearchActivity
import com.peltera.xiu.ui.activity.send.SendActivity
import com.peltera.xiu.ui.activity.tags.TagsActivity
import com.peltera.xiu.ui.activity.tagsdynamic.TagsDynamicActivity
import com.peltera.xiu.ui.activity.userinfo.UserInfoActivity
import com.peltera.xiu.ui.activity.userinfoupdate.UserInfoUpdateActivity
import com.peltera.xiu.ui.activity.videolist.VideoListActivity
import com.peltera.xiu.ui.activity.web.WebActivity
import com.velretia.data.entity.Clazz
import com.velretia.data.entity.DynamicItem
import java.util.ArrayList

object IntentUtils {

    /**
     * These action strings are var and are read at send time, so receivers must register for the
     * same current values.
     */
    var ACTION_SHOW_COMMENT = "action_show_comment"
    var ACTION_LIKE = "action_like"
    var ACTION_LOGIN_SUCCESS = "action_login_success"
    var ACTION_RE_LOGIN = "action_re_login"
    var ACTION_REFRESH_FOLLOW = "action_refresh_follow"

    /**
     * isFollow defaults to 0, and the extras are keyed "uid" and "isFollow" for receivers of
     * ACTION_REFRESH_FOLLOW.
     */
    fun broadcastFollow(
        context: Context?,
        uid: String,
        isFollow: Int = 0,
    ) {
        val intent = Intent(ACTION_REFRESH_FOLLOW)
        intent.putExtra("uid", uid)
        intent.putExtra("isFollow", isFollow)
        context?.sendBroadcast(intent)
    }

    fun broadcastLockPaperSuccess(context: Context?) {
        // This action is a literal string, not one of the constants above.
        val intent = Intent("broadcast_set_lock_paper_success")
        context?.sendBroadcast(intent)
    }


    fun broadcastReLogin(context: Context?) {
        val intent = Intent(ACTION_RE_LOGIN)
        context?.sendBroadcast(intent)
    }

    fun broadcastLogin(context: Context?) {
        val intent = Intent(ACTION_LOGIN_SUCCESS)
        context?.sendBroadcast(intent)
    }

    fun broadcastLike(context: Context?, id: String?, like: Int) {
        val intent = Intent(ACTION_LIKE)
        // id may be null and is then stored as a null extra, unlike actWeb which omits null
        // values.
        intent.putExtra("id", id)
        intent.putExtra("like", like)
        context?.sendBroadcast(intent)
    }


    /**
     * url and title are added only when non-null, so the receiver finds the key absent rather than
     * null.
     */
    fun actWeb(context: Context?, url: String?, title: String?) {
        val intent = Intent(context, WebActivity::class.java).apply {
            url?.let {
                putExtra("url", it)
            }
            title?.let {
                putExtra("title", it)
            }
        }
        context?.startActivity(intent)
    }

    fun actMyWorks(context: Context?) {
        val intent = Intent(context, MyDynamicActivity::class.java)
        context?.startActivity(intent)
    }

    fun actSearch(context: Context?) {
        val intent = Intent(context, SearchActivity::class.java)
        context?.startActivity(intent)
    }

    fun actUserInfo(context: Context?, uid: String) {
        val intent = Intent(context, UserInfoActivity::class.java)
        intent.putExtra("uid", uid)
        context?.startActivity(intent)
    }

    fun actUserInfoUpdate(context: Context?) {
        val intent = Intent(context, UserInfoUpdateActivity::class.java)
        context?.startActivity(intent)
    }

    fun actSend(context: Context?) {
        val intent = Intent(context, SendActivity::class.java)
        context?.startActivity(intent)
    }

    /**
     * Requires an Activity because the result is delivered to its onActivityResult under
     * requestCode.
     */
    fun actAllPicture(context: Activity?, requestCode: Int) {
        val intent = Intent(context, AllPictureActivity::class.java)
        context?.startActivityForResult(intent, requestCode)
    }

    fun actSelectPicture(context: Activity?, position: Int, requestCode: Int) {
        val intent = Intent(context, SelectPictureActivity::class.java).apply {
            // The position extra is passed through to SelectPictureActivity alongside the request
            // code.
            putExtra("position", position)
        }
        context?.startActivityForResult(intent, requestCode)
    }

    /**
     * type, position and nextPage are always put. tag, key and uid are put only when non-empty, so
     * their "" defaults leave the keys absent. Example: actVideoList(ctx, 2) carries only type=2,
     * position=0 and nextPage=1.
     */
    fun actVideoList(
        context: Context?,
        type: Int,
        tag: String? = "",
        key: String? = "",
        position: Int = 0,
        list: ArrayList<DynamicItem>? = null,
        nextPage: Int = 1,
        uid: String? = "",
    ) {
        val intent = Intent(context, VideoListActivity::class.java).apply {
            putExtra("type", type)
            if (!TextUtils.isEmpty(tag)) putExtra("tag", tag)
            if (!TextUtils.isEmpty(key)) putExtra("key", key)
            if (!TextUtils.isEmpty(uid)) putExtra("uid", uid)
            list?.let {
                // The whole list travels inside the intent as a Serializable ArrayList, so its
                // elements must be serializable and a large list enlarges the transaction.
                putExtra("list", it)
            }
            putExtra("position", position)
            putExtra("nextPage", nextPage)
        }
        context?.startActivity(intent)
    }

    fun actTagsDynamic(context: Context?, tag: String) {
        val intent = Intent(context, TagsDynamicActivity::class.java).apply {
            putExtra("tag", tag)
        }
        context?.startActivity(intent)
        // The click is logged on every call, after the launch request.
        XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_TAG)
    }

    fun actTags(context: Context?, clazz: String?, list: ArrayList<Clazz.Tag>? = null) {
        val intent = Intent(context, TagsActivity::class.java).apply {
            // clazz is put even when null, unlike list, which is added only when non-null.
            putExtra("clazz", clazz)
            list?.let {
                putExtra("list", it)
            }
        }
        context?.startActivity(intent)
        // The view-tag-list event is logged on every call, after the launch request.
        XwanLog.instance.log(XwanLog.LOG_ACTION_VIEW_TAG_LIST)
    }

    fun actAbout(context: Context?) {
        val intent = Intent(context, AboutActivity::class.java)
        context?.startActivity(intent)
    }

    fun actVideoCopyright(context: Context?, url: String?) {
        val intent = Intent(context, VideoCopyrightActivity::class.java).apply {
            url?.let {
                putExtra("url", it)
            }
        }
        context?.startActivity(intent)
    }

    fun actMyCollect(context: Context?) {
        val intent = Intent(context, MyCollectActivity::class.java)
        context?.startActivity(intent)
    }

    fun actPreview(context: Context?, tiktokBean: TiktokBean) {
        val intent = Intent(context, PreviewActivity::class.java).apply {
            // The whole TiktokBean is carried in the intent under the key "bean".
            putExtra("bean", tiktokBean)
        }
        context?.startActivity(intent)
    }

    fun actManagement(context: Context?) {
        val intent = Intent(context, ManagementActivity::class.java)
        context?.startActivity(intent)
    }

}
