/*
 * Receives Cronet's finished-request reports on the given executor. For each report whose URL
 * NetworkUtils does not treat as a CDN URL, it runs a DispatchTask that carries the handler and
 * the report. A null report is ignored.
 */
package app.cronet

import app.player.DispatchTask
import java.util.concurrent.ExecutorService
import app.network.logging.NetworkMetricsRecorder
import app.network3.NetworkUtils
import org.chromium.net.RequestFinishedInfo

class CronetRequestListener(
    @JvmField val handler: NetworkMetricsRecorder,
    callbackExecutorService: ExecutorService
) : RequestFinishedInfo.Listener(callbackExecutorService) {
    override fun onRequestFinished(requestInfo: RequestFinishedInfo?) {
        requestInfo?.let {
            val dispatchTaskForDownstream = DispatchTask(handler, it, 2)
            if (!NetworkUtils.isCdnUrl(it.url)!!) {
                dispatchTaskForDownstream.invoke()
            }
        }
    }
}
