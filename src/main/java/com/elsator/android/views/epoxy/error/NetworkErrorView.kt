/*
 * Inflates the network error layout into this ConstraintLayout and checks that it contains the
 * error icon, progress bar, subtitle and title. If any of them is absent, construction throws a
 * NullPointerException that names that view's resource. The view keeps no references to these
 * children.
 */
package com.elsator.android.views.epoxy.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.elsator.android.R

class NetworkErrorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

  init {
    // With a non-null root, inflate attaches the layout's views directly to this view, so the
    // lookups below search this view.
    LayoutInflater.from(context).inflate(R.layout.view_network_error, this)

    // Fail fast on the first required child view the layout lacks
    val missingId = when {
      // The checks run in this order, so when both the icon and the title are missing, only the
      // icon is named.
      ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.ivErrorIcon) == null -> R.id.ivErrorIcon
      ViewBindings.findChildViewById<ProgressBar>(this, R.id.progressBar) == null -> R.id.progressBar
      ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.tvErrorSubTitle) == null -> R.id.tvErrorSubTitle
      ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.tvErrorTitle) == null -> R.id.tvErrorTitle
      else -> null
    }
    if (missingId != null) {
      throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
  }
}
