/*
 * An empty settings type: it declares no fields or members.
 */
package com.velretia.data.entity.settings

class Tpl
