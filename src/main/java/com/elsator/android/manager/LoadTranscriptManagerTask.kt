/*
 * Reads the full text of a URL on an RxJava IO thread and reports the result on the Android main
 * thread. callable runs fetchUrlText on Schedulers.io(), then calls listener(content, null) on
 * success or listener(null, message) on error. The returned Disposable lets the caller cancel a
 * pending delivery. fetchUrlText returns null for both IOExceptions and empty bodies, and RxJava 2
 * rejects null from fromCallable, so those cases reach the error branch as a NullPointerException.
 */
package com.elsator.android.manager

import android.content.Context
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import io.reactivex.schedulers.Schedulers

class LoadTranscriptManagerTask(val context: Context) {
    /**
     * The listener receives either text or an error message, never both at once.
     */
    fun callable(url: String, listener: (String?, String?) -> Unit): Disposable {
        val observable = Observable.fromCallable { fetchUrlText(url) }
            .subscribeOn(Schedulers.io())
        val rxObservable = observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val disposable = rxObservable.subscribe(
            { content -> listener(content, null) },
            { t -> listener(null, t.message) }
        )
        return disposable
    }

    companion object {
        // reads the whole response; null when nothing was read
        private fun fetchUrlText(s: String): String? {
            val sb = StringBuilder()
            try {
                // use closes the reader, and with it the connection stream, even when readText
                // throws.
                BufferedReader(InputStreamReader(URL(s).openStream())).use { r ->
                    sb.append(r.readText())
                }
            } catch (e: IOException) {
            }
            // An empty response and a caught IOException both produce null here.
            return if (sb.toString().isEmpty()) null else sb.toString()
        }
    }
}
