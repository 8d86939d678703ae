package com.elsator.android.manager.openGraph

import app.openGraph.OpenGraphResult
import com.elsator.android.ElsatorApplication
import com.elsator.android.manager.OpenGraphParserTask

/** Receives the preview of a link that OpenGraphParser fetched. */
interface OpenGraphCallback {
    fun onPostResponse(result: OpenGraphResult)
    fun onError(error: String)
}

/**
 * Fetches a link's Open Graph preview through OpenGraphParserTask, which caches it and hands it on
 * only when it has a title (so a link with no preview leaves the row as it is).
 */
class OpenGraphParser(
    private val callback: OpenGraphCallback,
    @Suppress("unused") private val showNullOnEmpty: Boolean = false
) {
    fun parse(url: String) {
        OpenGraphParserTask(ElsatorApplication.getInstance(), url).callable { callback.onPostResponse(it) }
    }
}
