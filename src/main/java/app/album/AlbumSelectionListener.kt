package app.album

/**
 * Receives taps on album cards; the picker's MediaPickerConfig is the one the album list hands
 * its cards.
 */
interface AlbumSelectionListener
