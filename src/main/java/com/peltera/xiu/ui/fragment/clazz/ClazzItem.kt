/*
 * One row of the category list: its category and the tags loaded for it later.
 */
package com.peltera.xiu.ui.fragment.clazz

import com.velretia.data.entity.Clazz

class ClazzItem {
    var clazz: Clazz? = null
    var list = mutableListOf<Clazz.Tag>()
}
