/*
 * Epoxy model for a NetworkErrorView row; it inflates view_network_error_model and takes its
 * identity from the id passed to the constructor.
 */
package app.errorviews

import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.views.epoxy.error.NetworkErrorView

@StabilityInferred(parameters = 0)
class NetworkErrorModel(id: Long) : EpoxyModel<NetworkErrorView>(id) {
  public override fun getDefaultLayout(): Int {
    return R.layout.view_network_error_model
  }
}
