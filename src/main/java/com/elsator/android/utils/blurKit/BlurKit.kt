package com.elsator.android.utils.blurKit

import android.content.Context
import android.graphics.Bitmap

/**
 * Blurs bitmaps for the paywall backdrops. init must run before getInstance. blur returns a new
 * bitmap: a box blur of the given radius run three times over rows and columns, which comes close
 * to a gaussian blur.
 */
class BlurKit private constructor(val context: Context) {

    fun blur(src: Bitmap, radius: Int): Bitmap {
        val width = src.width
        val height = src.height
        val pixels = IntArray(width * height)
        src.getPixels(pixels, 0, width, 0, 0, width, height)
        val r = radius.coerceAtLeast(1)
        val buffer = IntArray(pixels.size)
        repeat(3) {
            boxBlur(pixels, buffer, width, height, r, horizontal = true)
            boxBlur(buffer, pixels, width, height, r, horizontal = false)
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    // Each output pixel is the mean of the 2r+1 pixels around it along one direction (edges clamp).
    private fun boxBlur(input: IntArray, output: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val window = 2 * r + 1
        for (line in 0 until lines) {
            fun index(i: Int): Int {
                val pos = i.coerceIn(0, length - 1)
                return if (horizontal) line * width + pos else pos * width + line
            }
            var a = 0; var red = 0; var green = 0; var blue = 0
            for (i in -r..r) {
                val c = input[index(i)]
                a += c ushr 24; red += (c shr 16) and 0xFF; green += (c shr 8) and 0xFF; blue += c and 0xFF
            }
            for (i in 0 until length) {
                output[index(i)] = ((a / window) shl 24) or ((red / window) shl 16) or ((green / window) shl 8) or (blue / window)
                val out = input[index(i - r)]
                val inc = input[index(i + r + 1)]
                a += (inc ushr 24) - (out ushr 24)
                red += ((inc shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                green += ((inc shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                blue += (inc and 0xFF) - (out and 0xFF)
            }
        }
    }

    companion object {
        private var instance: BlurKit? = null

        @JvmStatic
        fun init(context: Context) {
            if (instance == null) instance = BlurKit(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): BlurKit =
            instance ?: throw IllegalStateException("BlurKit.init must be called before getInstance")
    }
}
