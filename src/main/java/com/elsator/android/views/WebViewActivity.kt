/*
 * onCreate reads WebViewData from the launch intent, wires the WebView with its clients and
 * listeners, then calls setupWebView. setupWebView either loads the url or shows the offline
 * state, whose retry comes back to it. Back walks the WebView's history before leaving the screen.
 */
package com.elsator.android.views

import actions.ActionClickListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.network3.NetworkUtils
import app.serverconfig.ErrorCode
import app.ui3.ListenerAdapter
import com.elsator.android.R
import com.elsator.android.data.model.WebViewData
import com.elsator.android.databinding.ActivityWebviewBinding
import ui.ErrorRetryListener
import ui.WebPageClient
import ui.WebViewChromeClient

/**
 * Shows the page of a WebViewData (url, title) in a WebView; links open inside it. Pull to refresh
 * and the error state's retry load the page again.
 */
class WebViewActivity : AppCompatActivity() {

    companion object {
        const val WEB_VIEW_DATA = "web_view_data"

        /**
         * Stores data under WEB_VIEW_DATA, the key onCreate reads it back from.
         */
        fun createIntent(context: Context?, data: WebViewData): Intent =
            Intent(context, WebViewActivity::class.java).putExtra(WEB_VIEW_DATA, data)

        fun newInstance(context: Context?, data: WebViewData): Intent = createIntent(context, data)
    }

    lateinit var binding: ActivityWebviewBinding

    /**
     * Null when the intent has no extra under WEB_VIEW_DATA. The title then stays empty and no url
     * is loaded.
     */
    var webViewData: WebViewData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("DEPRECATION")
        webViewData = intent.getParcelableExtra(WEB_VIEW_DATA)
        binding.tvTitle.text = webViewData?.title ?: ""
        // ActionClickListener kind 17: back; ListenerAdapter (any kind but 12): pull to refresh.
        binding.ivBack.setOnClickListener(ActionClickListener(this, 17))
        binding.swipeToRefresh.setOnRefreshListener(ListenerAdapter(this, 19))
        binding.states.setListener(ErrorRetryListener(this))
        // These settings are set before setupWebView runs at the end of onCreate, so the first
        // load already uses them.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebPageClient(this)
        binding.webView.webChromeClient = WebViewChromeClient(this)
        setupWebView()
    }

    /** Loads the page, or shows the no-network state (its retry comes back here). */
    fun setupWebView() {
        // Checked on every call, including retries, so a restored connection moves from the error
        // state to loading.
        if (!NetworkUtils.isConnected(this)) {
            binding.downloadProgress.visibility = View.GONE
            binding.states.visibility = View.VISIBLE
            binding.states.updateContent(
                getString(R.string.no_network),
                getString(R.string.connection_off),
                getString(R.string.retry),
                ErrorCode.CONNECTION_OFF
            )
            return
        }
        binding.states.visibility = View.GONE
        // Progress is reset to 0 on each load, so a retry does not show the previous attempt's
        // progress.
        binding.downloadProgress.progress = 0
        binding.downloadProgress.visibility = View.VISIBLE
        webViewData?.url?.let { binding.webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val view = binding.webView
        // Each back press pops one page of history. Only on the first page does back leave the
        // activity.
        if (view.canGoBack()) view.goBack() else super.onBackPressed()
    }
}
