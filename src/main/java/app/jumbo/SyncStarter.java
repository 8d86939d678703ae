/*
 * Delayed entry point queued by scheduleSync. When it fires, it posts a SyncRunnable to the
 * manager's worker and first creates the worker if none exists.
 */
package app.jumbo;

public final class SyncStarter implements Runnable {
    public final SyncManager manager;

    public SyncStarter(SyncManager syncManager) {
        this.manager = syncManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SyncManager syncManager = this.manager;
        if (syncManager.worker == null) {
            syncManager.worker = new WorkerThread("JSync thread");
        }
        syncManager.worker.post(new SyncRunnable(syncManager));
    }
}
