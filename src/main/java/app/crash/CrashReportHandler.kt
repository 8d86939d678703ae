/*
 * Acts as an uncaught-exception handler. It reports a crash when any throwable in the cause chain
 * has a frame that CrashFileUtils marks as an SDK frame, then hands off to the previous handler.
 * The nested uploader reads stored crash files, keeps the valid ones, sorts them and stores at
 * most five as a JSON array. The companion holds the shared handler slot and a single uploader.
 */
package app.crash

import androidx.annotation.RestrictTo
import app.anr.AnrReportCallback
import app.profile.BitmapUriLoader
import app.profile.HashUtils
import app.report.CrashFileUtils
import app.report.CrashReports
import app.report.Logger
import org.json.JSONArray
import java.io.File

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CrashReportHandler(val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        var current: Throwable? = e
        var last: Throwable? = null
        // Walk the cause chain and report once if any frame matches
        outer@ while (current != null && current !== last) {
            for (element in current.stackTrace) {
                if (CrashFileUtils.isSdkStackFrame(element)) {
                    Logger.logException(e)
                    CrashReports.Factory.fromThrowable(e, CrashReports.Type.CrashReport).send()
                    break@outer
                }
            }
            last = current
            current = current.cause
        }
        // This runs whether or not a report was sent, and only after any sending.
        defaultHandler?.uncaughtException(t, e)
    }

    class CrashReportUploader {

        fun upload() {
            if (HashUtils.isCrashReportingDisabled()) {
                return
            }
            // A null crash directory gives an empty array, so an empty JSON array is stored.
            val files = CrashFileUtils.crashDirectory()?.listFiles(BitmapUriLoader(1)) ?: emptyArray<File>()
            val reports = ArrayList<CrashReports>(files.size)
            for (file in files) {
                reports.add(CrashReports.Factory.fromFile(file))
            }
            val validReports = reports.filter { it.isValid() }
            val sortedReports = validReports.sortedWith(androidx.compose.foundation.lazy.layout.a_2(8))
            val reportsArray = JSONArray()
            // Only the first five sorted reports go into the stored array
            for (report in sortedReports.take(5)) {
                reportsArray.put(report)
            }
            // The callback gets the same five reports, so only the sent ones are deleted.
            CrashFileUtils.storeJson("crash_reports", reportsArray, AnrReportCallback(sortedReports.take(5), 1))
        }
    }

    companion object {
        var instance: CrashReportHandler? = null
        val uploader = CrashReportUploader()
    }
}
