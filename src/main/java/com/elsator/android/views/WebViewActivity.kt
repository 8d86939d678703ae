package com.elsator.android.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.elsator.android.data.model.WebViewData

/**
 * Shows the page of a WebViewData (url, title) in a WebView; links open inside it.
 */
class WebViewActivity : AppCompatActivity() {

    companion object {
        const val WEB_VIEW_DATA = "web_view_data"

        fun createIntent(context: Context?, data: WebViewData): Intent =
            Intent(context, WebViewActivity::class.java).putExtra(WEB_VIEW_DATA, data)

        fun newInstance(context: Context?, data: WebViewData): Intent = createIntent(context, data)
    }

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val data = intent.getParcelableExtra<WebViewData>(WEB_VIEW_DATA)
        title = data?.title ?: ""
        val view = WebView(this)
        view.webViewClient = WebViewClient()
        view.settings.javaScriptEnabled = true
        setContentView(view)
        webView = view
        data?.url?.let { view.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val view = webView
        if (view != null && view.canGoBack()) view.goBack() else super.onBackPressed()
    }
}
