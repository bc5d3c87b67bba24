/*
 * Gson model holding a title, body text, two button labels and two nested documents, each with
 * text and a url.
 */
package com.velretia.data.entity

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

class PrivacyAgreement {
    var title: String? = ""
    var content: String? = ""
    @SerializedName("left-button")
    var leftButton: String? = ""
    @SerializedName("right-button")
    var rightButton: String? = ""
    @SerializedName("privaceagreement") // 隐私政策
    var privacyAgreement: HtmlContent? = null
    @SerializedName("registagreement") // 注册协议
    var registerAgreement: HtmlContent? = null

    // 内容中的转义换行 "\n" 替换为真实换行
    val contentStr: String
        get() {
            // isEmpty treats both null and empty as empty, so the !! below cannot throw.
            if (TextUtils.isEmpty(content)) {
                return ""
            }
            // Replaces the two-character sequence backslash plus n with a real newline, e.g.
            // "a\\nb" becomes "a", a line break, then "b".
            return content!!.replace("\\n", "\n")
        }

    class HtmlContent {
        var text: String? = ""
        var url: String? = ""
    }
}
