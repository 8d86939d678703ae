/*
 * Runs one syncEvents call on the thread that executes it and ignores the boolean result.
 */
package app.jumbo;

public final class SyncRunnable implements Runnable {
    public final SyncManager manager;

    public SyncRunnable(SyncManager syncManager) {
        this.manager = syncManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.manager.syncEvents();
    }
}
