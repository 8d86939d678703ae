package mediapicker

import media.picker.AddNewMediaData
import media.picker.SelectedImageData

/** Turns the selection into the picker's tiles: one per selected medium, then an "add" tile while slots remain. */
class MediaCurator {
    fun deliverPosters(selectedItems: List<SelectedMediaData>, addPlaceholder: Boolean): List<Any> {
        val posters = ArrayList<Any>(selectedItems.size + 1)
        selectedItems.forEach { posters.add(SelectedImageData(mediaUri = it.mediaUri)) }
        if (addPlaceholder) {
            posters.add(AddNewMediaData())
        }
        return posters
    }
}
