/*
 * Holds a nickname, a head image, text content and a creation time.
 */
package com.velretia.data.entity

class Comment {
    var nickname: String? = null
    var head_img: String? = null
    var content: String? = null

    /**
     * In seconds.
     */
    var createTime: Long = 0
}
