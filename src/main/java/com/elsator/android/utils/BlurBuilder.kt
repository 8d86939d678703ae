package com.elsator.android.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Makes a blurred copy of what a view shows: the view is drawn into a bitmap, shrunk by
 * BITMAP_SCALE and scaled back up with filtering, which smears detail over about 1/BITMAP_SCALE
 * pixels.
 */
class BlurBuilder {

    /** Null when the view is null or not laid out yet. */
    fun blur(view: View?): Bitmap? {
        if (view == null || view.width <= 0 || view.height <= 0) return null
        val source = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(source))
        return blur(source)
    }

    fun blur(image: Bitmap): Bitmap {
        val width = (image.width * BITMAP_SCALE).toInt().coerceAtLeast(1)
        val height = (image.height * BITMAP_SCALE).toInt().coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(image, width, height, true)
        return Bitmap.createScaledBitmap(small, image.width, image.height, true)
    }

    companion object {
        const val BITMAP_SCALE = 0.1f
    }
}
