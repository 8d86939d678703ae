/*
 * An Epoxy model whose only content is the new-release loading layout.
 */
package ui.newrelease

import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R

class NewReleaseLoadingModel(id: Long) : EpoxyModel<Any>(id) {
	override fun getDefaultLayout() = R.layout.view_new_release_loading_model
}
