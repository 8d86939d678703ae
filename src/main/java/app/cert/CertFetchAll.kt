/*
 * Starts three concurrent certificate fetches for a host, each passing a different
 * ProcessedCertVariant to CertPinning.initPinning, and waits for all of them. Any one success sets
 * the shared isSuccess flag and clears CertPinning.failedUrls, while failures are only logged. If
 * none succeeded, a re-init failure event is sent. Finally the path is removed from
 * CertPinning.fetchingHosts, and the result of that removal is returned.
 */
package app.cert

import app.diagnostics.ProcessedCertVariant
import app.diagnostics.AnalyticsKeys
import app.diagnostics.NetworkEngineVariant
import app.diagnostics.PinningMechanism
import app.jumbo.JumboAppCommunicator
import com.zomato.commons.network.TagRegistry
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.certFetchAll(
    deferreds: ArrayList<Deferred<Unit>>,
    isSuccess: Ref.BooleanRef,
    host: String,
    path: String,
    certService: CertService,
    journeyResponseView: NetworkEngineVariant,
    certPinning: PinningMechanism
): Boolean {
    CertPinning.started.set(false)
    deferreds.add(
        async<Unit> {
            // Each task catches its own exception, so one failed fetch neither cancels the other
            // two nor makes awaitAll throw.
            try {
                CertPinning.initPinning(
                    certService.fetchCertPrimary(),
                    host,
                    ProcessedCertVariant.CERT1_API,
                    journeyResponseView,
                    certPinning
                )
                CertPinning.failedUrls.clear()
                // One success is enough; because every task writes only true, the order in which
                // they finish does not matter.
                isSuccess.element = true
            } catch (e: Exception) {
                TagRegistry.logger?.logException(e)
            }
        }
    )
    deferreds.add(
        async<Unit> {
            try {
                CertPinning.initPinning(
                    certService.fetchCertSecondary(),
                    host,
                    ProcessedCertVariant.CERT2_API,
                    journeyResponseView,
                    certPinning
                )
                CertPinning.failedUrls.clear()
                isSuccess.element = true
            } catch (e: Exception) {
                TagRegistry.logger?.logException(e)
            }
        }
    )
    deferreds.add(
        async<Unit> {
            try {
                CertPinning.initPinning(
                    certService.fetchCertTertiary(),
                    host,
                    ProcessedCertVariant.CERT3_API,
                    journeyResponseView,
                    certPinning
                )
                CertPinning.failedUrls.clear()
                isSuccess.element = true
            } catch (e: Exception) {
                TagRegistry.logger?.logException(e)
            }
        }
    )
    try {
        // Waits on every entry in deferreds, including any the caller added before this call.
        deferreds.awaitAll()
        CertPinning.started.set(false)
        // Still false only when all three fetches threw.
        if (!isSuccess.element) {
            val certPinningEvent = CertPinning.newEventBuilder(host, AnalyticsKeys.RE_INIT_CLIENT_FAILED).apply {
                pinningMechanism = certPinning
                reInitFailureReason = "Cert Api Failure"
            }.build()
            JumboAppCommunicator.sendCertEvent(certPinningEvent, null)
        }
    } catch (e: Exception) {
        TagRegistry.logger?.logException(e)
    }
    // Runs even if awaiting failed, because the catch above swallows the exception; returns true
    // only when path was present.
    return CertPinning.fetchingHosts.remove(path)
}
