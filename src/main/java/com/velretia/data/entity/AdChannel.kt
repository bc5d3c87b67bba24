/*
 * Serializable ad group made up of a weight, a name and its ads.
 */
package com.velretia.data.entity

import java.io.Serializable

class AdChannel : Serializable {
    var rate: Int = 0//比重
    var name: String = ""//频道名称
    var list: List<AdData>? = null//广告列表
}
