/*
 * Uploads stored ANR reports in batches of at most five. It reads every matching file from the
 * reports directory and parses each into an AnrReport. Only valid reports are kept, and they are
 * sorted before the first five are posted under "anr_reports". The callback receives the same five
 * reports, so a successful response deletes exactly those files.
 */
package app.anr

import androidx.compose.foundation.lazy.layout.a_2
import crashguard.CrashGuard
import org.json.JSONArray
import reports.AnrReport
import reports.AnrReportStore
import util.BitmapUriLoader
import app.profile.HashUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

object AnrReportSender {
    @JvmField
    val sending = AtomicBoolean(false)

    @JvmStatic
    fun sendReports() {
        if (CrashGuard.isCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            // When HashUtils reports a restricted state, nothing is read or sent.
            if (HashUtils.isRestricted()) {
                return
            }

            val reportsDir = AnrReportStore.getReportsDir()
            // A missing directory or a failed listing yields an empty list instead of an error.
            val files = reportsDir?.listFiles(BitmapUriLoader(2))?.toList() ?: listOf<File>()

            val reports = files.map { file -> AnrReport.Factory.fromFile(file) }


            val validReports = reports.filter { anrReport ->
                anrReport.isValid()
            }.sortedWith(a_2(7))

            // At most five reports are sent at once
            val parameters = JSONArray()
            // For 7 valid reports this takes indices 0 to 4. With none, the range 0..-1 is empty
            // and an empty array is still posted.
            for (i in 0..min(validReports.size, 5) - 1) {
                parameters.put(validReports[i])
            }

            // take(5) matches the loop's bound, so only the reports that were posted become
            // candidates for deletion.
            val callback = AnrReportCallback(validReports.take(5), 0)
            AnrReportStore.postToServer("anr_reports", parameters, callback)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(AnrReportSender::class.java, e)
        }

    }
}
