/*
 * Contract for views that take one item of type ITEM_T.
 */
package popup.ui

interface ItemBinder<ITEM_T> {
  fun setItem(item: ITEM_T)
}
