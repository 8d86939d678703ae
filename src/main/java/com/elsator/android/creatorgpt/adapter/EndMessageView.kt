/*
 * Inner ConstraintLayout for the closing row. It inflates its layout into itself and wraps the
 * required message text view in a binding.
 */
package com.elsator.android.creatorgpt.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsator.android.R
import app.viewbinding.EndMessageBinding

class EndMessageView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    val binding: EndMessageBinding
    init {
        // The inflated children attach straight to this view.
        LayoutInflater.from(context).inflate(R.layout.view_end_message, this)
        // findRequiredViewById throws NullPointerException with the resource name if messageTv is
        // absent.
        binding = EndMessageBinding(this,
            findRequiredViewById<AppCompatTextView>(R.id.messageTv),
        )
    }
}
