package com.google.common.util.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Utilities for treating interruptible operations as uninterruptible.
 */
public abstract class Uninterruptibles {

  /**
   * Invokes {@code future.get()} uninterruptibly. If the thread was interrupted while waiting,
   * the interrupt flag is restored before returning or throwing.
   *
   * @param future the future to get
   * @return the result contained within the future
   * @throws CancellationException if {@code future} was cancelled
   * @throws ExecutionException if {@code future} failed with an exception
   * @throws NullPointerException if {@code future} is null
   */
  public static Object getUninterruptibly(Future future) throws ExecutionException {
    boolean interrupted = false;
    try {
      // Retries after each interrupt until a result, CancellationException or ExecutionException
      // ends the loop.
      do {
        try {
          return future.get();
        } catch (InterruptedException e) {
          interrupted = true;
        }
      } while (true);
    } finally {
      // The flag is restored only after the loop, because setting it earlier would make every
      // retried get() throw at once.
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }
  
  /**
   * Invokes {@code future.get(timeout, MILLISECONDS)} uninterruptibly.
   *
   * @param future the future to get
   * @param timeout the maximum time to wait, in milliseconds
   * @return the result contained within the future
   * @throws CancellationException if {@code future} was cancelled
   * @throws ExecutionException if {@code future} failed with an exception
   * @throws TimeoutException if the wait timed out
   */
  public static Object getUninterruptiblyTimed(Future future, long timeout) throws ExecutionException, TimeoutException {
    boolean interrupted = false;
    TimeUnit localTimeUnit = TimeUnit.MILLISECONDS;
    try {
      long remainingNanos = localTimeUnit.toNanos(timeout);
      // The deadline is fixed once, so interrupts never extend the total wait: a 1000 ms wait
      // interrupted at 300 ms retries with about 700,000,000 ns.
      long end = System.nanoTime() + remainingNanos;
      while (true) {
        try {
          return future.get(remainingNanos, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
          interrupted = true;
          // A zero or negative remainder lets the next get() end with TimeoutException if the
          // result is still not ready.
          remainingNanos = end - System.nanoTime();
        }
      }
    } finally {
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }
  
}
