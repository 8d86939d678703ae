/*
 * Runs the banner holder's infinite scroll from a coroutine by delegating to startInfiniteScroll.
 */
package com.elsator.android.views.commonAdapter

internal suspend inline fun HomeItemsAdapterV1.BannerViewHolder.runInfiniteScroll() {
    startInfiniteScroll()
}
