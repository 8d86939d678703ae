/*
 * A frame layout that inflates ShowSeriesBinding2 into itself on creation and exposes that
 * binding. It also exposes an item spacing read once, in pixels, from the _4sdp dimension.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.elsator.android.R

import app.viewbinding.ShowSeriesBinding2

class ShowSeriesView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

  val binding: ShowSeriesBinding2 =
    ShowSeriesBinding2.inflate(LayoutInflater.from(context), this, true)

  val itemSpacing: Int = resources.getDimensionPixelSize(R.dimen._4sdp)
}
