package com.peltera.xiu.picture

/**
 * The media kinds the picker tells apart.
 */
object PictureMimeType {

    private const val TYPE_IMAGE = 1
    private const val TYPE_VIDEO = 2

    @JvmStatic
    fun ofVideo(): Int = TYPE_VIDEO

    /**
     * The kind of a mime type: ofVideo() for "video/...", else the image kind.
     */
    @JvmStatic
    fun isPictureType(pictureType: String?): Int =
        if (pictureType?.startsWith("video") == true) TYPE_VIDEO else TYPE_IMAGE
}
