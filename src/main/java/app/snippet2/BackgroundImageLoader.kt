/*
 * Sets a view's background from an image URL. The bitmap is fetched on whichever thread calls
 * load, and the assignment is then posted to the main dispatcher in the caller's scope. When
 * loadBitmap returns null, nothing happens.
 */
package app.snippet2

import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.imageloader.ImageLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackgroundImageLoader(
    private val url: String,
    private val view: View,
    private val scope: CoroutineScope
) {

    fun load() {
        val bitmap = ImageLoader.loadBitmap(url)
        if (bitmap != null) {
            val bitmapDrawable = BitmapDrawable(view.resources, bitmap)
            // Errors in the posted block go to LoggingCoroutineExceptionHandler, which logs
            // everything except cancellations.
            val context: CoroutineContext = Dispatchers.Main + LoggingCoroutineExceptionHandler(
                CoroutineExceptionHandler.Key
            )
            scope.launch(context) {
                view.background = bitmapDrawable
            }
        }
    }
}
