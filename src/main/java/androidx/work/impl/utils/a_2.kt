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
import fetch.RequestFactory
import com.google.firebase.remoteconfig.internal.c_2
import http.HttpClient
import text.TextExtractor
import dom.Attribute
import dom.HtmlDocument
import config.ProviderRegistry
import storage.FileStore
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.select.Selector

/** Runs one of several background tasks against [target]; [kind] selects which. */
class a_2(val target: Any, val kind: Int) : Callable<Any?> {
    /**
     * IOException can come from closing the file stream or from creating the codec.
     */
    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                return IdGenerator.b(target as IdGenerator)
            }
            1 -> {
                val registry = target as ProviderRegistry
                return registry.get("firebase")
            }
            2 -> {
                val fileStore = target as FileStore
                // Locks the store, so this read cannot overlap other code that locks the same
                // FileStore.
                synchronized(fileStore) {
                    var inputStream: FileInputStream? = null
                    var container: c_2? = null
                    try {
                        inputStream = fileStore.context.openFileInput(fileStore.fileName)
                        val bufferedInputStream = inputStream

                        val available = bufferedInputStream.available()
                        // The buffer is sized by the byte count that available() reports for the
                        // opened file.
                        val buffer = ByteArray(available)
                        bufferedInputStream.read(buffer, 0, available)
                        // Kotlin decodes ByteArray to String as UTF-8.
                        val jsonString = String(buffer)

                        val jsonObject = JSONObject(jsonString)
                        container = c_2.a(jsonObject)
                    } catch (e: JSONException) {
                        // a missing or malformed file yields null
                    } catch (e: FileNotFoundException) {
                    } finally {
                        // Runs on both success and parse failure. An IOException from close is not
                        // caught here.
                        inputStream?.close()
                    }

                    // This is null when the file is missing or its JSON is malformed.
                    return container
                }
            }
            3 -> {
                val linkData = target as LinkData
                // Every field starts null, so each fallback below can test for blank.
                var appOpenGraphResult = OpenGraphResult().apply {
                    title = null
                    description = null
                    url = null
                    deepLinkUrl = null
                    image = null
                    siteName = null
                    type = null
                }
                val link = linkData.link

                // a previously stored result for this link, as JSON
                val json =
                    SharedPrefsHelper.getStringValue(link, "")

                var openGraphResult: OpenGraphResult? = null
                // Reuses the stored result only when the stored JSON is not blank. Otherwise the
                // page is fetched.
                if (AppUtils2.isNotBlank(json))
                    openGraphResult = ApiClient.gson.fromJson(
                        OpenGraphResult::class.java,
                        json
                    )

                if (openGraphResult == null) {
                    try {
                        // fetch the document over HTTP
                        val request = RequestFactory.connect(link).request
                        request.ignoreContentType = true
                        request.header("User-Agent", "Mozilla")
                        request.header("Referer", "http://www.google.com")
                        // Waits at most 10 000 ms and follows redirects, so the tags come from the
                        // final page.
                        request.timeoutMillis = 10000
                        request.followRedirects = true
                        val response = HttpClient.RequestExecutor.execute(request, null)
                        val doc = response.parse()

                        // parse out the meta elements
                        val meta = Selector.select("meta[property^=og:]", doc)
                        Log.d("OpenGraphResult", meta.size.toString())
                        if (meta.size > 0) {
                            // When a property repeats, the last occurrence wins.
                            for ((index, element) in meta.withIndex()) {
                                val ele: Attribute = meta[index]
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
                            val head = doc.head()
                            val titleEvaluator = HtmlDocument.titleEvaluator
                            val titleEle = org.jsoup.select.a_2.a(titleEvaluator, head)
                            var bodyText = ""
                            if (titleEle != null) {
                                val text = titleEle.text()
                                val builder = TextExtractor.borrowBuilder()
                                TextExtractor.appendNormalisedWhitespace(builder, false, text)
                                // Whitespace runs collapse and the ends are trimmed, e.g. " Foo\n
                                // Bar " becomes "Foo Bar".
                                bodyText = TextExtractor.releaseBuilder(builder).trim()
                            }
                            if (AppUtils2.isNotBlank(bodyText)) {
                                val titleEle2 = org.jsoup.select.a_2.a(titleEvaluator, doc.head())
                                var titleText = ""
                                if (titleEle2 != null) {
                                    val text = titleEle2.text()
                                    val builder = TextExtractor.borrowBuilder()
                                    TextExtractor.appendNormalisedWhitespace(builder, false, text)
                                    titleText = TextExtractor.releaseBuilder(builder).trim()
                                }
                                // The <title> text is used only when it is not blank after
                                // normalising.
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
                            // Takes the first <img> whose src contains .png, .jpg, .jpeg or .gif,
                            // in any case. The src is copied as written.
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
                            // The site name falls back to the host of the link.
                            appOpenGraphResult.siteName = AppUtils2.extractHost(link)
                        }
                    } catch (e: Exception) {
                        // On any failure, the fields set so far are kept, later fallbacks are
                        // skipped, and the result is still returned.
                        e.printStackTrace()
                    }
                } else
                    appOpenGraphResult = openGraphResult


                val uri = Uri.parse(link)
                // A substring test on the host. The link itself becomes the deep link only for
                // these two hosts.
                if (uri.host?.contains("share.example") == true) {
                    appOpenGraphResult.deepLinkUrl = link
                }else if(uri.host?.contains("open.example")==true){
                    appOpenGraphResult.deepLinkUrl = link
                }
                // A missing url, or the literal string "null", is replaced by the link.
                if (AppUtils2.isBlank(appOpenGraphResult.url) || appOpenGraphResult.url.equals("null"))
                    appOpenGraphResult.url = link
                return appOpenGraphResult
            }
            else -> {
                val codecInfo = target as MediaCodecInfo
                // Any kind above 3 lands here. createByCodecName throws IOException when the codec
                // cannot be created.
                return MediaCodec.createByCodecName(codecInfo.name)
            }
        }
    }
}
