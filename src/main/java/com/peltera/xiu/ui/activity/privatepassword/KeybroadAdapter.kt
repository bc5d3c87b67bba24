/*
 * Binds each keypad label string to the item_keybroad layout through the BR.data binding variable;
 * convert adds no per-item work.
 */
package com.peltera.xiu.ui.activity.privatepassword

import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.BaseViewHolder

class KeybroadAdapter : BaseBindingAdapter<String>(R.layout.item_keybroad, BR.data) {

    override fun convert(helper: BaseViewHolder, item: String, position: Int) {

    }

}
