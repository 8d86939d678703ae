/*
 * Logs the URI that a media scan produced for a saved capture, wording the message by the type
 * code given at construction.
 */
package app.media4;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.resources.AppGlobals;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * 0 labels the scan as a video; any other value labels it as an image.
     */
    public final int type;

    public MediaScanListener(int i) {
        this.type = i;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        switch (this.type) {
            case 0:
                AppGlobals.logDebug("Video capture scanned into media store: " + uri);
                return;
            default:
                AppGlobals.logDebug("Image capture scanned into media store: " + uri);
                return;
        }
    }
}
