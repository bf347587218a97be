package com.google.b.b;

import com.google.common.cache.CacheBuilder;

/**
 * Stands for Guava's CacheBuilder under its shrunk name; hands each call on to Guava.
 */
public final class e {
  private final CacheBuilder<Object, Object> builder;

  private e(CacheBuilder<Object, Object> builder) {
    this.builder = builder;
  }

  /** newBuilder */
  public static e a() {
    return new e(CacheBuilder.newBuilder());
  }

  /** softValues */
  public e i() {
    builder.softValues();
    return this;
  }

  /** build */
  public d p() {
    return new d(builder.build());
  }
}
