/*
 * Loads http and https image URIs for Picasso through the OkHttp client of an OkHttp3Downloader,
 * with each call run through Firebase Performance's OkHttp wrapper. load turns Picasso's network
 * policy flags into a Cache-Control header and runs the call synchronously. It then reports
 * whether the bytes came from the network or the disk cache, and failures surface as IOException
 * subclasses. The retry overrides allow two retries, and only while network info is absent or
 * connected.
 */
package com.squareup.picasso

import android.net.NetworkInfo
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.picasso.Picasso.LoadedFrom.DISK
import com.squareup.picasso.Picasso.LoadedFrom.NETWORK
import java.io.IOException
import okhttp3.CacheControl

internal class NetworkRequestHandler(
    private val downloader: Downloader,
    private val stats: Stats
) : RequestHandler() {
    /**
     * Holds the HTTP status of an unsuccessful response; a 404, for example, gives the message
     * "HTTP 404".
     */
    class ResponseException(
        @JvmField val code: Int
    ) : IOException("HTTP $code")

    open class ContentLengthException(message: String) : IOException(message)

    override fun canHandleRequest(data: Request): Boolean {
        val scheme = data.uri.scheme
        return "http" == scheme || "https" == scheme
    }

    override fun getRetryCount(): Int {
        return 2
    }

    @Throws(IOException::class)
    override fun load(request: Request, networkPolicy: Int): Result {
        var cacheControl: CacheControl? = null
        // A policy of 0 sends no Cache-Control header; offline-only forces the cache, and any
        // other policy adds noCache and noStore according to its read and write flags.
        if (networkPolicy != 0) {
            cacheControl = if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                CacheControl.FORCE_CACHE
            } else {
                CacheControl.Builder().also { builder ->
                    if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                        builder.noCache()
                    }
                    if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                        builder.noStore()
                    }
                }.build()
            }
        }
        val builder = okhttp3.Request.Builder().url(request.uri.toString())
        if (cacheControl != null) {
            val cacheControlValue = cacheControl.toString()
            // A policy that adds neither noCache nor noStore builds an empty CacheControl whose
            // string is empty, so the header is removed instead of being sent blank.
            if (cacheControlValue.isEmpty()) {
                builder.removeHeader("Cache-Control")
            } else {
                builder.header("Cache-Control", cacheControlValue)
            }
        }
        // The cast requires the downloader to be an OkHttp3Downloader; any other Downloader throws
        // ClassCastException here.
        val call = (downloader as OkHttp3Downloader).client.newCall(builder.build())
        val response = FirebasePerfOkHttpClient.execute(call)
        val body = response.body
        if (!response.isSuccessful) {
            // The body is closed before throwing so that the response is released.
            body.close()
            throw ResponseException(response.code)
        }

        // A response without a cache response was loaded from the network.
        val loadedFrom = if (response.cacheResponse == null) NETWORK else DISK

        // A cached response with a zero content length is treated as a failure.
        if (loadedFrom == DISK && body.contentLength() == 0L) {
            body.close()
            throw ContentLengthException("Received response with 0 content-length header.")
        }
        // Only network loads with a known positive length are counted in stats; cached loads and
        // an unknown length, which OkHttp reports as -1, are not.
        if (loadedFrom == NETWORK && body.contentLength() > 0) {
            stats.dispatchDownloadFinished(body.contentLength())
        }
        return Result(body.source(), loadedFrom)
    }

    override fun shouldRetry(airplaneMode: Boolean, info: NetworkInfo?): Boolean {
        return info == null || info.isConnected
    }
}
