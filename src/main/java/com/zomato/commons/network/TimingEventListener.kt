/*
 * Measures connect and DNS times for requests whose host NetworkUtils.isCdnUrl rejects, and writes
 * them into a map of DnsCacheEntry values keyed by tag. Each start callback stores the current
 * clock time in the entry, and the matching end callback replaces it with the elapsed
 * milliseconds, so a start must come before its end for the figure to be a duration. ClientManager
 * builds one listener per call with the request host as tag and gives every listener its single
 * eventListeners map, so all calls to one host share one entry.
 */
package com.zomato.commons.network

import app.diagnostics.NetworkRequestMetrics
import dns.DnsCacheEntry
import app.network3.NetworkUtils
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol
import okhttp3.internal.connection.RealCall
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.HashMap

/**
 * The map is held by reference, not copied, so writes here change the caller's map.
 */
class TimingEventListener(val tag: String, val timings: HashMap<String, DnsCacheEntry?>) :
    EventListener() {
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        // The cast throws ClassCastException for any Call that is not OkHttp's RealCall.
        if (!NetworkUtils.isCdnUrl((call as RealCall).originalRequest.url.host)) {
            // Elapsed time since connectStart, or 0 when there is no entry. For example, start
            // 1000 and failure at 1300 leave connectTimeMs at 300.
            val end = System.currentTimeMillis() - (timings[tag]?.connectTimeMs
                ?: System.currentTimeMillis())
            // A key mapped to null passes containsKey, but the ?.run below then does nothing, so
            // no failure is stored.
            if (timings.containsKey(tag)) {
                timings[tag]?.run {
                    connectTimeMs = end
                    state = NetworkRequestMetrics.ConnectionState.FAILED
                }
            } else {
                // With no prior entry, end is about 0, so the new entry records a connect time
                // near zero.
                timings[tag] = DnsCacheEntry(
                    connectTimeMs = end,
                    state = NetworkRequestMetrics.ConnectionState.FAILED
                )
            }
        }
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        if (!NetworkUtils.isCdnUrl((call as RealCall).originalRequest.url.host)) {
            // connectTimeMs holds a clock time until connectEnd or connectFailed replaces it with elapsed
            // milliseconds.
            val end = System.currentTimeMillis()
            // Only connectTimeMs is reset here; a state left by an earlier attempt stays until
            // connectEnd or connectFailed runs.
            if (timings.containsKey(tag)) {
                timings[tag]?.run {
                    connectTimeMs = end
                }
            } else {
                timings[tag] = DnsCacheEntry(
                    connectTimeMs = end,
                )
            }
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        if (!NetworkUtils.isCdnUrl((call as RealCall).originalRequest.url.host)) {
            // For example, connectStart at 1000 and connectEnd at 1150 give connectTimeMs 150 with state
            // ESTABLISHED.
            val end = System.currentTimeMillis() - (timings[tag]?.connectTimeMs
                ?: System.currentTimeMillis())
            if (timings.containsKey(tag)) {
                timings[tag]?.run {
                    connectTimeMs = end
                    state = NetworkRequestMetrics.ConnectionState.ESTABLISHED
                }
            } else {
                // The entry is marked ESTABLISHED even when no start time existed; in that case
                // the recorded duration is about 0.
                timings[tag] = DnsCacheEntry(
                    connectTimeMs = end,
                    state = NetworkRequestMetrics.ConnectionState.ESTABLISHED
                )
            }
        }
    }

    override fun dnsEnd(
        call: Call,
        domainName: String,
        inetAddressList: List<InetAddress>
    ) {
        // Runs only with resolved addresses and an existing entry; otherwise dnsTimeMs keeps the raw
        // timestamp. dnsStart at 2000 and dnsEnd at 2040 give dnsTimeMs 40.
        val recordDnsEnd = {
            if (inetAddressList.isNotEmpty()) {
                timings[tag]?.run {
                    this.dnsTimeMs = System.currentTimeMillis() - this.dnsTimeMs
                }
            }
        }
        if (!NetworkUtils.isCdnUrl((call as RealCall).originalRequest.url.host)) {
            recordDnsEnd()
        }
    }


    /**
     * Only dnsTimeMs is touched, so connect fields left by an earlier connection to this host
     * remain.
     */
    override fun dnsStart(call: Call, domainName: String) {
        if (!NetworkUtils.isCdnUrl((call as RealCall).originalRequest.url.host)) {
            val end = System.currentTimeMillis()
            if (timings.containsKey(tag)) {
                timings[tag]?.run {
                    this.dnsTimeMs = end
                }
            } else {
                timings[tag] = DnsCacheEntry(
                    dnsTimeMs = end,
                )
            }
        }
    }


}
