/*
 * Wraps a single Dongtai, created empty until a value replaces it.
 */
package com.velretia.data.entity

class Dynamic {
    var dynamic: Dongtai = Dongtai()
}
