/*
 * Declares an empty class with no members or supertype.
 */
package com.peltera.xiu.ui.activity.modellist

class AllModelAdapter
