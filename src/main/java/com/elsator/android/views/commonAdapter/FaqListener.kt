/*
 * Implements the Q&A adapter listener with no behavior; a clicked item is checked for PremiumQnA
 * but nothing follows.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.views.commonAdapter.PremiumQnaAdapter

import com.elsator.android.data.model.PremiumQnA

class FaqListener : PremiumQnaAdapter.Listener {
    override fun onItemClick(position: Int, item: Any) {
        if (item is PremiumQnA) {
        }
    }

    override fun onPagination(page: Int, size: Int) {

    }

    override fun onScrollBack(back: Boolean) {

    }

}
