/*
 * Epoxy model for a ServerErrorView row; it inflates view_server_error_model and takes its
 * identity from the id passed to the constructor.
 */
package app.errorviews

import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.views.epoxy.error.ServerErrorView

@StabilityInferred(parameters = 0)
class ServerErrorModel(id: Long) : EpoxyModel<ServerErrorView>(id) {
  public override fun getDefaultLayout(): Int {
    return R.layout.view_server_error_model
  }
}
