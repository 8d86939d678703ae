package app.mediapicker2

/** The grid's selection state: media cells report to it, and it reaches the picker's view model. */
class MediaSelectionAdapter(@JvmField val viewModel: MediaPickerViewModel) :
    MediaGridViewHolderFactory.MediaSelectionListener
