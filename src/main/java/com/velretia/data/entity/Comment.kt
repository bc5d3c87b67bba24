package com.velretia.data.entity

class Comment {
    var content: String? = null

    /**
     * In seconds.
     */
    var createTime: Long = 0
}
