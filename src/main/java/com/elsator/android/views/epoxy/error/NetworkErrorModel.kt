package com.elsator.android.views.epoxy.error

import com.airbnb.epoxy.A_2

class NetworkErrorModel(_id: Long) : A_2(_id) {
    /**
     * The layout is fixed for this model type. The id only identifies the model.
     */
    override fun getDefaultLayout(): Int = 2131559108
}
