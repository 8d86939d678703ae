/*
 * Opens each url tapped in a SeeMoreTextView in a WebViewActivity, started from
 * SelfProfileFragment's context.
 */
package app.profile.ui

import com.elsator.android.data.model.WebViewData
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.widgets.SeeMoreTextView

class UrlClickListener(val fragment: SelfProfileFragment) : SeeMoreTextView.UrlClickListener {

    override fun onUrlClick(url: String) {
        fragment.startActivity(WebViewActivity.createIntent(fragment.requireContext(), WebViewData(url, "")))
    }
}
