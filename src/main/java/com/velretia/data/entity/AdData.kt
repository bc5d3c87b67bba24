/*
 * Ad record mapped by Gson. @SerializedName maps the snake_case JSON keys onto camelCase
 * properties. Every property has an initializer, so the class has a no-arg constructor, and the
 * defaults remain for keys missing from the JSON.
 */
package com.velretia.data.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AdData : Serializable {

    var id: String = ""
    @SerializedName("ad_space_id")
    var spaceId: String = ""
    @SerializedName("channel_name")
    var channelName: String = ""
    var name: String = ""
    @SerializedName("code_id")
    var codeId: String = ""
    var resource: String = ""
    var link: String = ""
    var title: String = ""
    @SerializedName("idea_desc")
    var desc: String = ""
    var icon: String = ""
    var star: String = ""
    @SerializedName("play_time")
    var playTime: String = ""
    @SerializedName("btn_text")
    var btnText: String = ""
    var type: Int = 0//1 穿山甲广点通其它，2 腾讯广告 3 广告主广告
    @SerializedName("score_number")
    var score: String = ""

    @SerializedName("banner_position")
    var bannerPosition: Int = 0
    @SerializedName("exists_close_btn")
    var existsCloseBtn: Int = 0

    /**
     * Read from the outside_station key and kept as a string, unlike the integer flags above it.
     */
    @SerializedName("outside_station")
    var jumpType:String = ""

}
