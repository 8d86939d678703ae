/*
 * A paging callback whose item action does nothing, for adapters that need a listener.
 */
package app.intro.video

import com.elsator.android.views.commonAdapter.PagedAdapter

class EmptyCommonItemListener : PagedAdapter.PagingCallback {
    override fun onItemAction(position: Int, i: Any) {
    }
}
