/*
 * A FrameLayout that inflates the prompt item layout into itself when constructed and exposes the
 * binding so callers can fill it in.
 */
package com.elsator.android.views.homeFragment.learningjourney.prompts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.viewbinding.ItemPromptBinding

class PromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
    ) : FrameLayout(context, attrs, 0) {
    val binding = ItemPromptBinding.inflate(LayoutInflater.from(context), this, true)
}
