/*
 * Holds an integer video_direct and two nullable cover image url strings.
 */
package com.velretia.data.entity

class Dongtai {
    var video_direct: Int = 0
    var cover_img_url: String? = null
    var cover_img1_url: String? = null
}
