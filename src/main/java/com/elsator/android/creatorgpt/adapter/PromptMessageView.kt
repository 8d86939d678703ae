/*
 * Prompt row view that inflates its layout as a separate child and builds a text-row binding from
 * that child's root and message text view.
 */
package com.elsator.android.creatorgpt.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsator.android.R
import app.viewbinding.TextRowBinding

class PromptMessageView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    val binding: TextRowBinding

    init {
        // Inflated with attachToRoot false and then added, so the layout's root becomes a single
        // child that keeps its own layout params.
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.view_prompt_message, this, false
            )
        addView(view)

        // Throws if the chevron is missing. The reference is not kept.
        view.findRequiredViewById<AppCompatImageView>(R.id.chevronIv)
        // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        binding = TextRowBinding(
            view as ConstraintLayout,
            view.findRequiredViewById<AppCompatTextView>(R.id.messageTv),
        )
    }
}
