/*
 * Receives callbacks from a PremiumQnaAdapter list; an item click goes on only when the clicked
 * item is a PremiumQnA.
 */
package com.elsator.android.views.premiumFragment

import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter

class PremiumFragmentV7FaqListener : PremiumQnaAdapter.Listener {
    override fun onPagination(page: Int, count: Int) {
    }

    override fun onScrollBack(isBack: Boolean) {
    }

    override fun onItemClick(position: Int, item: Any) {
        // as? gives null for an item of another type, and the elvis return stops the handler
        // there.
        val faq = item as? PremiumQnA ?: return
    }
}
