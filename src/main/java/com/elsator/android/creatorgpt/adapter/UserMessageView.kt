/*
 * Inner ConstraintLayout for a user chat bubble. It inflates its layout, requires the text view
 * and top rectangle, and exposes the text view through its binding.
 */
package com.elsator.android.creatorgpt.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsator.android.R
import app.viewbinding.UserMessageBinding

class UserMessageView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    val binding: UserMessageBinding
    init {
        // Children attach directly to this view.
        LayoutInflater.from(context).inflate(R.layout.view_user_message, this)
        val messageTv = findRequiredViewById<AppCompatTextView>(R.id.messageTv)
        // Presence check only: a missing rectangle throws, and the reference is not kept.
        findRequiredViewById<AppCompatImageView>(R.id.topRectangleIv)
        binding = UserMessageBinding(this,
            messageTv
        )
        // Bottom padding of space_6 adds spacing below user bubbles. Unlike creator bubbles, there
        // is no side padding.
        setPadding(0,0,0,resources.getDimensionPixelSize(R.dimen.space_6))
    }
}
