/*
 * Fetches a web page off the main thread and turns its Open Graph meta tags into an
 * OpenGraphResult, filling a missing title, image, site name or url from the rest of the page or
 * from the url itself. callable runs the static loader on an IO scheduler and delivers the result
 * on the main thread. When the title is usable, it caches the result in SharedPreferenceManager
 * under the url and passes it to the listener. The loader checks that cache first, so after one
 * successful load the network is skipped for the same url.
 */
package com.elsator.android.manager

import android.content.Context
import android.net.Uri
import android.util.Log

import app.openGraph.OpenGraphResult
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jsoup.Jsoup

class OpenGraphParserTask(val context: Context, val url: String) {
    /**
     * Returns the subscription so the caller can dispose it. The listener is never called for a
     * result whose title is empty or the literal text "null", for example when the fetch fails
     * before any title fallback runs. Cached results also pass this check and are saved again.
     */
    fun callable(listener: (OpenGraphResult) -> Unit): Disposable {
        return Observable.fromCallable { loadOpenGraphResult(this) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (CommonUtil.textIsNotEmpty(it.title) && !it.title.equals("null")) {
                    SharedPreferenceManager.setOpenGraphData(url, it)
                    listener(it)
                }
            }
    }

    companion object {

        private const val AGENT = "Mozilla"
        private const val REFERRER = "http://www.google.com"
        /**
         * Milliseconds, as Jsoup's timeout expects, so ten seconds.
         */
        private const val TIMEOUT = 10 * 1000
        /**
         * Matches every meta tag whose property attribute starts with "og:".
         */
        private const val DOC_SELECT_QUERY = "meta[property^=og:]"
        private const val OPEN_GRAPH_KEY = "content"
        private const val PROPERTY = "property"
        private const val OG_IMAGE = "og:image"
        private const val OG_DESCRIPTION = "og:description"
        private const val OG_URL = "og:url"
        private const val OG_TITLE = "og:title"
        private const val OG_SITE_NAME = "og:site_name"
        private const val OG_TYPE = "og:type"

        private fun loadOpenGraphResult(task: OpenGraphParserTask): OpenGraphResult {
            var ogResult = OpenGraphResult()
            // A cached entry skips the network and all fallbacks. The elsatorUrl and url rules
            // below still apply to it.
            val sharedPreferences = SharedPreferenceManager.getOpenGraphData(task.url)
            if (sharedPreferences == null) {
                try {
                    val connection = Jsoup.connect(task.url)
                    val request = connection.request()
                    request.followRedirects(true)
                    request.header("User-Agent", AGENT)
                    request.header("Referer", REFERRER)
                    request.timeout(TIMEOUT)
                    // Error status pages are parsed instead of thrown, so a 404 body can still
                    // supply a title or image.
                    request.ignoreHttpErrors(true)
                    val response = connection.execute()
                    val document = response.parse()
                    val elements = document.select(DOC_SELECT_QUERY)
                    Log.d("OpenGraphResult", elements.size.toString())
                    if (elements.size > 0) {
                        // Tags with any other property are ignored; when a key repeats, the last
                        // tag wins because each match overwrites the field.
                        for ((index, _) in elements.withIndex()) {
                            val metaTag = elements[index]
                            val s = metaTag.attr(PROPERTY)
                            if (s == OG_IMAGE) {
                                ogResult.image = metaTag.attr(OPEN_GRAPH_KEY)
                            } else if (s == OG_DESCRIPTION) {
                                ogResult.description = metaTag.attr(OPEN_GRAPH_KEY)
                            } else if (s == OG_URL) {
                                ogResult.url = metaTag.attr(OPEN_GRAPH_KEY)
                            } else if (s == OG_TITLE) {
                                ogResult.title = metaTag.attr(OPEN_GRAPH_KEY)
                            } else if (s == OG_SITE_NAME) {
                                ogResult.siteName = metaTag.attr(OPEN_GRAPH_KEY)
                            } else if (s == OG_TYPE) {
                                ogResult.type = metaTag.attr(OPEN_GRAPH_KEY)
                            }
                        }
                    }
                    val uri = Uri.parse(task.url)
                    // fall back to the page title, then the path, then the authority
                    if (CommonUtil.textIsEmpty(ogResult.title) && CommonUtil.textIsNotEmpty(document.title())) {
                        ogResult.title = document.title()
                    }
                    // Example: a url with path "/news/item" and no og:title or title tag gets the
                    // title "/news/item"; with no path it gets the authority, the host plus any
                    // port.
                    if (CommonUtil.textIsEmpty(ogResult.title)) {
                        ogResult.title = uri.path
                    }
                    if (CommonUtil.textIsEmpty(ogResult.title)) {
                        ogResult.title = uri.authority
                    }
                    if (CommonUtil.textIsEmpty(ogResult.image)) {
                        // first image that has a src attribute
                        for (link in document.select("img[src~=(?i)\\.(png|jpe?g|gif)]")) {
                            if (!link.hasAttr("src")) continue
                            val l = link.attr("src")
                            if (CommonUtil.textIsNotEmpty(l)) ogResult.image = l
                            break
                        }
                    }

                    if (CommonUtil.textIsEmpty(ogResult.siteName)) {
                        ogResult.siteName = CommonUtil.getUrlDomainName(task.url)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                ogResult = sharedPreferences
            }

            val uri = Uri.parse(task.url)
            if (uri.host?.contains("share.example") == true) {
                ogResult.elsatorUrl = task.url
            } else if (uri.host?.contains("applinks.example") == true) {
                ogResult.elsatorUrl = task.url
            }

            // The literal "null" counts as empty too, so the result always carries a url, the
            // requested one when the page gave none.
            if (CommonUtil.textIsEmpty(ogResult.url) || ogResult.url.equals("null"))
                ogResult.url = task.url

            return ogResult
        }
    }
}
