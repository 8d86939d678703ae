package app.chat4

import android.view.View

/** Hides this view (GONE) or shows it, as ViewUtils.setGone does; a missing view is skipped. */
fun View?.setGone(gone: Boolean) = ViewUtils.setGone(this, gone)
