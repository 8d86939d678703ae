package com.elsator.android.views.epoxy.loading

import com.airbnb.epoxy.A_2

class FullscreenLoadingModel(_id: Long) : A_2(_id) {
    /**
     * Only the model id varies between instances. The layout stays the same.
     */
    override fun getDefaultLayout(): Int = 2131559105
}
