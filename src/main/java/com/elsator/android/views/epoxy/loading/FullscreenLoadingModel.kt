/*
 * Data-free Epoxy model whose only job is to name its fixed layout resource id.
 */
package com.elsator.android.views.epoxy.loading

import android.view.View
import com.airbnb.epoxy.EpoxyModel

class FullscreenLoadingModel(_id: Long) : EpoxyModel<View>(_id) {
    override fun getDefaultLayout(): Int = 2131559105
}
