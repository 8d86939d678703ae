/*
 * FrameLayout that inflates the series layout into itself when constructed and exposes the
 * generated binding so callers can fill its views.
 */
package com.elsator.android.mylibrary.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.viewbinding.SeriesBinding

class SeriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    @JvmField
    val binding: SeriesBinding = SeriesBinding.inflate(LayoutInflater.from(context), this, true)
}
