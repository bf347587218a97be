package com.google.b.e.a;

import com.google.common.util.concurrent.AbstractFuture;

import javax.annotation.Nullable;

/**
 * A future whose value or failure is set explicitly through {@link #set(Object)}
 * or {@link #setException(Throwable)}.
 */
public final class SettableFuture extends AbstractFuture<Object> {

  /**
   * Instances come only from create(), so every one starts unset and completes only through the
   * overrides below.
   */
  private SettableFuture() {}

  /**
   * The constructor is private, so this is the only way to get an instance; each call returns a
   * new, unset future.
   */
  public static SettableFuture create() {
    return new SettableFuture();
  }

  /**
   * Widens AbstractFuture's protected set to public. It returns false if the future was already
   * completed or cancelled.
   */
  @Override
  public boolean set(@Nullable Object value) {
    return super.set(value);
  }

  @Override
  public boolean setException(Throwable throwable) {
    return super.setException(throwable);
  }

}
