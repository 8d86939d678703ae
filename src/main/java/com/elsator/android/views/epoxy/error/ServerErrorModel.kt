/*
 * Epoxy model with no bound data; it returns one hard-coded layout resource id.
 */
package com.elsator.android.views.epoxy.error

import android.view.View
import com.airbnb.epoxy.EpoxyModel

class ServerErrorModel(_id: Long) : EpoxyModel<View>(_id) {
    override fun getDefaultLayout(): Int = 2131559112
}
