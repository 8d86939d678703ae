/*
 * A FrameLayout that inflates the small loading layout into itself on construction and fails at
 * once if that layout lacks its progress bar.
 */
package com.elsator.android.views.newAndHot.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.elsator.android.R

class SmallLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_loading_small, this)
        // The inflated layout must contain its progress bar.
        if (ViewBindings.findChildViewById<ProgressBar>(this, R.id.loaderProgressBar) == null) {
            // The message names the missing view by its resource name, and construction throws, so
            // no instance exists without the bar.
            val resourceName = resources.getResourceName(R.id.loaderProgressBar)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
