/*
 * Decodes images behind content URIs through the application's content resolver.
 * resizeByStreamDecoder calls loadBitmap twice: first in bounds-only mode to learn the size and
 * choose a power-of-two sample size, then to decode the reduced bitmap. loadBitmap opens a fresh
 * stream for each attempt. On OutOfMemoryError it retries with cheaper settings before returning
 * null. closeStream runs before each reopen and in finally.
 */
package app.chat.ui2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

object BitmapLoader {

    /**
     * Returns null when the URI can't be opened or when the decode yields no bitmap, which is
     * always so with inJustDecodeBounds, where only the out fields of options are filled. It also
     * returns null when three attempts run out of memory. A null uri throws
     * IllegalArgumentException.
     */
    fun loadBitmap(
        application: Application, uri: Uri?,
        options: BitmapFactory.Options?
    ): Bitmap? {
        require(!(uri == null)) { "bad argument to loadBitmap" }
        var inputStream: InputStream? = null
        try {
            inputStream = application.contentResolver.openInputStream(uri!!)

            // Create the correct Bitmap object based on options
            return BitmapFactory.decodeStream(inputStream, null, options)
        } catch (e: FileNotFoundException) {
            // The image can't be opened; fall through to return null
        } catch (e: OutOfMemoryError) {
            // try first smaller
            try {
                // A stream consumed by a failed decode can't be rewound, so each retry closes it
                // and reopens the URI.
                closeStream(inputStream)
                inputStream = application.contentResolver.openInputStream(uri!!)
                // Fresh Options here mean the caller's settings, such as inSampleSize, are not
                // used by the retries.
                val opts = BitmapFactory.Options()
                opts.inJustDecodeBounds = false
                opts.inPreferredConfig = Bitmap.Config.RGB_565   /// 1/2 ram
                return BitmapFactory.decodeStream(inputStream, null, opts)
            } catch (e_: OutOfMemoryError) {
                try {
                    val opts = BitmapFactory.Options()
                    opts.inJustDecodeBounds = true
                    opts.inPreferredConfig = Bitmap.Config.RGB_565   /// 1/2 ram
                    val initialParsedPixelConfig = opts.inPreferredConfig   // use later to decode again
                    closeStream(inputStream)
                    inputStream = application.contentResolver.openInputStream(uri!!)
                    BitmapFactory.decodeStream(inputStream, null, opts)

// Calculate inSampleSize
                    val orgHeight = opts.outHeight.toDouble()
                    val orgWidth = opts.outWidth.toDouble()
                    val toCheckHeight: Int = Math.round(orgHeight / orgHeight).toInt()
                    val toCheckWidth: Int = Math.round(orgWidth / orgWidth).toInt()
                    var inSampleSize = 1
                    if (toCheckHeight > 1 || toCheckWidth > 1) {
                        // Use the larger ratio, but at least 2
                        inSampleSize =
                            if (toCheckHeight > toCheckWidth) {
                                Math.max(2, toCheckHeight)
                            } else {
                                Math.max(2, toCheckWidth)
                            }
                    }

                    opts.inSampleSize = inSampleSize
                    opts.inJustDecodeBounds = false
                    opts.inPreferredConfig = initialParsedPixelConfig
                    closeStream(inputStream)
                    inputStream = application.contentResolver.openInputStream(uri!!)
                    var smallerBitmap = BitmapFactory.decodeStream(inputStream, null, opts)

                    if (smallerBitmap != null) {
                        smallerBitmap = Bitmap.createScaledBitmap(
                            smallerBitmap,
                            smallerBitmap.width,
                            smallerBitmap.height,
                            false
                        )
                    }
                    return smallerBitmap
                } catch (e2: OutOfMemoryError) {
                    return null
                }
            }
        } finally {
            // Closes the last stream opened; earlier ones were closed before reassignment. It runs
            // after the decode has produced the return value.
            closeStream(inputStream)
        }
        // Reached after FileNotFoundException from the first open.
        return null
    }

    /**
     * For 4000x3000 and reqWidth 1000 the loop halves 4000 to 2000 and then 1000, ending with
     * sampleSize 4, so the decode is about 1000x750. A non-positive reqWidth or a null uri throws
     * IllegalArgumentException.
     */
    fun resizeByStreamDecoder(uri: Uri?, application: Application, reqWidth: Int): Bitmap? {
        require(!(reqWidth <= 0 || uri == null)) { "bad argument to getScaledBitmap" }
        val options = BitmapFactory.Options()

        options.inJustDecodeBounds = true

        // This does not actually read all the bytes, it just decodes what's necessary to
        // get the image size
        loadBitmap(application, uri, options)

        val bounds = Rect(0, 0, options.outWidth, options.outHeight)
        val orgWidth = bounds.width()
        val orgHeight = bounds.height()

        // A bounds pass that opened or decoded nothing leaves sizes that are not positive.
        if (orgWidth <= 0 || orgHeight <= 0) {
            return null
        }

        var maxDimension = Math.max(orgWidth, orgHeight)

        // Halve the larger side until it fits within reqWidth, doubling the sample size each time
        var sampleSize = 1
        while (maxDimension > reqWidth) {
            maxDimension = maxDimension.ushr(1)
            sampleSize = sampleSize shl 1
        }

        // 4000x2 with reqWidth 1000 gives sampleSize 4 and 2/4 = 0, so null is returned rather
        // than a zero-height decode.
        if (sampleSize <= 0 || Math.min(orgWidth, orgHeight) / sampleSize <= 0) {
            return null
        }

        // Do the actual decoding.
        val options_ = BitmapFactory.Options()
        options_.inMutable = true
        options_.inSampleSize = sampleSize
        return loadBitmap(application, uri, options_)
    }

    /**
     * Accepts null so the finally block can call it when no stream was opened.
     */
    fun closeStream(inputStream: InputStream?) {
        if (inputStream == null) {
            return
        }
        try {
            inputStream.close()
        } catch (e: IOException) {
            // Failing to close is ignored
        }
    }
}
