/*
 * Constructing an instance at once asks Firebase Dynamic Links for a short link to the given URL
 * and times the request with a Firebase Performance trace. When the task finishes, the listener
 * gets the short link on success or the original URL on failure, so a caller with a listener
 * always receives a string it can use.
 */
package com.elsator.android.manager

import android.net.Uri
import android.util.Log
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class DynamicShortLink(private val originalUrl: String, private val listener: DynamicShortLinkListener?) {

    init {
        // The request starts in the constructor and there is no other entry point, so each
        // instance makes exactly one request.
        init()
    }

    private fun init() {
        // The trace is started before the request and stopped in the completion callback after
        // either branch, so it measures the full round trip, failures included.
        val myPerfMonitoring: Trace = FirebasePerformance.getInstance().newTrace("DynamicShortLink")
        myPerfMonitoring.start()
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(originalUrl))
            .buildShortDynamicLink()
            .addOnCompleteListener {
                // With a null listener even a successful task falls into the else branch, where it
                // is only logged.
                if (it.isSuccessful && listener != null) {
                    val shortLinkUri = it.result!!.shortLink
                    listener.onComplete(shortLinkUri.toString())
                    Log.d("IntentReceiver", "-----4 $shortLinkUri")
                } else {
                    // The message falls back to a fixed text when there is no exception or the
                    // exception has no localized message.
                    val errorMessage: String = if (it.exception != null && it.exception!!.localizedMessage != null) {
                        it.exception!!.localizedMessage
                    } else {
                        "Unable to create short link"
                    }
                    Log.d("IntentReceiver", "-----5 $errorMessage")
                    Log.d("DynamicLink", errorMessage)
                    // Fall back to the original url when no short link could be made
                    listener?.onComplete(originalUrl)
                }
                myPerfMonitoring.stop()
            }
    }

    interface DynamicShortLinkListener {
        fun onComplete(path: String)
    }

    companion object {
        private val TAG = DynamicShortLink::class.java.simpleName
    }
}
