/*
 * Inflates the full-screen loading layout into this FrameLayout and throws a NullPointerException
 * naming loaderProgressBar if the layout has no such child. The view keeps no reference to the
 * bar.
 */
package com.elsator.android.views.epoxy.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.elsator.android.R

class FullScreenLoadingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

  init {
    LayoutInflater.from(context).inflate(R.layout.view_fullscreen_loading, this)
    // The search covers the inflated children, because inflate attached them to this view.
    if (ViewBindings.findChildViewById<ProgressBar>(this, R.id.loaderProgressBar) == null) {
      throw NullPointerException(
        "Missing required view with ID: " + resources.getResourceName(R.id.loaderProgressBar)
      )
    }
  }
}
