package app.player2

import com.elsator.android.data.model.HomeDataItem

/**
 * Declares no members, so it uses only what GalleZaClickListener already provides.
 */
class HomeItemBinder(val viewModel2: PlayerFragment, val item: HomeDataItem) : GalleZaClickListener {

}
