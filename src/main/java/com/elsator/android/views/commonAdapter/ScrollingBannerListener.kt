/*
 * Satisfies the paywall scrolling banner adapter's listener with empty click, pagination and
 * scroll-back handlers.
 */
package com.elsator.android.views.commonAdapter

class ScrollingBannerListener : PaywallScrollingBannerAdapter.Listener {
    override fun onItemClick(position: Int, item: Any) {

    }

    override fun onPagination(page: Int, size: Int) {

    }

    override fun onScrollBack(back: Boolean) {

    }
}
