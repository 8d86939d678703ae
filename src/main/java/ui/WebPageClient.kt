/*
 * WebView client for WebViewActivity. It keeps http and https links inside the WebView and hands
 * every other scheme to the system as a view intent. It also hides the download progress indicator
 * when a page finishes and logs load errors as JSON.
 */
package ui

import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import auth.ApiClient
import com.elsator.android.views.WebViewActivity

class WebPageClient(private val activity: WebViewActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url
        // Returning true tells the WebView not to load the URL. The activity finishes only if the
        // intent started. Otherwise the exception is logged and the page stays, and a null URI
        // falls through to false.
        if (uri != null && (!uri.toString().startsWith("http://")
                    && !uri.toString().startsWith("https://"))
        ) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                view?.context?.startActivity(intent)
                activity.finish()
            } catch (ex: java.lang.Exception) {
                Log.d("Webview error", "shouldOverrideUrlLoading Exception:$ex")
            }
            return true
        }
        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        activity.binding.downloadProgress.visibility = View.GONE
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        Log.d("Webview error", ApiClient.getGson().toJson(error))
        super.onReceivedError(view, request, error)
    }
}
