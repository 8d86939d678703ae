package app.ui3

/**
 * Set as the adapter's listener and holds a reference to the dialog.
 */
class SheetHolder(val sheet: MediaBottomSheetDialog)
