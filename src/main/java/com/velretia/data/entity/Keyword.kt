/*
 * Holds one keyword string, empty until it is set.
 */
package com.velretia.data.entity

class Keyword {
    var keyword: String = ""
}
