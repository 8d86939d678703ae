package com.elsator.android.expertschat.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elsator.android.databinding.ViewExpertBinding

class ExpertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {
    /**
     * Passing false for attachToRoot and calling addView in init makes the inflated root a child
     * of this FrameLayout.
     */
    private val binding = ViewExpertBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }
}
