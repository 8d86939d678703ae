/*
 * Epoxy model that shows one message in the library's empty-row view.
 */
package mylibrary.ui

import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.mylibrary.row.MyLibraryEmptyRowView

/**
 * rowIndex becomes the Epoxy model id, so each empty row on a screen needs a distinct index.
 */
class MyLibraryEmptyRowModel(
    val message: String,
    rowIndex: Long,
) : EpoxyModel<MyLibraryEmptyRowView>(rowIndex) {

    public override fun getDefaultLayout(): Int = R.layout.view_mylibrary_empty_row_model

    override fun bind(view: MyLibraryEmptyRowView) {
        view.setMessage(message)
    }
}
