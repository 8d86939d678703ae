package com.elsator.android.views.epoxy.error

import com.airbnb.epoxy.A_2

class ServerErrorModel(_id: Long) : A_2(_id) {
    /**
     * Each instance uses the same layout resource, whatever id it gets.
     */
    override fun getDefaultLayout(): Int = 2131559112
}
