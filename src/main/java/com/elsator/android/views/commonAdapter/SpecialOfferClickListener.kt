package com.elsator.android.views.commonAdapter

import android.view.View

/** The paywall's special-offer tile: the click is taken and does nothing (as on the premium tab). */
class SpecialOfferClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View?) {
    }

    companion object {
        @JvmField
        val INSTANCE = SpecialOfferClickListener()
    }
}
