package com.peltera.xiu.picture

import java.io.Serializable

/**
 * A media file of the device: its path, mime type (pictureType), duration in ms (videos) and
 * whether the picker has it checked.
 */
class LocalMedia(
    var path: String = "",
    var pictureType: String = "",
    var duration: Long = 0
) : Serializable {
    var isChecked: Boolean = false

    override fun toString(): String = "LocalMedia(path=$path, pictureType=$pictureType, duration=$duration)"
}
