/*
 * Runs the request down the chain, then decodes the body when Content-Encoding is exactly "br" or
 * "gzip". It wraps the body in a streaming Brotli or gzip decoder and rebuilds the response
 * without the encoding and length headers. A null body, a missing header or any other encoding
 * value returns the response as received.
 */
package network.interceptors

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody

import okio.GzipSource
import okio.buffer
import okio.source

import org.brotli.dec.BrotliInputStream

class DecompressionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.request().let { request ->
            var response = chain.proceed(request)
            response.body?.let { body ->
                when {
                    // Header values are compared as whole strings, so "gzip, br" or "GZIP" reach
                    // the else branch and the body stays compressed.
                    response.header("Content-Encoding") != null -> {
                        val mediaType: MediaType? = body.contentType()
                        when {
                            response.header("Content-Encoding") == "br" -> body.byteStream()
                                .let { BrotliInputStream(it).source().buffer() }

                            response.header("Content-Encoding") == "gzip" -> body.source()
                                .let { GzipSource(it).buffer() }

                            else -> return response
                        }.asResponseBody(mediaType)
                            .let { responseBody ->
                                response.newBuilder().apply {
                                    removeHeader("Content-Encoding")
                                    // The old length counted compressed bytes, and the new body is
                                    // built with no length, so readers stream until the end.
                                    removeHeader("Content-Length")
                                    body(responseBody)
                                }.build()
                            }
                    }

                    else -> response
                }
            } ?: response
        }
    }
}
