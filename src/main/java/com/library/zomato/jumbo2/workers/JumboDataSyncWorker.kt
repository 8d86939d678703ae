package com.library.zomato.jumbo2.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.jumbo.JumboAppCommunicator
import app.jumbo.SyncManager

/**
 * A [Worker] that runs the Jumbo data sync, reporting success when the sync completes
 * and asking for a retry when it fails.
 */
class JumboDataSyncWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        JumboAppCommunicator.logMessage(TAG, "running jumbo data sync service")

        // A new manager is created only when none exists, starting with lastSyncTime 0; an
        // existing one keeps its own value.
        if (SyncManager.instance == null) {
            SyncManager.instance = SyncManager().apply { lastSyncTime = 0 }
        }

        // Only syncEvents returning true gives success; false, null or a missing instance all lead
        // to retry.
        return SyncManager.instance?.syncEvents()
            ?.takeIf { it }
            ?.let {
                JumboAppCommunicator.logMessage(TAG, "on sync completed in JumboDataSyncService")
                Result.success()
            } ?: run {
            JumboAppCommunicator.logMessage(TAG, "on sync failed in JumboDataSyncService")
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "JumboDataSyncWorker" // Log tag
    }
}
