/*
 * A FrameLayout for picking a profile photo: it inflates a layout holding a background image and a
 * centred camera icon. Either setPicture overload records the Uri, marks a picture as set, loads
 * the image into the background and hides the icon. getFile then builds a File from that Uri's
 * path, or returns null while no picture has been set.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import analytics4.ImageLoader
import app.setup.StyleableAttributes
import com.elsator.android.R
import java.io.File

class UIComponentAddProfilePhoto @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val bgImageView: ImageView?
    var mImageView: ImageView? = null
    var pictureSet = false
    var imageUri: Uri? = null

    init {
        val rootView = View.inflate(context, R.layout.ui_component_add_profile_image, null)
        bgImageView = rootView?.findViewById(R.id.bgImageIv)
        mImageView = rootView?.findViewById(R.id.centerCameraIv)

        addView(rootView)

        val attributes = context.obtainStyledAttributes(attrs, StyleableAttributes.UIComponentAddProfilePhoto)
        attributes.recycle()
    }

    fun setPicture(path: String) {
        pictureSet = true
        // A plain file path parses to a Uri with no scheme whose path is that string, so getFile
        // gets the path back.
        imageUri = Uri.parse(path)
        ImageLoader.loadWithPlaceholder(bgImageView!!, path)
        mImageView?.visibility = GONE
    }

    fun setPicture(uri: Uri) {
        pictureSet = true
        imageUri = uri
        ImageLoader.loadWithPlaceholder(bgImageView!!, imageUri.toString())
        mImageView?.visibility = GONE
    }

    fun getFile(): File? {
        if (imageUri != null) {
            return File(imageUri!!.path!!)
        }
        return null
    }
}
