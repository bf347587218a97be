package com.google.b.e.a;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Holds static helpers only.
 */
public final class Uninterruptibles {

  /**
   * Waits for the result of the future, retrying when interrupted and restoring
   * the thread's interrupt flag afterwards.
   */
  public static Object getUninterruptibly(Future future) throws ExecutionException {
    // Set once any interrupt is swallowed, so the flag is restored after get() finally returns or
    // throws.
    boolean interrupted = false;
    try {
      // Each interrupt only restarts the wait; the loop ends only when get() returns or throws
      // ExecutionException or an unchecked exception.
      while (true) {
        try {
          // A cancelled future throws CancellationException here. That also leaves the loop, and
          // the finally block still runs.
          return future.get();
        } catch (InterruptedException e) {
          // The interrupt is swallowed only for now and replayed in finally. Rethrowing it would
          // end the wait before the future completes.
          interrupted = true;
        }
      }
    } finally {
      if (interrupted) {
        // Re-asserts the interrupt so callers further up still see it.
        Thread.currentThread().interrupt();
      }
    }
  }

}
