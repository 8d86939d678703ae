package mylibrary.ui

import libraryui.MyLibraryEvent

/**
 * Receives the events of one MyLibraryRowView (set through setClickListener).
 */
interface MyLibraryRowListenerHolder {
    fun onEvent(event: MyLibraryEvent)
}
