/*
 * Lists what a home screen exposes: loading and refresh indicators, its home items, an empty state
 * and a page count.
 */
package player.callbacks

import com.elsator.android.data.model.HomeDataItem

interface HomeScreenView {
    fun showLoading()
    fun hideLoading()
    fun isHomeLoaded(): Boolean
    fun setRefreshing(refreshing: Boolean)
    fun getHomeItems(): List<HomeDataItem>?
    fun addHomeItem(item: HomeDataItem)
    fun setEmptyStateVisible(visible: Boolean)
    fun getPageCount(): Int
}
