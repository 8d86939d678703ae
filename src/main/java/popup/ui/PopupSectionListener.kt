package popup.ui

import app.zbutton.ZButtonItemData

/**
 * Receives the taps on a listing's button rows (ButtonViewHolder); the chat listing screen
 * implements it.
 */
interface PopupSectionListener {
    fun onClickButtonItem(data: ZButtonItemData, itemId: String?)
}
