/*
 * Handles FAQ list callbacks; scroll-back and pagination do nothing, and a click only casts the
 * item to PremiumQnA, getting null for other types.
 */
package com.elsator.android.views.premiumFragment

import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter

class FaqListener : PremiumQnaAdapter.Listener {
    override fun onScrollBack(isBack: Boolean) {

    }

    override fun onItemClick(position: Int, item: Any) {
        val qna = item as? PremiumQnA
    }

    override fun onPagination(page: Int, count: Int) {
    }

}
