/*
 * Runs tasks one after another on a delegate executor: execute wraps each runnable, appends it to
 * the shared queue and hands the single runnerTask to the delegate. The queue also serves as the
 * lock over runState, which starts at 1, and runCount.
 */
package app.util;

import guards.Checks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger LOGGER = Logger.getLogger(SequentialExecutor.class.getName());
    public final Executor delegate;
    public final ArrayDeque queue = new ArrayDeque();
    public int runState  = 1;
    public long runCount = 0;
    public final SequentialRunnable runnerTask = new SequentialRunnable(this, 0);

    public SequentialExecutor(Executor executor) {
        Checks.checkNotNull(executor);
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        SequentialRunnable task;
        long oldRunCount;
        Checks.checkNotNull(runnable);
        synchronized (this.queue) {
            int state = this.runState;
            // Only states 1 and 2 wrap the task and submit runnerTask; in states 3 and 4 the bare
            // runnable is queued and nothing is submitted.
            if (state != 4 && state != 3) {
                oldRunCount = this.runCount;
                task = new SequentialRunnable(this, runnable);
                this.queue.add(task);
                this.runState = 2;
            } else {
                this.queue.add(runnable);
                return;
            }
        }
        try {
            this.delegate.execute(this.runnerTask);
        } catch (RuntimeException | Error e) {
            synchronized (this.queue) {
                int state = this.runState;
                boolean removed = (state == 1 || state == 2) && this.queue.removeLastOccurrence(task);
                // A rejection is swallowed only when the task could not be pulled back out of the
                // queue; other errors, and a rejection whose task was just removed, are rethrown.
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
                return;
            }
        }
        if (this.runState != 2) {
            return;
        }
        synchronized (this.queue) {
            // An unchanged runCount means the counter has not moved since this task was queued, so
            // state 2 advances to 3.
            if (this.runCount == oldRunCount) {
                if (this.runState == 2) {
                    this.runState = 3;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    }
}
