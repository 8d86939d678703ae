/*
 * Epoxy model that binds one category entry to a CategoryChipView, passing the view only the
 * display fields and reporting each click with the full entry.
 */
package category

import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.category.CategoryChipView

class CategoryChipModel(
    val data: CategoryChipsUiModel,
    val onClickListener: (CategoryChipsUiModel) -> Unit
) : EpoxyModel<CategoryChipView>( data.hashCode().toLong() ) {
    override fun getDefaultLayout(): Int {
        return R.layout.view_category_chip_model
    }

    override fun bind(view: CategoryChipView) {
        val chipData =  CategoryChip(data.title, data.icon, data.isSelected)
        view.setData(chipData)
        view.setOnClickListener {
            onClickListener.invoke(data)
        }
    }
}
