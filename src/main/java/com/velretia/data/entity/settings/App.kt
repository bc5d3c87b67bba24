package com.velretia.data.entity.settings

import java.io.Serializable

class App : Serializable {
    var data: Data = Data()

    /**
     * The newest version of the app.
     */
    class Data : Serializable {
        var internal_version: Int = 0
        var info: String = ""
        var app_url: String = ""
    }
}
