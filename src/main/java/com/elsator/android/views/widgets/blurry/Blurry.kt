package com.elsator.android.views.widgets.blurry

import android.content.Context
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

    fun capture(view: View?): Capture = Capture(view)

    class Capture internal constructor(private val view: View?) {
        fun into(target: ImageView?) {
            val bitmap = BlurBuilder().blur(view) ?: return
            target?.setImageBitmap(bitmap)
        }
    }
}
