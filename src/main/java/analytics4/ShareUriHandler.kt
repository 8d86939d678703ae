package analytics4

import android.net.Uri

class ShareUriHandler(
    val shareTask: ContentStates,
    val message: String,
    val subject: String,
    val requestCode: Int?,
    val callback: ContentStates.Navigator,
    val flags: Int?
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        // runOnUiThread runs the block at once when already on the UI thread, and otherwise queues
        // it for that thread.
        // The resolved link is routed like any other deep link (from, type, notification id,
        // navigator, series id).
        shareTask.activity.runOnUiThread {
            ContentStates.routeUri(
                uri,
                message,
                subject,
                requestCode,
                callback,
                flags
            )
        }
    }
}
