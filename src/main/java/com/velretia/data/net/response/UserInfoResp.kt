/*
 * Maps the reply's JSON data object to userInfo, alongside BaseResp's fields.
 */
package com.velretia.data.net.response

import com.google.gson.annotations.SerializedName
import com.velretia.data.entity.UserInfo

class UserInfoResp : BaseResp() {

    @SerializedName("data")
    var userInfo: UserInfo? = null
}
