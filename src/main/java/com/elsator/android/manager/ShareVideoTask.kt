/*
 * Fetches a video with OkHttp on a new thread and streams it into share_video.mp4 in the cache
 * directory. initEpisodeVideoCreateRequest starts the transfer. cancel may be called from another
 * thread and shares the volatile call and cancelled fields with the worker. Every listener call
 * goes through post, which runs it on the main looper only if the task has not been cancelled by
 * then.
 */
package com.elsator.android.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads the video ShareManager shares into the app's cache, reporting progress, failure or the
 * local path to the listener on the main thread.
 */
class ShareVideoTask(
    private val context: Context,
    private val videoUrl: String,
    private val listener: ShareVideoTaskListener
) {

    interface ShareVideoTaskListener {
        fun onVideoLoadProgress(totalDownload: Int, totalProgress: Int)
        fun onVideoLoadFailed(statusCode: Int, error: String)
        fun onVideoLoaded(loaclUrl: String)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile
    private var call: Call? = null
    @Volatile
    private var cancelled = false

    /** Starts the download on a background thread. */
    fun initEpisodeVideoCreateRequest() {
        val request = Request.Builder().url(videoUrl).build()
        val newCall = OkHttpClient().newCall(request)
        call = newCall
        Thread {
            try {
                newCall.execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        post { listener.onVideoLoadFailed(response.code, response.message) }
                        return@use
                    }
                    // The name is fixed, so each download truncates and replaces the file from the
                    // previous one.
                    val file = File(context.cacheDir, "share_video.mp4")
                    val total = body.contentLength()
                    var read = 0L
                    var lastPercent = -1
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            // Checking cancelled between reads ends the copy early, and
                            // onVideoLoaded below is then skipped.
                            while (!cancelled) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                read += n
                                // Both counts are the percentage downloaded; 0 while the size is unknown.
                                val percent = if (total > 0) (read * 100 / total).toInt() else 0
                                // Comparing with lastPercent limits progress posts to changes in
                                // the whole percentage. With total 2,000,000 bytes, reads from
                                // 500,000 to 519,999 all give 25 and post once.
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    post { listener.onVideoLoadProgress(percent, percent) }
                                }
                            }
                        }
                    }
                    if (!cancelled) post { listener.onVideoLoaded(file.absolutePath) }
                }
            } catch (e: Exception) {
                // cancel() makes a blocking execute or read throw. The failure posted here is then
                // dropped by post, so a cancelled task reports nothing.
                post { listener.onVideoLoadFailed(-1, e.message ?: e.toString()) }
            }
        }.start()
    }

    /** Stops the download; the listener hears nothing more. */
    fun cancel() {
        cancelled = true
        call?.cancel()
    }

    private fun post(action: () -> Unit) {
        // cancelled is read when the action runs, not when it is queued, so callbacks already
        // posted before cancel() are dropped too.
        mainHandler.post { if (!cancelled) action() }
    }
}
