package app.snippet2

import android.graphics.Bitmap
import android.widget.ImageView
import app.imageloader.ImageLoader
import com.bumptech.glide.load.engine.GlideException

class GlideImageLoadListener(
    private val callback: ImageLoader.LoadCallback?,
    view: ImageView,
    url: String
) : x0.f<Bitmap> {
    override fun b(e: GlideException?, model: Any?, target: y0.i<Bitmap>): Boolean {
        // e may be null, and then the second argument is null too.
        callback?.onError(e, e?.g())
        // Returning false leaves the failure unhandled, so Glide still updates the target.
        return false
    }

    override fun k(resource: Bitmap, model: Any, target: y0.i<Bitmap>?, dataSource: f0.a_2): Boolean {
        // Success is reported the same way whether the bitmap came from cache or not.
        when (dataSource) {
            f0.a_2.DATA_DISK_CACHE -> {}
            f0.a_2.MEMORY_CACHE -> {}
            else -> {}
        }
        callback?.onSuccess()
        return false
    }
}
