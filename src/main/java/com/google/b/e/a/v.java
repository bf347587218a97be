package com.google.b.e.a;

import javax.annotation.Nullable;

/**
 * A future whose value or failure is set explicitly through {@link #a(Object)}
 * or {@link #a(Throwable)}.
 */
public final class v extends a {

  /**
   * Instances come only from c(), so every one starts unset and completes only through the
   * overrides below.
   */
  private v() {}

  public static v c() {
    return new v();
  }

  @Override
  public boolean a(@Nullable Object value) {
    return super.a(value);
  }

  @Override
  public boolean a(Throwable throwable) {
    return super.a(throwable);
  }

}
