/*
 * Handles the server response to a posted batch of ANR reports. When the response carries no error
 * and "success" is true, it deletes the stored file of every report in validReports. Otherwise the
 * files stay on disk and can be read again on a later send. The kind value chooses between two
 * branches that apply the same success rule but guard errors differently.
 */
package app.anr

import com.facebook.GraphRequest
import crashguard.CrashGuard
import network.ServerResponse
import org.json.JSONException
import reports.AnrReport
import reports.AnrReportStore

class AnrReportCallback(
    val validReports: List<AnrReport>,
    val kind: Int
) : GraphRequest.b {

    override fun a(response: ServerResponse) {
        // Kind 0 is the value AnrReportSender passes; this branch is skipped entirely while
        // CrashGuard flags AnrReportSender.
        when (kind) {
            0 -> {
                if (!CrashGuard.isCrashing(AnrReportSender::class.java)) {
                    try {
                        try {
                            if (response.error == null) {
                                // A missing JSON body counts as failure here. A missing "success"
                                // key throws JSONException, which is swallowed, so the files are
                                // kept.
                                val isSuccess = response.jsonObject?.getBoolean("success") ?: false
                                if (isSuccess) {
                                    for (report in validReports) {
                                        AnrReportStore.deleteFile(report.filename)
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(AnrReportSender::class.java, e)
                    }
                }
            }
            else -> {
                try {
                    if (response.error == null) {
                        // In this branch a null body returns early, and only JSONException is
                        // caught, so any other exception propagates.
                        val data = response.jsonObject ?: return
                        val isSuccess = data.getBoolean("success")
                        if (isSuccess) {
                            // delete sent reports
                            for (report in validReports) {
                                AnrReportStore.deleteFile(report.filename)
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }

    }
}
