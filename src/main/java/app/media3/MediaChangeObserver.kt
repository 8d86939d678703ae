/*
 * Forwards every media store change notice to its owner as a forced reload.
 */
package app.media3

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class MediaChangeObserver(val owner: MediaStoreObservable, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        // Passing true skips the cached-result shortcut, so a full query runs and observers
        // receive 2.
        owner.reload(true)
    }
}
