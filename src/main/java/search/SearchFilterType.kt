package search

/**
 * Marks whether a SearchFilter came from sorting keys or category filters.
 */
internal enum class SearchFilterType {
    SORT,
    FILTER
}
