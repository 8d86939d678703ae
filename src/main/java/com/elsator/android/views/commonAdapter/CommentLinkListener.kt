/*
 * Opens a tapped comment link in WebViewActivity, started from the adapter's context, by wrapping
 * the URL in WebViewData with an empty second value.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.WebViewData
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.widgets.SeeMoreTextView

class CommentLinkListener(
    val adapter: CommentsAdapter
) : SeeMoreTextView.UrlClickListener {

    override fun onUrlClick(url: String) {
        adapter.context.startActivity(
            WebViewActivity.createIntent(
                adapter.context, WebViewData(url, "")
            )
        )
    }
}
