package com.velretia.data.entity

import java.io.Serializable

class User : Serializable {
    var id: String? = null
    var uuid: String? = null
    var nickname: String? = null

    /**
     * "男" or "女".
     */
    var gender: String? = null
    var head_img: String? = null
    var head_img_url: String? = null
    var vip: Int = 0

    /**
     * When the vip ends, in seconds.
     */
    var expire_time: Long = 0
    var token: String? = null
}
