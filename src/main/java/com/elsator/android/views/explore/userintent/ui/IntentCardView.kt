/*
 * Inflates the intent card layout, adds it as the only child of this FrameLayout, and exposes an
 * IntentCardBinding over the layout's root, image and title. Construction throws a
 * NullPointerException if the arrow, image or title view is missing.
 */
package com.elsator.android.views.explore.userintent.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.viewbinding.IntentCardBinding
import com.elsator.android.R

class IntentCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    val binding: IntentCardBinding

    init {
        // With attachToRoot false, inflate returns the layout's own root rather than this
        // FrameLayout, which the cast below depends on; addView then attaches that root.
        val view = LayoutInflater.from(context).inflate(R.layout.view_intent_card, this, false)
        addView(view)
        // Fail fast on the first required child view the layout lacks
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.arrow) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.arrow))
        }
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image))
        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        // This cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        binding = IntentCardBinding(view as ConstraintLayout, image, title)
    }
}
