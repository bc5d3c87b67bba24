/*
 * Empty DongtaiDetail subtype; its class alone identifies the item.
 */
package com.velretia.data.entity;

public class Loading extends DongtaiDetail{
}
