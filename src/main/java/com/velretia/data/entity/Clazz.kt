package com.velretia.data.entity

import java.io.Serializable

/**
 * A category, with its image and its tags.
 */
class Clazz : Serializable {
    var clazz: String = ""
    var img: String = ""
    var tags: List<Tag> = ArrayList()

    inner class Tag : Serializable {
        var tag: String = ""
    }
}
