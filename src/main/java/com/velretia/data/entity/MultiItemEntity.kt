/*
 * Contract for list items that report an integer view type.
 */
package com.velretia.data.entity

interface MultiItemEntity {

    val itemType:Int
}
