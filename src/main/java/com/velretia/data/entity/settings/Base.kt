/*
 * An empty settings type that declares no fields or members.
 */
package com.velretia.data.entity.settings

class Base
