/*
 * Clickable span that passes its url to handleDeeplink on tap, once the url is non-empty, the view
 * has a context, and AppGlobals.crashReporter and AppHelper.analyticsTracker are both set.
 */
package app.text.markup

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.network.model.handleDeeplink
import app.theme.AppHelper
import app.resources.AppGlobals

class LinkSpan2(private val url: String): ClickableSpan() {

    override fun onClick(widget: View) {
        var context = widget.context?.takeIf { url.isNotEmpty() } ?: return

        if (AppGlobals.crashReporter != null && AppHelper.analyticsTracker != null) {
            // Call deeplink manager for the link
            context.handleDeeplink(url.toString(), null)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Skipping super keeps the text's own color instead of the link color.
        ds.isUnderlineText = false
    }

}
