package analytics4

import android.content.Context

/**
 * The first link typed into a comment: its Open Graph preview is loaded in the background
 * (androidx.work.impl.utils.BackgroundTaskCallable kind 3) and cached under [link] (app.dispatch.ActionDispatcher kind 11).
 */
class LinkData(val context: Context, val link: String)
