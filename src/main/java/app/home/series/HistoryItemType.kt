/*
 * Kinds of row in the history list, each carrying a slug string.
 */
package app.home.series

enum class HistoryItemType(val slug: String) {
    UNKNOWN("unknown"),
    PROGRESS("progress"),
    WATCHED_SERIES("watched_series"),
    PREVIOUSLY_WATCHED_SERIES("previously_watched")
}
