/*
 * Wraps the chip layout in a frame layout. Init inflates it without attaching, adds it as a child,
 * and binds that same view so `binding` exposes its children.
 */
package com.elsator.android.home.chips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.elsator.android.R
import app.viewbinding.FrameTextBinding

@StabilityInferred(parameters = 0)
class ChipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0) {
    val binding: FrameTextBinding

    init {

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_chip, this, false).apply {
            addView(this)
            binding = FrameTextBinding.bind(this)
        }


    }


}
