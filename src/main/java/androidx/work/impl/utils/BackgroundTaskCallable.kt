/*
 * Runs one of two background jobs on the calling thread, chosen by kind. Kind 3 builds a link
 * preview for a LinkData: it reuses a JSON result stored in shared preferences under the link, or
 * else fetches the page with Jsoup, reads its og: meta tags and fills blank fields from the page
 * title, the URL, image tags and the host. Both paths then pass through the same final adjustments
 * to elsatorUrl and url. Any other kind creates a MediaCodec for the target MediaCodecInfo.
 */
package androidx.work.impl.utils

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.net.Uri
import android.util.Log
import app.openGraph.OpenGraphResult
import app.preferences.SharedPrefsHelper
import app.analytics2.AppUtils2
import analytics4.LinkData
import auth.ApiClient
import org.jsoup.Jsoup
import org.jsoup.select.Collector
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Element
import org.jsoup.select.Evaluator
import java.io.IOException
import java.util.concurrent.Callable
import org.jsoup.select.Selector

/** Runs one of several background tasks against [target]; [kind] selects which. */
class BackgroundTaskCallable(val target: Any, val kind: Int) : Callable<Any?> {
    /**
     * The IOException comes from the MediaCodec branch; the preview branch catches its own network
     * and parse failures.
     */
    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            // kind 0 was androidx.work IdGenerator's own lambda; the library runs its own copy.
            // kind 1 was Firebase Remote Config's RemoteConfigComponent lambda (default "firebase" namespace); the library (a stubs/ stand-in here) does that itself.
            // kind 2 was Firebase Remote Config ConfigStorageClient's own read lambda (private fields); the library (a stubs/ stand-in here) does that itself.
            3 -> {
                val linkData = target as LinkData
                // Every field starts null, so a failed fetch still returns an object, with only
                // url and possibly elsatorUrl set further down.
                var appOpenGraphResult = OpenGraphResult().apply {
                    title = null
                    description = null
                    url = null
                    elsatorUrl = null
                    image = null
                    siteName = null
                    type = null
                }
                val link = linkData.link

                // a previously stored result for this link, as JSON
                val json =
                    SharedPrefsHelper.getStringValue(link, "")

                var openGraphResult: OpenGraphResult? = null
                // A blank stored string skips JSON parsing and leads straight to a network fetch.
                if (AppUtils2.isNotBlank(json))
                    openGraphResult = ApiClient.getGson().fromJson(
                        json,
                        OpenGraphResult::class.java
                    )

                // A stored result skips the network entirely, yet the host and url adjustments at
                // the end still apply to it.
                if (openGraphResult == null) {
                    try {
                        // fetch the document over HTTP
                        val connection = Jsoup.connect(link)
                        val request = connection.request()
                        // Ignoring the content type lets non-HTML responses be parsed instead of
                        // rejected, and the 10000 timeout is milliseconds, so 10 seconds.
                        request.ignoreContentType(true)
                        request.header("User-Agent", "Mozilla")
                        request.header("Referer", "http://www.google.com")
                        request.timeout(10000)
                        request.followRedirects(true)
                        val response = connection.execute()
                        val doc = response.parse()

                        // parse out the meta elements
                        val meta = Selector.select("meta[property^=og:]", doc)
                        Log.d("OpenGraphResult", meta.size.toString())
                        // Tags are read in document order, so when a property repeats, such as two
                        // og:image tags, the last one wins.
                        if (meta.size > 0) {
                            for ((index, element) in meta.withIndex()) {
                                val ele: Element = meta[index]
                                val property = ele.attr("property")
                                if (property == "og:image") {
                                    appOpenGraphResult.image = ele.attr("content")
                                } else if (property == "og:description") {
                                    appOpenGraphResult.description = ele.attr("content")
                                } else if (property == "og:url") {
                                    appOpenGraphResult.url = ele.attr("content")
                                } else if (property == "og:title") {
                                    appOpenGraphResult.title = ele.attr("content")
                                } else if (property == "og:site_name") {
                                    appOpenGraphResult.siteName = ele.attr("content")
                                } else if (property == "og:type") {
                                    appOpenGraphResult.type = ele.attr("content")
                                }
                            }
                        }

                        val uri = Uri.parse(link)
                        // title fallback
                        if (AppUtils2.isBlank(appOpenGraphResult.title)) {
                            // The first title element in the head is taken with its whitespace
                            // collapsed and trimmed, so a title of "  My   Page " becomes "My
                            // Page"; it is only assigned when non-blank, leaving the later
                            // fallbacks to run otherwise.
                            val head = doc.head()
                            val titleEvaluator = Evaluator.Tag("title")
                            val titleEle = Collector.findFirst(titleEvaluator, head)
                            var bodyText = ""
                            if (titleEle != null) {
                                val text = titleEle.text()
                                val builder = StringUtil.borrowBuilder()
                                StringUtil.appendNormalisedWhitespace(builder, text, false)
                                bodyText = StringUtil.releaseBuilder(builder).trim()
                            }
                            if (AppUtils2.isNotBlank(bodyText)) {
                                val titleEle2 = Collector.findFirst(titleEvaluator, doc.head())
                                var titleText = ""
                                if (titleEle2 != null) {
                                    val text = titleEle2.text()
                                    val builder = StringUtil.borrowBuilder()
                                    StringUtil.appendNormalisedWhitespace(builder, text, false)
                                    titleText = StringUtil.releaseBuilder(builder).trim()
                                }
                                appOpenGraphResult.title = titleText
                            }
                        }
                        if (AppUtils2.isBlank(appOpenGraphResult.title)) {
                            appOpenGraphResult.title = uri.path
                        }
                        if (AppUtils2.isBlank(appOpenGraphResult.title)) {
                            appOpenGraphResult.title = uri.authority
                        }
                        // image fallback
                        if (AppUtils2.isBlank(appOpenGraphResult.image)) {
                            // The ~= test is a case-insensitive regex search within src, so a src
                            // such as photo.JPG?w=200 matches; the first matching image with a src
                            // is kept as written, relative or not.
                            val images = Selector.select("img[src~=(?i)\\.(png|jpe?g|gif)]", doc)
                            var image = ""
                            for (img in images) {
                                if (img.hasAttr("src")) {
                                    image = img.attr("src")
                                    break
                                }
                            }
                            if (AppUtils2.isNotBlank(image)) {
                                appOpenGraphResult.image = image
                            }
                        }

                        //site name fallback
                        if (AppUtils2.isBlank(appOpenGraphResult.siteName)) {
                            appOpenGraphResult.siteName = AppUtils2.extractHost(link)
                        }
                    } catch (e: Exception) {
                        // A failure here still returns whatever fields were filled before it was
                        // thrown, plus the final url fallback.
                        e.printStackTrace()
                    }
                } else
                    appOpenGraphResult = openGraphResult


                val uri = Uri.parse(link)
                // Links whose host contains either name get the link itself as elsatorUrl, whether
                // the result came from storage or from the fetch.
                if (uri.host?.contains("share.example") == true) {
                    appOpenGraphResult.elsatorUrl = link
                }else if(uri.host?.contains("open.example")==true){
                    appOpenGraphResult.elsatorUrl = link
                }
                // The literal text "null" is treated like a blank url, so a stored result carrying
                // it still ends up with the original link.
                if (AppUtils2.isBlank(appOpenGraphResult.url) || appOpenGraphResult.url.equals("null"))
                    appOpenGraphResult.url = link
                return appOpenGraphResult
            }
            else -> {
                val codecInfo = target as MediaCodecInfo
                // Creation failures propagate to the caller of call, which is why call declares
                // IOException.
                return MediaCodec.createByCodecName(codecInfo.name)
            }
        }
    }
}
