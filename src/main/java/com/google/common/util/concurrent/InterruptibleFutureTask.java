/*
 * Runs a Callable as a future whose cancellation can interrupt the running thread. run hands the
 * work to a CallableRunner held in the volatile task field. afterDone and run both clear that
 * field once they finish, so later calls find null and do nothing. Interruption goes through the
 * runner's atomic slot, which holds the running thread or the PARKED and DONE markers.
 */
package com.google.common.util.concurrent;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.locks.LockSupport;

class InterruptibleFutureTask<V> extends FluentFuture.TrustedFuture<V> implements RunnableFuture<V> {
  public volatile CallableRunner task;

  public InterruptibleFutureTask(Callable<V> callable) {
    task = new CallableRunner(callable);
  }

  @Override
  public final void afterDone() {
    super.afterDone();
    // True only when the future was cancelled with interruption allowed.
    if (wasInterrupted()) {
      CallableRunner localTask = task;
      if (localTask != null) {
        // Interrupt the running thread and unpark it if it parked while the blocker was installed.
        Runnable parked = InterruptibleTask.PARKED;
        Runnable done = InterruptibleTask.DONE;
        Runnable currentRunner = localTask.get();
        if (currentRunner instanceof Thread) {
          InterruptibleTask.Blocker blocker = new InterruptibleTask.Blocker(localTask);
          InterruptibleTask.Blocker.setOwner(blocker, Thread.currentThread());
          // The interrupt happens only if the slot still holds that same thread, so a runner that
          // has already finished or changed is left alone.
          if (localTask.compareAndSet(currentRunner, blocker)) {
            try {
              ((Thread) currentRunner).interrupt();
            } finally {
              if (localTask.getAndSet(done) == parked) {
                LockSupport.unpark((Thread) currentRunner);
              }
            }
          }
        }
      }
    }
    // Dropping the runner releases the callable once the future is complete.
    this.task = null;
  }

  @Override
  public final String pendingToString() {
    CallableRunner localTask = task;
    return (localTask != null) ? "task=[" + localTask + "]" : super.pendingToString();
  }

  @Override
  public final void run() {
    Runnable localTask = task;
    // A null field means the task already ran or the future completed, so nothing runs again.
    if (localTask != null) {
      localTask.run();
    }
    this.task = null;
  }

  public final class CallableRunner extends InterruptibleTask<V> {
    public final Callable callable;

    public CallableRunner(Callable callable) {
      this.callable = Objects.requireNonNull(callable);
    }
  }
}
