/*
 * Runs SerialTask objects one at a time in arrival order. enqueue makes this queue the task's
 * listener and starts the task at once if nothing is running; otherwise the task waits in
 * pendingTasks. Each completion callback clears the current task and starts the next waiting one
 * on the same single-thread executor.
 */
package com.iab.omid.library.vungle.walking.async;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Run async tasks sequentially.
 */
public class AsyncTaskQueue implements SerialTask.TaskListener {

    private final ArrayDeque<SerialTask> pendingTasks = new ArrayDeque<>();

    /**
     * Non-null from the moment a task is started until it reports completion; enqueue uses this to
     * decide whether to start a task immediately.
     */
    private SerialTask currentTask = null;

    private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();

    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, taskQueue);

    private void startNext() {
        currentTask = pendingTasks.poll();

        if (currentTask != null) {
            currentTask.start(executor);
        }
    }

    @Override
    public void onTaskCompleted(SerialTask task) {
        currentTask = null;
        startNext();
    }

    public void enqueue(SerialTask task) {
        task.setListener(this);
        pendingTasks.add(task);
        if (currentTask == null) {
            startNext();
        }
    }
}
