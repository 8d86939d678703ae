package chat.style

import android.view.View
import app.media4.PermissionResultCallback

/** The media picker's empty-state button: asks for the media permission again. */
class NoContentClickListener(private val callback: PermissionResultCallback) : View.OnClickListener {
    override fun onClick(view: View) {
        callback.activity.requestMediaPermission(view)
    }
}
