/*
 * User profile mapped by Gson, with every field nullable. Computed properties below turn the
 * counts and follow state into display text.
 */
package com.velretia.data.entity

import com.google.gson.annotations.SerializedName

class UserInfo {
    @SerializedName("uuid")
    var uuid: String? = null//  唯一编号
    @SerializedName("phoneid")
    var phoneId: String? = null//  手机号
    @SerializedName("_id")
    var id: String? = null
    @SerializedName("wxopenid")
    var wxOpenid: String? = null//  微信ID
    @SerializedName("unionid")
    var unionId: String? = null
    @SerializedName("nickname")
    var nickName: String? = null//微信名
    @SerializedName("head_img")
    var avatar: String? = null//头像
    @SerializedName("ctime")
    var ctime: Long? = 0 //注册时间
    @SerializedName("last_login_time")
    var lastLoginTime: Long? = 0

    @SerializedName("follow_num")
    var followNum: Long? = 0
    @SerializedName("like_num")
    var likeNum: Long? = 0
    @SerializedName("fans_num")
    var fansNum: Long? = 0
    @SerializedName("isfollow")
    var isFollow: Int? = 0
    @SerializedName("isblack")
    var isBlack: Int?=0
    @SerializedName("userid")
    var userId: String?=""

    /**
     * Kotlin's toString on a nullable Long never returns null, so these strings are always
     * non-null. For example, 12 gives "12".
     */
    val likeNumStr: String
        get() = likeNum.toString()

    val followNumStr: String
        get() = followNum.toString()

    val fansNumStr: String
        get() = fansNum.toString()

    /**
     * The plus sign stays in the output, e.g. a uuid of abc gives "UID:+abc".
     */
    val uidStr: String
        get() = "UID:+$uuid"

    /**
     * Only a value of exactly 1 counts as followed. A value of 0, null or any other number shows
     * the follow label.
     */
    val followStr: String
        get() = if (isFollow == 1) "取消关注" else "+关注"
}
