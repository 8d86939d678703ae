package com.elsator.android.views.widgets.blurry

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.elsator.android.utils.BlurBuilder

/**
 * Shows a blurred copy of one view in an image view:
 * Blurry.with(context).capture(view).into(imageView). Nothing is set while the captured view is
 * not laid out.
 */
class Blurry private constructor(private val context: Context) {

    companion object {
        @JvmStatic
        fun with(context: Context): Blurry = Blurry(context)
    }

    private var color = Color.TRANSPARENT

    /** The blur's strength and the snapshot's down-scaling: BlurBuilder blurs at its own fixed ones. */
    fun radius(radius: Int): Blurry = this

    fun sampling(sampling: Int): Blurry = this

    /** An overlay colour drawn over the blurred snapshot. */
    fun color(color: Int): Blurry = apply { this.color = color }

    fun capture(view: View?): Capture = Capture(view, color)

    class Capture internal constructor(private val view: View?, private val color: Int = Color.TRANSPARENT) {
        fun into(target: ImageView?) {
            val bitmap = blurred() ?: return
            target?.setImageBitmap(bitmap)
        }

        /** Hands the blurred snapshot to done once it is made (nothing while the view is not laid out). */
        fun getAsync(done: (Bitmap) -> Unit) {
            view?.post { blurred()?.let(done) }
        }

        private fun blurred(): Bitmap? {
            val bitmap = BlurBuilder().blur(view) ?: return null
            if (color == Color.TRANSPARENT) return bitmap
            return bitmap.copy(Bitmap.Config.ARGB_8888, true).also { Canvas(it).drawColor(color) }
        }
    }
}
