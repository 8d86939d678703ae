/*
 * Relays Glide bitmap load results to an optional ImageLoader.LoadCallback. A failure passes the
 * exception and its root causes, and a success calls onSuccess. Both methods return false, so
 * Glide still hands the result to its target as usual.
 */
package app.snippet2

import android.graphics.Bitmap
import android.widget.ImageView
import app.imageloader.ImageLoader
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideImageLoadListener(
    private val callback: ImageLoader.LoadCallback?,
    view: ImageView,
    url: String
) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        // The root causes are copied into a new ArrayList; both arguments are null when e is null.
        callback?.onError(e, e?.rootCauses?.let { ArrayList(it) })
        return false
    }

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
        when (dataSource) {
            com.bumptech.glide.load.DataSource.DATA_DISK_CACHE -> {}
            com.bumptech.glide.load.DataSource.MEMORY_CACHE -> {}
            else -> {}
        }
        callback?.onSuccess()
        return false
    }
}
