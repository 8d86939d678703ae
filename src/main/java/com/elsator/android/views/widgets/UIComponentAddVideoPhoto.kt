/*
 * A FrameLayout that inflates a background image and a centre camera icon, and shows a chosen
 * picture in the background. Both setPicture forms store the Uri, set pictureSet, load the image
 * through ImageLoader and hide the camera icon. The constructor must run first, because it assigns
 * the views.
 */
package com.elsator.android.views.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.elsator.android.R
import analytics4.ImageLoader
import app.setup.StyleableAttributes
import java.io.File

@SuppressLint("ViewConstructor")
class UIComponentAddVideoPhoto : FrameLayout {

    private val bgImageView: ImageView?
    var mImageView: ImageView? = null

    var imageUri: Uri? = null
    var pictureSet = false
    /**
     * The File is built from the Uri's path, so parsing "/sdcard/a.jpg" gives a File at
     * "/sdcard/a.jpg"; it is null until a picture is set.
     */
    val file: File?
        get() = if (imageUri != null) File(imageUri?.path) else null

    fun setPicture(path: String) {
        pictureSet = true
        imageUri = Uri.parse(path)
        // The non-null assertion throws if the inflated layout has no bgImageIv view.
        ImageLoader.loadWithPlaceholder(bgImageView!!, path)
        mImageView?.visibility = View.GONE
    }

    fun setPicture(uri: Uri) {
        pictureSet = true
        imageUri = uri
        ImageLoader.loadWithPlaceholder(bgImageView!!, imageUri.toString())
        mImageView?.visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = inflate(getContext(), R.layout.ui_component_add_video_image, null)
        bgImageView = view?.findViewById(R.id.bgImageIv)
        mImageView = view?.findViewById(R.id.centerCameraIv)
        addView(view)

        val typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttributes.addVideoPhoto)
        // No attribute is read before the array is recycled.
        typedArray.recycle()
    }

}
