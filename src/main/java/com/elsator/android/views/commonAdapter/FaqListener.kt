package com.elsator.android.views.commonAdapter

import com.elsator.android.views.commonAdapter.PremiumQnaAdapter as PremiumQnAAdapter

import com.elsator.android.data.model.PremiumQnA

/**
 * Every callback takes no action; even a PremiumQnA click does nothing.
 */
class FaqListener : PremiumQnAAdapter.Listener {
    override fun onItemClick(position: Int, item: Any) {
        if (item is PremiumQnA) {
        }
    }

    override fun onPagination(page: Int, size: Int) {

    }

    override fun onScrollBack(back: Boolean) {

    }

}
