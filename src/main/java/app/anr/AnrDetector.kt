/*
 * Reports this app's own "not responding" state to the server. reportProcessErrors scans the
 * system's list of processes in an error state and keeps only NOT_RESPONDING entries whose uid
 * matches this process. For each match it captures the main thread's current stack as a JSON array
 * string. It sends an AnrReport only if that string differs from the last one sent and
 * AnrReportStore agrees to report the thread. lastStackTrace is shared companion state that
 * persists across calls.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.camera.core.processing.i
import crashguard.CrashGuard
import org.json.JSONArray
import reports.AnrReport
import reports.AnrReportStore
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class AnrDetector {
    companion object {
        /**
         * Filters the system-wide error list down to entries owned by this app's uid.
         */
        @JvmField
        val uid: Int = Process.myUid()
        @JvmField
        val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

        @JvmField
        val workQueue = i(6)
        /**
         * Holds the last trace that was sent, so a hang seen on several polls with an unchanged
         * stack is reported only once.
         */
        @JvmField
        var lastStackTrace = ""

        @JvmStatic
        fun reportProcessErrors(activityManager: ActivityManager) {
            // While CrashGuard flags this class, the whole check is skipped.
            if (CrashGuard.isCrashing(AnrDetector::class.java)) {
                return
            }
            try {
                // A null list means no process is currently in an error state.
                val processInErrors = activityManager.processesInErrorState ?: return
                for (process in processInErrors) {
                    if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                            && process.uid == uid
                    ) {
                        // The stack is read from the main looper's thread at check time, not taken
                        // from the error record.
                        val thread = Looper.getMainLooper().thread
                        val stackTraceArray = JSONArray()
                        for (element in thread.stackTrace) {
                            stackTraceArray.put(element.toString())
                        }
                        val stackTraceString = stackTraceArray.toString()
                        // The dedupe check runs before AnrReportStore.shouldReport, and
                        // lastStackTrace is updated only when a report is actually sent.
                        if (stackTraceString != lastStackTrace && AnrReportStore.shouldReport(thread)) {
                            lastStackTrace = stackTraceString
                            AnrReport.Factory.create(process.shortMsg, stackTraceString).send()
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any throwable from the scan or the send goes to CrashGuard instead of
                // propagating to the caller.
                CrashGuard.handleThrowable(AnrDetector::class.java, e)
            }
        }

    }

}
