/*
 * Binds one ShowFilterModel to a ShowChipView in an Epoxy list. bind turns the filter into a Chip,
 * then sets the title, selected state, icon and icon scale. A click hands the filter back to the
 * caller.
 */
package app.shows.chips

import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.elsator.android.R
import com.elsator.android.data.model.filters.ShowFilterModel
import com.elsator.android.views.shows.filter_chips.ShowChipView

/**
 * The Epoxy model ID comes from the filter's hash code.
 */
class ShowChipModel(
    val filter: ShowFilterModel,
    val clickListener: (ShowFilterModel) -> Unit
) : EpoxyModel<ShowChipView>(filter.hashCode().toLong()) {
    override fun getDefaultLayout(): Int {
        return R.layout.show_view_chips_model
    }

    override fun bind(view: ShowChipView) {
        with(view){

            // Null fields fall back to an empty string or false, so iconUrl is never null below
            // and the !! cannot throw.
            val chip = Chip(
                title = filter.title ?: "",
                isSelected = filter.isSelected ?: false,
                iconUrl = filter.icon ?: ""
            )

            with(binding){

                tvChipTitle.text = chip.title

                llChip.isSelected = chip.isSelected
                tvChipTitle.isSelected = chip.isSelected

                // An empty icon URL skips the Glide load and puts back the layout's placeholder.
                if (chip.iconUrl!!.isNotEmpty())
                    Glide.with(context).load(chip.iconUrl).into(icon)
                else {
                    Glide.with(context).clear(icon)
                    icon.setImageResource(R.drawable.default_placeholder_image)
                }

                // A selected icon is drawn at 1.2 times its size. Both branches set the scale so a
                // reused view does not keep its old scale.
                if (chip.isSelected) {
                    icon.scaleX = 1.2f
                    icon.scaleY = 1.2f
                } else {
                    icon.scaleX = 1f
                    icon.scaleY = 1f
                }

            }

            setOnClickListener {
                clickListener(filter)
            }

        }
    }
}
