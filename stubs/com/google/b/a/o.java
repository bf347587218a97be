package com.google.b.a;

import com.google.common.base.Strings;

/**
 * Stands for Guava's Strings under its shrunk name; hands each call on to Guava.
 */
public final class o {
  private o() {}

  /** nullToEmpty */
  public static String a(String string) {
    return Strings.nullToEmpty(string);
  }

  /** isNullOrEmpty */
  public static boolean b(String string) {
    return Strings.isNullOrEmpty(string);
  }
}
