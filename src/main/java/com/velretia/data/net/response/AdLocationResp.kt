package com.velretia.data.net.response

import com.google.gson.annotations.SerializedName
import com.velretia.data.entity.AdLocation
import com.velretia.data.entity.PrivacyAgreement
import java.io.Serializable

class AdLocationResp : BaseResp(), Serializable {

    var data: List<AdLocation>? = null

    var download: Url? = null

    @SerializedName("html_url")
    var htmlUrl: HtmlUrl? = null

    class Url {
        var url: String? = null
    }

    class HtmlUrl {
        var copyright: Copyright? = null
    }

    class Copyright {
        var url: String? = null
        /**
         * If the JSON omits text, it stays an empty string, while url stays null.
         */
        var text: String? = ""
    }

    @SerializedName("privacyagreement")
    var privacyAgreement: PrivacyAgreement? = null

    @SerializedName("video_jili")
    var unlockControl: UnlockControl? = null

    class UnlockControl {
        @SerializedName("laidianxiu")
        var call: UnlockData? = null

        @SerializedName("lockscreen")
        var lockScreen: UnlockData? = null

        var wallpaper: UnlockData? = null
    }

    class UnlockData {
        var title: String? = null
        var text: String? = null
        var id: String? = null

        /**
         * This stays false when the key is absent.
         */
        var switch = false

    }

}
