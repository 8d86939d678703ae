/*
 * FrameLayout wrapping an inflated show item layout, exposing its binding so callers can fill the
 * views.
 */
package com.elsator.android.shows.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.viewbinding.ShowItemBinding

class ShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) :
    FrameLayout(context, attrs, 0) {

    val binding: ShowItemBinding

    init {
        // Inflated unattached; the next line adds the root to this view.
        binding = ShowItemBinding.inflate(LayoutInflater.from(context), this, false)
        this.addView(binding.root)
    }
}
