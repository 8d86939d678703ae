package com.elsator.android.category

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.ViewCategoryChipBinding

class CategoryChipView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet, 0) {

    /**
     * Attached to this view on inflate, so no separate addView is needed.
     */
    val binding = ViewCategoryChipBinding.inflate(LayoutInflater.from(context), this, true)

}
