package app.chat.ui2

/**
 * The curator ItemSelectionViewModel is built with (ReadReceiptsFragment hands in a new one); the
 * view model keeps it for its lifetime and calls nothing on it.
 */
class CategoryHolder
