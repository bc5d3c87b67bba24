/*
 * Declares an empty class with only a no-argument constructor.
 */
package com.peltera.xiu;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
