package app.data.snippet

/**
 * An item that asks for a fixed number of cells; ConfigurableItemBinder uses a positive count as
 * the item's size and wraps the content otherwise.
 */
interface SizeAware {
    val spanCount: Int
}
