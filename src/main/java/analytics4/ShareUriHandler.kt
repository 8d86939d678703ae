package analytics4

import android.net.Uri
import androidx.camera.core.processing.concurrent.c_2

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
        shareTask.activity.runOnUiThread(
            c_2(
                shareTask,
                uri,
                message,
                subject,
                requestCode,
                callback,
                flags
            )
        )
    }
}
