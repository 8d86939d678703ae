/*
 * Row kinds whose ordinals serve as adapter view types, each with a slug.
 */
package com.elsator.android.mylibrary.history

enum class HistoryItemType(val slug: String) {
    UNKNOWN("unknown"),
    PROGRESS("progress"),
    WATCHED_SERIES("watched_series"),
    PREVIOUSLY_WATCHED_SERIES("previously_watched"),
}
