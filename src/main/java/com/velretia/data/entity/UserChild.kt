/*
 * An empty type: it declares no fields and no members.
 */
package com.velretia.data.entity

class UserChild
