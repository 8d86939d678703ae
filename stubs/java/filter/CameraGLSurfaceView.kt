// Stand-in for the GL camera preview surface (the GL renderer that draws the filtered camera frames
// is not rebuilt): a plain empty view in the preview's place. Called members only.
package filter

import android.content.Context
import android.view.View

class CameraGLSurfaceView(context: Context) : View(context) {
    /** The screen pauses the preview before releasing the camera; nothing is drawn here. */
    fun onPause() {}
}
