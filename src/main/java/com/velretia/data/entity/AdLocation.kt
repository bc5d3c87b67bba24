/*
 * Ad placement with an id, a name and its weighted channels.
 */
package com.velretia.data.entity

import java.io.Serializable

class AdLocation : Serializable {
    var name: String = ""
    var id: String = ""
    var channel: List<AdChannel>? = null
}
