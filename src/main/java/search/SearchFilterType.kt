/*
 * Tells sort options apart from category filters in search.
 */
package search

enum class SearchFilterType {
    SORT,
    FILTER
}
