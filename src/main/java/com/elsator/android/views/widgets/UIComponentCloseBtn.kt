/*
 * A FrameLayout wrapping an image button whose icon is read from XML at styleable index 4 and can
 * be replaced later with setImageResource. mRootLyt exposes the inflated layout's root.
 */
package com.elsator.android.views.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.elsator.android.R
import app.setup.StyleableAttributes

@SuppressLint("ViewConstructor")
class UIComponentCloseBtn(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    var mRootLyt: FrameLayout? = null
    private val imageView: ImageView?
    private var imageResId: Int = DEFAULT_STYLE

    fun setImageResource(icon: Int) {
        imageView?.setImageResource(icon)
    }

    companion object {
        const val DEFAULT_STYLE = -1
    }

    init {

        // The layout is inflated before the attributes are read, so imageView exists when
        // setImageResource runs at the end of init.
        val view = inflate(getContext(), R.layout.ui_component_close_btn, null)
        imageView = view?.findViewById(R.id.image)
        mRootLyt = view?.findViewById(R.id.root)
        addView(view)

        getContext().obtainStyledAttributes(attrs, StyleableAttributes.closeBtn).run {

            if (hasValue(4)) {
                imageResId = getResourceId(
                    4,
                    imageResId
                )
            }
            recycle()
        }

        setImageResource(imageResId)
    }
}
