/*
 * A FrameLayout that inflates the title layout, adds it as a child and keeps a binding to it,
 * created once at construction.
 */
package com.elsator.android.views.newAndHot.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elsator.android.R
import app.viewbinding.NewReleaseTitleBinding

class NewReleaseTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding = NewReleaseTitleBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.view_new_release_title, this, false).also(::addView)
    )
}
