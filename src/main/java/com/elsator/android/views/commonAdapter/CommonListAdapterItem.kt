/*
 * One row of CommonListAdapter: its text and a marker flag where null hides the marker.
 */
package com.elsator.android.views.commonAdapter

data class CommonListAdapterItem(
    val text: String,
    val isSelected: Boolean?,
)
