package com.peltera.xiu.picture

/**
 * A folder of media: its name, the path of its first (newest) item and its items.
 */
class LocalMediaFolder(var name: String = "") {
    var firstImagePath: String = ""
    var images: MutableList<LocalMedia> = ArrayList()
}
