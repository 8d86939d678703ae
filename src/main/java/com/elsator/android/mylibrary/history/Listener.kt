/*
 * Callbacks for requesting another page and for handling a tapped series.
 */
package com.elsator.android.mylibrary.history

import com.elsator.android.data.model.Series

interface Listener {
    fun onPagination(page: Int, isLastPage: Int)
    fun onItemClick(series: Series, position: Int, is_last: Int, event: String?)
}
