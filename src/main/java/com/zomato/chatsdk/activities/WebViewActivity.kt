/*
 * Shows a header taken from HEADER_TEXT and fills a WebView with JavaScript and DOM storage
 * enabled. HTML_CONTENT takes precedence and is loaded as Base64 data; otherwise the URL extra is
 * loaded. With neither extra, or when encoding throws, the WebView is hidden.
 */
package com.zomato.chatsdk.activities

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import com.elsator.android.R
import app.analytics3.Analytics
import app.chat.model3.ChatHeaderData
import app.chat.ui2.BaseChatActivity
import app.chat.ui2.NoRedirectWebViewClient
import app.ui.label.RichTextData
import com.elsator.android.R.id as ViewIds

class WebViewActivity : BaseChatActivity() {

    var webView: WebView? = null

    override val isHeaderEnabled: Boolean
        get() = true

    override fun getPageId(): String = "WEB_VIEW_ACTIVITY"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        appBarLayout = findViewById(R.id.appBarLayout)
        toolbar = findViewById(R.id.appbar_layout_tool_bar)
        webView = findViewById(ViewIds.web_view)
        pushHeaderData(ChatHeaderData(RichTextData(intent?.extras?.getString("HEADER_TEXT") ?: "")))
        setHeaderVisible(true)
        webView?.settings?.let { settings ->
            settings.useWideViewPort = false
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }
        webView?.webViewClient = NoRedirectWebViewClient()
        var htmlContent = intent?.extras?.getString("HTML_CONTENT");
        if(htmlContent != null){
            webView?.visibility = View.VISIBLE
            try{
                // loadData below is told the data is base64, so the UTF-8 bytes must be encoded to
                // match.
                htmlContent = Base64.encodeToString(htmlContent.toByteArray(charset("UTF-8")), Base64.NO_PADDING)
            }catch (e : Exception){
                Analytics.logException(e, true)
                webView?.visibility = View.GONE
                return
            }
            webView?.loadData(htmlContent, "text/html", "base64");
            return
        }
        // Reached only without HTML_CONTENT; the return skips the hiding step below.
        intent?.extras?.getString("URL")?.let {
            webView?.loadUrl(it)
            return
        }
        // Neither extra was present, so nothing is left to display.
        webView?.visibility = View.GONE

    }

    /**
     * A retry has nothing to reload, because content comes only from the intent in onCreate.
     */
    override fun refreshContent() {
        // not needed here
    }

    companion object {
        // Read by DowntimeFormLauncher before it builds the intent; the screen returns no result.
        const val DEFAULT_RESULT = 0
    }
}
