/*
 * Starts loading the next category page when the list is scrolled close to its bottom. It holds
 * the fragment through a WeakReference, so a scroll after the fragment is collected does nothing.
 * Before requesting a page it sets the fragment's loading flag, and while that flag is set it
 * skips further requests.
 */
package app.category

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

class ScrollLoadMoreListener(private val viewRef: WeakReference<CategoryItemsFragment2>):ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val target = viewRef.get()
        target?.let { fragment ->
            if (fragment.binding.rcvAll.adapter != null && fragment.binding.rcvAll.adapter?.getItemCount()!! > 0) {
                try {
                    // distance between the last child's bottom and the visible bottom, shifted by the CTA bar height when shown
                    val y =
                        (fragment.binding.rcvAll.getChildAt(fragment.binding.rcvAll.getChildCount() - 1).bottom - (fragment.binding.rcvAll.getHeight() + fragment.binding.rcvAll.getScrollY() - if (fragment.binding.ctaCont.getVisibility() == View.VISIBLE) fragment.binding.ctaCont.height else 0))
                    Log.d("rcvDiff", "$y")
                    // Example: last child bottom 1900, height 1800, scrollY 0 and a visible 120 px
                    // CTA bar give 1900 − (1800 + 0 − 120) = 220, too far away; a page loads once
                    // the gap is 30 px or less.
                    if (y <= 30) {
                        val adapter = fragment.adapter
                        Log.d("rcvDiff", "$${adapter?.hasMore}")
                        // hasMore stops requests after the last page, and the loading flag blocks
                        // repeated requests, since this callback fires on every scroll step.
                        if (adapter != null && adapter.hasMore && !fragment.loading) {
                            fragment.loading = true
                            fragment.viewModel?.fetchCategoryItemsPage(
                                fragment.category,
                                adapter.nextPage,
                                adapter.sectionType,
                                fragment.config?.isCategoryPageRedesignEnabled ?: false
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

    }
}
