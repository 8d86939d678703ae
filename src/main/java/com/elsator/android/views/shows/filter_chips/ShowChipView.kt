/*
 * Inflates the chip layout, adds it as a child of this FrameLayout and exposes the resulting view
 * binding so callers can fill the chip.
 */
package com.elsator.android.views.shows.filter_chips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elsator.android.R
import app.viewbinding.ShowChipViewBinding

class ShowChipView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, 0) {

    // The layout is inflated unattached and then added with addView, so that inflate returns the
    // layout's own root, which is the view bind() expects.
    val binding: ShowChipViewBinding =
        ShowChipViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.show_view_chip, this, false)
                .apply { addView(this) }
        )
}
