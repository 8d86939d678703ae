/*
 * A FrameLayout that inflates view_new_release_filter and adds the inflated root as its direct
 * child. At construction it checks that the three child views the binding needs are present. If a
 * required id is missing, the constructor throws with that resource's name, so a broken layout
 * fails as soon as the view is created.
 */
package com.elsator.android.newreleases

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.elsator.android.R
import com.elsator.android.R.id as ViewIds
import databinding.ViewNewReleaseFilterBinding

/**
 * JvmOverloads produces the (Context) and (Context, AttributeSet) constructors; the second is the
 * one XML inflation calls. defStyleAttr is fixed at 0.
 */
@StabilityInferred(parameters = 0)
class NewReleaseFilterView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {

  init {
    val root = LayoutInflater.from(context).inflate(R.layout.view_new_release_filter, this, false)
    addView(root)

    // The first required child view that is missing from the layout, if any
    val missingId = when {
      // The checks run in the order checkbox, icon, text, so only the first missing view is
      // reported even if several are absent.
      ViewBindings.findChildViewById<AppCompatImageView>(root, ViewIds.checkbox) == null -> ViewIds.checkbox
      ViewBindings.findChildViewById<AppCompatImageView>(root, ViewIds.icon) == null -> ViewIds.icon
      ViewBindings.findChildViewById<AppCompatTextView>(root, ViewIds.text) == null -> ViewIds.text
      else -> null
    }
    if (missingId != null) {
      val resourceName = root.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    // The cast requires the layout's root view to be a ConstraintLayout and throws
    // ClassCastException otherwise.
    ViewNewReleaseFilterBinding(root as ConstraintLayout)
  }
}
