/*
 * Starts a named HandlerThread when constructed and queues posted runnables on its looper, where
 * they run one at a time; post queues with zero delay.
 */
package app.jumbo;

import android.os.Handler;
import android.os.HandlerThread;

@Deprecated
public final class WorkerThread {
    public final Handler handler;

    public WorkerThread(String str) {
        HandlerThread handlerThread = new HandlerThread(str);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    public final void post(Runnable runnable) {
        this.handler.postDelayed(runnable, 0L);
    }
}
