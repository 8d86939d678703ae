/*
 * Sets swipe-to-refresh enabled exactly to each loading value it is given.
 */
package com.elsator.android.views.homeFragment

class RefreshEnabledCollector(private val fragment: HomeInnerTabFragment) {
    operator fun invoke(loading: Boolean) {
        fragment.binding.swipeToRefresh.isEnabled = loading
    }
}
