/*
 * Feeds WebView progress, titles and file chooser requests back into WebViewActivity's views,
 * hiding the bar and logging a loaded event when a page finishes.
 */
package ui

import analytics4.AnalyticsLogger
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.elsator.android.views.WebViewActivity

class WebViewChromeClient(val activity: WebViewActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        activity.binding.downloadProgress.setProgress(newProgress, true)
        // Below 100, only the bar moves.
        if (newProgress >= 100) {
            activity.binding.downloadProgress.visibility = View.GONE
            activity.binding.swipeToRefresh.isEnabled = true
            activity.binding.swipeToRefresh.isRefreshing = false

            // Matches a whole path segment: /app/webview/x gives segments app, webview, x and
            // hides the states view, but /webviews does not match, and a null URL hides nothing.
            if (activity.webViewData?.url?.let { Uri.parse(it).pathSegments?.contains("webview") } == true) {
                activity.binding.states.visibility = View.GONE
            }

            val event = AnalyticsLogger.createEvent("web_view")
            event.putParam("status", "loaded")
            event.putParam("deeplink_url", activity.webViewData?.url)
            event.send()
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // Only URLs containing /support get a title, and it is read from the view rather than from
        // the title argument.
        if (activity.webViewData?.url?.contains("/support") == true) activity.binding.tvTitle.text = view?.title
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // Returning false means filePathCallback is never invoked, so file inputs get no picker
        // from this client.
        return false
    }
}
