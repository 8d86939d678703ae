/*
 * A FrameLayout that inflates view_track as its only child and exposes that layout's view binding.
 */
package com.elsator.android.onboarding.defaulttrack.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.viewbinding.TrackViewBinding
import com.elsator.android.R

class TrackView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet, 0) {

    val binding: TrackViewBinding

    init {
        // Inflates with attachToRoot false and then calls addView, so the layout's root becomes
        // the child that bind() receives.
        val view = LayoutInflater.from(context).inflate(R.layout.view_track, this, false)
        addView(view)
        binding = TrackViewBinding.bind(view)
    }

}
