/*
 * Pairs a row type with its data; progress rows carry null.
 */
package com.elsator.android.mylibrary.history

import com.elsator.android.data.model.HomeDataItem

data class HistoryItem(val type: HistoryItemType, val homeDataItem: HomeDataItem?)
