package com.google.b.b;

import com.google.common.cache.Cache;

/**
 * Stands for Guava's Cache under its shrunk name; hands each call on to a Guava cache.
 */
public final class d {
  private final Cache<Object, Object> cache;

  d(Cache<Object, Object> cache) {
    this.cache = cache;
  }

  /** getIfPresent */
  public Object a(Object key) {
    return cache.getIfPresent(key);
  }

  /** put */
  public void a(Object key, Object value) {
    cache.put(key, value);
  }

  /** invalidate */
  public void b(Object key) {
    cache.invalidate(key);
  }
}
