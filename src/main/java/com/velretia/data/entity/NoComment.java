/*
 * Empty DongtaiDetail subtype with no fields; its class alone identifies it.
 */
package com.velretia.data.entity;

public class NoComment extends DongtaiDetail{
}
