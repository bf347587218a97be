package com.google.b.e.a;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * Stands for Guava's AbstractFuture under its shrunk name; hands each call on to Guava.
 */
public abstract class a extends AbstractFuture<Object> {
  /** set */
  public boolean a(Object value) {
    return set(value);
  }

  /** setException */
  public boolean a(Throwable throwable) {
    return setException(throwable);
  }
}
