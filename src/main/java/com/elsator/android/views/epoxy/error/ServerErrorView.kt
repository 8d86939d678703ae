/*
 * Inflates the server error layout into this ConstraintLayout, requires its subtitle and title
 * views, and throws a NullPointerException that names the first one it cannot find.
 */
package com.elsator.android.views.epoxy.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.viewbinding.ServerErrorBinding
import com.elsator.android.R

class ServerErrorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

  init {
    // The layout is attached to this view, so the findChildViewById calls below search the
    // inflated children.
    LayoutInflater.from(context).inflate(R.layout.view_server_error, this)

    // Fail fast on the first required child view the layout lacks
    val missingId = when {
      // The subtitle is checked before the title, so a layout that lacks both reports the
      // subtitle.
      ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.tvErrorSubTitle) == null -> R.id.tvErrorSubTitle
      ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.tvErrorTitle) == null -> R.id.tvErrorTitle
      else -> null
    }
    if (missingId != null) {
      throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
    ServerErrorBinding(this)
  }
}
