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
 * Records DNS and connect timings per host into the shared map, ignoring CDN hosts. A Call that is
 * not a RealCall throws ClassCastException at the cast.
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
        if (!NetworkUtils.isCdnUrl((call as RealCall).originalRequest.url.host)) {
            // Elapsed time since connectStart, or 0 when there is no entry. For example, start
            // 1000 and failure at 1300 leave start at 300.
            val end = System.currentTimeMillis() - (timings[tag]?.start
                ?: System.currentTimeMillis())
            if (timings.containsKey(tag)) {
                timings[tag]?.run {
                    start = end
                    state = NetworkRequestMetrics.ConnectionState.FAILED
                }
            } else {
                timings[tag] = DnsCacheEntry(
                    start = end,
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
            // start holds a clock time until connectEnd or connectFailed replaces it with elapsed
            // milliseconds.
            val end = System.currentTimeMillis()
            if (timings.containsKey(tag)) {
                timings[tag]?.run {
                    start = end
                }
            } else {
                timings[tag] = DnsCacheEntry(
                    start = end,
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
            // For example, connectStart at 1000 and connectEnd at 1150 give start 150 with state
            // ESTABLISHED.
            val end = System.currentTimeMillis() - (timings[tag]?.start
                ?: System.currentTimeMillis())
            if (timings.containsKey(tag)) {
                timings[tag]?.run {
                    start = end
                    state = NetworkRequestMetrics.ConnectionState.ESTABLISHED
                }
            } else {
                timings[tag] = DnsCacheEntry(
                    start = end,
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
        // Runs only with resolved addresses and an existing entry; otherwise end keeps the raw
        // timestamp. dnsStart at 2000 and dnsEnd at 2040 give end 40.
        val recordDnsEnd = {
            if (inetAddressList.isNotEmpty()) {
                timings[tag]?.run {
                    this.end = System.currentTimeMillis() - this.end
                }
            }
        }
        if (!NetworkUtils.isCdnUrl((call as RealCall).originalRequest.url.host)) {
            recordDnsEnd()
        }
    }


    override fun dnsStart(call: Call, domainName: String) {
        if (!NetworkUtils.isCdnUrl((call as RealCall).originalRequest.url.host)) {
            val end = System.currentTimeMillis()
            if (timings.containsKey(tag)) {
                timings[tag]?.run {
                    this.end = end
                }
            } else {
                timings[tag] = DnsCacheEntry(
                    end = end,
                )
            }
        }
    }


}
