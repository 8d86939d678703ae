/*
 * Inner ConstraintLayout for a creator chat bubble. It inflates its layout, checks that the
 * required children exist, and exposes the message text view through a binding that the Epoxy
 * model writes to.
 */
package com.elsator.android.creatorgpt.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsator.android.R
import app.viewbinding.CreatorMessageBinding

class CreatorMessageView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    val binding: CreatorMessageBinding
    init {
        // Passing this as root attaches the layout's children directly to this ConstraintLayout,
        // with no extra wrapper.
        LayoutInflater.from(context).inflate(R.layout.view_creator_message, this)
        val messageTv = findRequiredViewById<AppCompatTextView>(R.id.messageTv)
        // Only checks that the view is present: it throws if the rectangle is missing, and the
        // reference is not kept.
        findRequiredViewById<AppCompatImageView>(R.id.topRectangleIv)
        binding = CreatorMessageBinding(this,
            messageTv
        )
        // Right padding of space_72 keeps creator bubbles clear of the row's right edge.
        setPadding(0,0,resources.getDimensionPixelSize(R.dimen.space_72),0)
    }
}
