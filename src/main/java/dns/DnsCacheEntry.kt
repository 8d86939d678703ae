package dns

import app.diagnostics.NetworkRequestMetrics

/**
 * Per-host timings of the last connection, written by TimingEventListener and read by
 * NetworkReporter through ClientManager.eventListeners. Each time holds a clock time while its
 * phase runs and the elapsed milliseconds once it ends.
 */
class DnsCacheEntry(
    var connectTimeMs: Long = 0,
    var dnsTimeMs: Long = 0,
    var ipAddress: String? = null,
    var state: NetworkRequestMetrics.ConnectionState? = null
)
