/*
 * An empty type that declares no fields and no members.
 */
package com.velretia.data.entity

class Moka
