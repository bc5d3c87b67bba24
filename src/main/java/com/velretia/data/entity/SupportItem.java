/*
 * Empty DongtaiDetail subtype carrying no data; its class alone identifies it.
 */
package com.velretia.data.entity;

public class SupportItem extends DongtaiDetail{
}
