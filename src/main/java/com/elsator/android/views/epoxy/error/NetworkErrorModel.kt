/*
 * Epoxy model that binds no data and only supplies a fixed layout resource id.
 */
package com.elsator.android.views.epoxy.error

import android.view.View
import com.airbnb.epoxy.EpoxyModel

class NetworkErrorModel(_id: Long) : EpoxyModel<View>(_id) {
    override fun getDefaultLayout(): Int = 2131559108
}
