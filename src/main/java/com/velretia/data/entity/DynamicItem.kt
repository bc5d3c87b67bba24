package com.velretia.data.entity

import java.io.Serializable
import java.text.DecimalFormat

/**
 * A video of a list; type "ad" marks an ad, whose fields follow.
 */
class DynamicItem : Serializable {
    var id: String = ""
    var title: String = ""
    var video: String = ""
    var thumbs: String = ""
    var username: String = ""
    var headImg: String = ""

    @get:JvmName("getIsSupport")
    var isSupport: Int = 0
    var likes: Int = 0
    var tags: List<String>? = null
    var type: String = ""
    var userId: String = ""

    @get:JvmName("getIsFollow")
    var isFollow: Int = 0
    var channelName: String = ""
    var codeId: String = ""
    var adResource: String = ""
    var adAppName: String = ""
    var adBtnText: String = ""
    var adDesc: String = ""
    var adLink: String = ""
    var adLogo: String = ""
    var adBtnColor: String = ""
    var adBtnTextColor: String = ""
    var adJumpType: String = ""
    var ctime: Long = 0

    /**
     * The likes as shown: above 10000 in ten-thousands, e.g. 15000 -> "1.50w".
     */
    val likesW: String
        get() = if (likes > 10000) DecimalFormat("0.00").format(likes / 10000.0) + "w" else likes.toString()
}
