/*
 * Callback for a tapped series item, carrying its position, parent position and type.
 */
package com.elsator.android.home

import com.elsator.android.data.model.Series

interface Listener {
    fun onItemClick(position: Int, series: Series, ParentPosition: Int, type: Int)
}
