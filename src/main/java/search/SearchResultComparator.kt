/*
 * Orders filters with sort filters first, then selected ones, then the rest by originalIndex. Sort
 * filters weigh -2, selected filters -1 and all others their index, so an unselected filter at
 * index 0 still follows every selected one, and two selected filters compare equal.
 */
package search

class SearchResultComparator : Comparator<SearchFilter> {

    override fun compare(
        o1: SearchFilter,
        o2: SearchFilter
    ): Int {
        val weight1 = when {
            o1.filterType === SearchFilterType.SORT -> -2
            o1.isSelected -> -1
            else -> o1.originalIndex
        }
        val weight2 = when {
            o2.filterType === SearchFilterType.SORT -> -2
            o2.isSelected -> -1
            else -> o2.originalIndex
        }

        return compareValues(weight1, weight2)
    }
}
