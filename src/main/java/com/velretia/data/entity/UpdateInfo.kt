/*
 * Gson model of a published app build and its download address.
 */
package com.velretia.data.entity

class UpdateInfo {
    var id: String = ""
    var version: String = "" //外部版本号
    /**
     * Display form of the version, e.g. version "1.2" gives "V1.2".
     */
    val versionV: String
        get() = "V$version"
    var internal_version: Int = 0 //内部版本号
    var upload_time: String = ""
    var system: String = "1" //1 安卓 2 IOS
    var info: String = "" //更新数据
    var ch: String = ""//渠道
    var app_url: String = ""//下载地址
    var filesize: String = ""
}
