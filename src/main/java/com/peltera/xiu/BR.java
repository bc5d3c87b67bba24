/*
 * Holds fixed integer identifiers, numbered 0 to 4, one per name.
 */
package com.peltera.xiu;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int dialog = 2;

  public static final int privacyAgreement = 3;

  public static final int viewModel = 4;
}
