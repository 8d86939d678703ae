/*
 * Epoxy model that binds one library row's state and click listener to its row view.
 */
package mylibrary.ui

import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.mylibrary.row.MyLibraryRowView

/**
 * The model id is uiState's data-class hash, so equal states share an id and a changed state
 * usually gets a new one.
 */
class MyLibraryRowModel(
    val uiState: MyLibraryRowUiState,
    val rowClickListener: MyLibraryRowListenerHolder,
) : EpoxyModel<MyLibraryRowView>(uiState.hashCode().toLong()) {

    public override fun getDefaultLayout(): Int = R.layout.view_my_library_row_model

    override fun bind(view: MyLibraryRowView) {
        view.bindState(uiState)
        view.setClickListener(rowClickListener)
    }
}
