/*
 * Integer ids for data-binding variables, which InnerBrLookup maps back to these names.
 */
package com.jpeng.demo;

public class BR {
  public static final int _all = 0;

  public static final int info = 1;

  public static final int isSelect = 2;

  public static final int model = 3;
}
